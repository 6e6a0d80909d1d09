/*
 * Binds the game screen. Seventeen ids are mapped into an eighteen-slot array, and the constructor
 * casts each slot to its view type and passes it to BaseGameBinding in that class's parameter
 * order. No variables or observable fields are declared, so the only state is the dirty flag.
 * invalidateAll sets it and asks for a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is still set, all under the instance lock.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rendanix.connect.dots.R;
import com.hjq.bar.TitleBar;

public class GameBinding extends BaseGameBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // Index of each bound view in the bindings array.
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layoutTop, 1);
    sViewsWithIds.put(R.id.titleBar, 2);
    sViewsWithIds.put(R.id.ivBack, 3);
    sViewsWithIds.put(R.id.ivLevel, 4);
    sViewsWithIds.put(R.id.tvLevel, 5);
    sViewsWithIds.put(R.id.splitLine, 6);
    sViewsWithIds.put(R.id.ivStep, 7);
    sViewsWithIds.put(R.id.tvStep, 8);
    sViewsWithIds.put(R.id.tvBestStep, 9);
    sViewsWithIds.put(R.id.container, 10);
    sViewsWithIds.put(R.id.boardContainer, 11);
    sViewsWithIds.put(R.id.layoutContainer, 12);
    sViewsWithIds.put(R.id.bottomMenu, 13);
    sViewsWithIds.put(R.id.ivRestart, 14);
    sViewsWithIds.put(R.id.ivSelectLevel, 15);
    sViewsWithIds.put(R.id.ivTips, 16);
    sViewsWithIds.put(R.id.express_container, 17);
  }

  /**
   * All bits set marks the binding as pending from creation. invalidateAll narrows this to bit 0.
   */
  private long mDirtyFlags = -1L;

  private final ConstraintLayout mRootView;

  public GameBinding(DataBindingComponent bindingComponent, View root) {
    // 18 is the 17 mapped ids plus slot 0 for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private GameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
   // Indices jump because the base groups views by type. First come the FrameLayouts (11
   // boardContainer, 13 bottomMenu, 10 container, 17 express_container), then the six ImageViews,
   // then layoutContainer at 12, layoutTop at 1, splitLine at 6, titleBar at 2 and the three
   // texts. Adding a view means updating the id map, the slot count and this argument list
   // together.
   super(bindingComponent, root,  0, (FrameLayout) bindings[11], (FrameLayout) bindings[13]
        , (FrameLayout) bindings[10], (FrameLayout) bindings[17], (ImageView) bindings[3]
        , (ImageView) bindings[4], (ImageView) bindings[14], (ImageView) bindings[15]
        , (ImageView) bindings[7], (ImageView) bindings[16], (FrameLayout) bindings[12]
        , (ConstraintLayout) bindings[1], (View) bindings[6], (TitleBar) bindings[2]
        , (TextView) bindings[9], (TextView) bindings[5], (TextView) bindings[8]);
  	// Requires the layout's root to be a ConstraintLayout.
  	this.mRootView = (ConstraintLayout) bindings[0];
  	this.mRootView.setTag(null);
    setRootTag(root);
    // Queues the first rebind; until it runs, hasPendingBindings returns true.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables exist, so no id is accepted.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so a field change never requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
  	// Uses the same lock as hasPendingBindings and invalidateAll, so the 64-bit flag is read and
  	// written atomically and is visible across threads.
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
}
