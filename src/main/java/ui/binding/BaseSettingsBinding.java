/*
 * Exposes the settings screen's sound switch, title bar, and credits, privacy policy and user
 * terms texts as public final fields. SettingsBinding fills them from its mapped views, and code
 * that reads or toggles these views reaches them through these fields.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.hjq.bar.TitleBar;

public abstract class BaseSettingsBinding extends ViewDataBinding {
  public final SwitchMaterial switchSound;

  public final TitleBar titleBar;

  public final TextView creditsText;

  public final TextView privacyPolicyText;

  public final TextView usersTermsText;

  /**
   * Parameter order must match the casts in SettingsBinding: the switch first, then the title bar
   * and the three texts.
   */
  protected BaseSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchMaterial switchSound, TitleBar titleBar, TextView creditsText,
      TextView privacyPolicyText, TextView usersTermsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchSound = switchSound;
    this.titleBar = titleBar;
    this.creditsText = creditsText;
    this.privacyPolicyText = privacyPolicyText;
    this.usersTermsText = usersTermsText;
  }
}
