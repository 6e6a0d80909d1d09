/*
 * Maps the level list layout's views by id into a bindings array, hands ivBack, rvLevel and
 * tvTitle to BaseListBinding, and tags the root so the binding can be found from it. The dirty
 * flag is the only state: invalidateAll sets it and requests a rebind, executeBindings clears it,
 * and hasPendingBindings reports it, all under the same lock.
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

/**
 * Binding for the level list layout. It binds no expressions, so a rebind only clears the dirty
 * flag.
 */
public class LevelBinding extends BaseListBinding  {

  /**
   * Null because the layout includes no other layouts.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // Index of each bound view in the bindings array.
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivBack, 1);
    sViewsWithIds.put(R.id.rvLevel, 2);
    sViewsWithIds.put(R.id.tvTitle, 3);
  }

  /**
   * All bits set marks the binding as pending from creation. invalidateAll narrows this to bit 0.
   */
  private long mDirtyFlags = -1L;

  private final ConstraintLayout mRootView;

  public LevelBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root at index 0 plus the three ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  /**
   * Indices 1 to 3 follow sViewsWithIds, so each cast must match the view type at that id; zero
   * local fields means nothing observable is watched.
   */
  private LevelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
   super(bindingComponent, root,  0, (ImageView) bindings[1], (RecyclerView) bindings[2]
        , (TextView) bindings[3]);
  	this.mRootView = (ConstraintLayout) bindings[0];
  	// Clears the layout tag that mapBindings reads, after which setRootTag puts this binding on
  	// the root.
  	this.mRootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
  	synchronized(this) {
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

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables, so every id is refused with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
