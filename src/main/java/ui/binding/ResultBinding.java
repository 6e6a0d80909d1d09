/*
 * Binds the level result layout. It maps thirteen view ids plus the root into a fourteen-slot
 * array and passes the views, cast to ImageViews, one plain View and TextViews, to the superclass
 * constructor. The binding holds no variables. Its one piece of state is the dirty flag:
 * invalidateAll sets it and schedules a rebind, executeBindings clears it, and hasPendingBindings
 * reads it under the same lock.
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

public class ResultBinding extends BaseResultBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // Index of each bound view in the bindings array.
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivIcon, 1);
    sViewsWithIds.put(R.id.tvLevel, 2);
    sViewsWithIds.put(R.id.ivResultBg, 3);
    sViewsWithIds.put(R.id.ivLineResultLeft, 4);
    sViewsWithIds.put(R.id.tvResult, 5);
    sViewsWithIds.put(R.id.ivLineResultRight, 6);
    sViewsWithIds.put(R.id.tvGameLevel, 7);
    sViewsWithIds.put(R.id.tvStep, 8);
    sViewsWithIds.put(R.id.tvBestStep, 9);
    sViewsWithIds.put(R.id.splitLine, 10);
    sViewsWithIds.put(R.id.tvNextLevel, 11);
    sViewsWithIds.put(R.id.ivHome, 12);
    sViewsWithIds.put(R.id.ivShare, 13);
  }

  /**
   * All bits set marks the binding as pending from creation. invalidateAll narrows this to bit 0.
   */
  private long mDirtyFlags = -1L;

  private final ConstraintLayout mRootView;

  public ResultBinding(DataBindingComponent bindingComponent, View root) {
    // Fourteen slots: the 13 mapped ids at 1 to 13, and slot 0 for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private ResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
   // The order groups by type. ImageViews come first, starting with ivHome at 12 and ivIcon at 1.
   // Then comes splitLine at 10 as a plain View, then the TextViews, from tvBestStep at 9 through
   // tvStep at 8.
   super(bindingComponent, root,  0, (ImageView) bindings[12], (ImageView) bindings[1]
        , (ImageView) bindings[4], (ImageView) bindings[6], (ImageView) bindings[3]
        , (ImageView) bindings[13], (View) bindings[10], (TextView) bindings[9]
        , (TextView) bindings[7], (TextView) bindings[2], (TextView) bindings[11]
        , (TextView) bindings[5], (TextView) bindings[8]);
  	// The cast requires a ConstraintLayout at the layout's top level.
  	this.mRootView = (ConstraintLayout) bindings[0];
  	this.mRootView.setTag(null);
    setRootTag(root);
    // Comes last, so the rebind is requested only after the views and the root tag are in place.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables are declared, so the result is false for every id.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  	synchronized(this) {
        // Clearing the flag is the whole rebind; nothing is written to the views here.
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
