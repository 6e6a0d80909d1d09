/*
 * Maps only the web page layout's root, since no ids are listed, and keeps a single dirty flag
 * under a lock: invalidateAll sets bit 0 and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is non-zero.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the web page layout. It keeps no views (the screen finds its own) and binds no
 * expressions, so a rebind only clears the dirty flag.
 */
public class WebViewBinding extends ActivityWebviewBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * With a null table mapBindings collects no views by id, only the root.
   */
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * All bits set marks the binding as pending from creation. invalidateAll narrows this to bit 0.
   */
  private long mDirtyFlags = -1L;

  private final ConstraintLayout mRootView;

  public WebViewBinding(DataBindingComponent bindingComponent, View root) {
    // One slot: the root at index 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private WebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
   // Zero local fields: nothing observable is registered, which is why onFieldChange always
   // returns false.
   super(bindingComponent, root,  0);
  	this.mRootView = (ConstraintLayout) bindings[0];
  	// Drops the root's layout tag before setRootTag ties this binding to the root view.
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
    // This layout has no variables; false tells the caller the id was not taken.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
