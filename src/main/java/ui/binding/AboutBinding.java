/*
 * Binds the about screen layout. The constructor collects its views by id into an array, hands
 * them to BaseAboutBinding's public fields, and tags the root. No variables or observed fields are
 * declared, so a rebind only clears a single dirty flag. invalidateAll sets that flag and
 * schedules executeBindings through requestRebind, and executeBindings clears it under the same
 * lock that hasPendingBindings reads.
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

public class AboutBinding extends BaseAboutBinding  {

  /**
   * Null because the layout includes no other binding layouts.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // Index of each bound view in the bindings array.
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleBar, 1);
    sViewsWithIds.put(R.id.ivIcon, 2);
    sViewsWithIds.put(R.id.tvAppName, 3);
    sViewsWithIds.put(R.id.tvVersion, 4);
    sViewsWithIds.put(R.id.flAuthor, 5);
    sViewsWithIds.put(R.id.flEmail, 6);
    sViewsWithIds.put(R.id.flWeChat, 7);
    sViewsWithIds.put(R.id.tvSource, 8);
  }

  /**
   * All bits set marks the binding as pending from creation. invalidateAll narrows this to bit 0.
   */
  private long mDirtyFlags = -1L;

  private final ConstraintLayout mRootView;

  public AboutBinding(DataBindingComponent bindingComponent, View root) {
    // Nine slots: the eight ids mapped above, plus index 0, which the map leaves free for the root
    // view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private AboutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
   // Arguments follow the base constructor's parameter order, not array order. For example,
   // bindings[5] (flAuthor) fills the first FrameLayout parameter, and bindings[8] (tvSource) goes
   // to sourceText.
   super(bindingComponent, root,  0, (FrameLayout) bindings[5], (FrameLayout) bindings[6], (FrameLayout) bindings[7]
        , (ImageView) bindings[2], (TitleBar) bindings[1], (TextView) bindings[3], (TextView)
            bindings[8], (TextView) bindings[4]);
  	this.mRootView = (ConstraintLayout) bindings[0];
  	// Clears the root's tag once the views are mapped. setRootTag then stores this binding on the
  	// root so it can be found from the view.
  	this.mRootView.setTag(null);
    setRootTag(root);
    // Leaves the flag at 1 and queues a rebind, so hasPendingBindings reports true until
    // executeBindings has run.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables exist, so every id is reported as not handled.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Zero local fields were passed to the super constructor, so no field change ever triggers a
    // rebind.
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
