/*
 * Binds the settings screen, whose root is a LinearLayout rather than a ConstraintLayout. Five ids
 * and the root fill a six-slot array, and the constructor passes the switch, the title bar and
 * three text views to BaseSettingsBinding's public fields. With no variables or observed fields, a
 * rebind only clears a dirty flag, which invalidateAll sets before requesting the rebind.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rendanix.connect.dots.R;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.hjq.bar.TitleBar;

public class SettingsBinding extends BaseSettingsBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // Index of each bound view in the bindings array.
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleBar, 1);
    sViewsWithIds.put(R.id.tvPrivatePolicy, 2);
    sViewsWithIds.put(R.id.tvUsersTerms, 3);
    sViewsWithIds.put(R.id.switch_toggle_sound, 4);
    sViewsWithIds.put(R.id.tvCredits, 5);
  }

  /**
   * All bits set marks the binding as pending from creation. invalidateAll narrows this to bit 0.
   */
  private long mDirtyFlags = -1L;

  private final LinearLayout mRootView;

  public SettingsBinding(DataBindingComponent bindingComponent, View root) {
    // Six slots: the root at 0 and the mapped ids at 1 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
   // The switch comes first although it is mapped at slot 4. The privacy policy text is
   // tvPrivatePolicy at slot 2.
   super(bindingComponent, root,  0, (SwitchMaterial) bindings[4], (TitleBar) bindings[1],
        (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[3]);
  	// Casting to LinearLayout means the layout's top-level view must stay a LinearLayout.
  	this.mRootView = (LinearLayout) bindings[0];
  	this.mRootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, since no variables exist.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  	synchronized(this) {
        // Only resets the flag; no view is updated.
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
