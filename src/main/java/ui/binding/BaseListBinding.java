/*
 * Exposes a list screen's back icon, RecyclerView and title text as public final fields, each
 * assigned once from the constructor arguments a subclass supplies.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseListBinding extends ViewDataBinding {
  public final ImageView backIcon;

  public final RecyclerView listView;

  public final TextView titleText;

  protected BaseListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIcon, RecyclerView listView, TextView titleText) {
    // The root and local field count go to ViewDataBinding before the view fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.listView = listView;
    this.titleText = titleText;
  }
}
