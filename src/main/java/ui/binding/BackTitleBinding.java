/*
 * Binds a layout that has a title bar, a back icon and a content text. The constructor maps the
 * three ids plus the root into a four-slot array and passes the views to BaseBackTitleBinding.
 * With no variables, the binding's only state is one dirty flag: invalidateAll sets and schedules
 * it, and executeBindings clears it.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rendanix.connect.dots.R;
import com.hjq.bar.TitleBar;

public class BackTitleBinding extends BaseBackTitleBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // Index of each bound view in the bindings array.
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleBar, 1);
    sViewsWithIds.put(R.id.ivBack, 2);
    sViewsWithIds.put(R.id.tvContent, 3);
  }

  /**
   * All bits set marks the binding as pending from creation. invalidateAll narrows this to bit 0.
   */
  private long mDirtyFlags = -1L;

  private final ConstraintLayout mRootView;

  public BackTitleBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots: index 0 for the root, 1 to 3 from the id map.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private BackTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
   // The base takes the back icon first, so bindings[2] (ivBack) comes before bindings[1]
   // (titleBar).
   super(bindingComponent, root,  0, (ImageView) bindings[2], (TitleBar) bindings[1]
        , (TextView) bindings[3]);
  	this.mRootView = (ConstraintLayout) bindings[0];
  	this.mRootView.setTag(null);
    setRootTag(root);
    // Starts with a rebind pending, so hasPendingBindings returns true until the scheduled
    // executeBindings clears the flag.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for any id because the layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, so nothing marks the binding dirty here.
    return false;
  }

  @Override
  protected void executeBindings() {
  	synchronized(this) {
        // There is nothing to write to the views; clearing the flag under the lock ends the
        // pending state.
        this.mDirtyFlags = 0;
  	}
  }

  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
          if (this.mDirtyFlags != 0) {
              return true;
          }
      }
      return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        this.mDirtyFlags = 0x1L;
    }
    requestRebind();
  }
}
