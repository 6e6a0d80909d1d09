/*
 * Base type for the back-title layout binding. Of the three views passed in, only the back icon is
 * kept as a public field, set once at construction.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;

public abstract class BaseBackTitleBinding extends ViewDataBinding {
  public final ImageView backIcon;

  protected BaseBackTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIcon, TitleBar titleBar, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
  }
}
