/*
 * Exposes the flow-line screen's back and settings icons, its RecyclerView and its how-to-play
 * text as public final fields. The subclass constructor supplies them from its bindings array. The
 * layout container and the title text are received but not stored.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseFlowLineBinding extends ViewDataBinding {
  public final ImageView backIcon;

  public final ImageView settingIcon;

  public final RecyclerView flowLineList;

  public final TextView howToPlayText;

  protected BaseFlowLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout flLayout, ImageView backIcon, ImageView settingIcon,
      RecyclerView flowLineList, TextView howToPlayText, TextView titleText) {
    // The subclass passes zero here, so no fields are observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.settingIcon = settingIcon;
    this.flowLineList = flowLineList;
    this.howToPlayText = howToPlayText;
  }
}
