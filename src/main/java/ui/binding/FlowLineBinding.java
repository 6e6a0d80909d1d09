/*
 * Binds the flow-line screen layout. It gathers its back and settings icons, title, RecyclerView,
 * how-to-play text and inner layout by id and hands them to BaseFlowLineBinding. With no variables
 * or observed fields, the binding's state is one dirty flag. The constructor sets it through
 * invalidateAll and schedules a rebind, and executeBindings clears it under the shared lock.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rendanix.connect.dots.R;

public class FlowLineBinding extends BaseFlowLineBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // Index of each bound view in the bindings array.
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivBack, 1);
    sViewsWithIds.put(R.id.tvTitle, 2);
    sViewsWithIds.put(R.id.rvFlowLine, 3);
    sViewsWithIds.put(R.id.flLayout, 4);
    sViewsWithIds.put(R.id.ivSetting, 5);
    sViewsWithIds.put(R.id.tvHowToPlay, 6);
  }

  /**
   * All bits set marks the binding as pending from creation. invalidateAll narrows this to bit 0.
   */
  private long mDirtyFlags = -1L;

  private final ConstraintLayout mRootView;

  public FlowLineBinding(DataBindingComponent bindingComponent, View root) {
    // Seven slots: the root at index 0 and the six mapped ids at 1 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FlowLineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
   // The base's first view parameter is the layout container, so bindings[4] (flLayout) leads. It
   // is followed by ivBack, ivSetting, rvFlowLine, tvHowToPlay and tvTitle.
   super(bindingComponent, root,  0, (ConstraintLayout) bindings[4], (ImageView) bindings[1]
        , (ImageView) bindings[5], (RecyclerView) bindings[3], (TextView) bindings[6]
        , (TextView) bindings[2]);
  	// The root is cast to ConstraintLayout, so the layout's top-level view must be one or
  	// construction fails with a ClassCastException.
  	this.mRootView = (ConstraintLayout) bindings[0];
  	this.mRootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Always false, because the layout defines no variables to set.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  	synchronized(this) {
        // Only the flag changes; there are no expressions to evaluate against the views.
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
