/*
 * Holds the about screen's views as public final fields, filled once by the subclass constructor
 * from its mapped bindings array. The constructor receives eight views but keeps only five: the
 * two contact containers, the title bar, the source text and the version text.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;

public abstract class BaseAboutBinding extends ViewDataBinding {
  public final FrameLayout emailContainer;

  public final FrameLayout weChatContainer;

  public final TitleBar titleBar;

  public final TextView sourceText;

  public final TextView versionText;

  protected BaseAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout authorContainer, FrameLayout emailContainer, FrameLayout weChatContainer,
      ImageView iconImage, TitleBar titleBar, TextView appText, TextView sourceText,
      TextView versionText) {
    // The local field count goes to ViewDataBinding, which sizes its observed-field tracking from
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.emailContainer = emailContainer;
    this.weChatContainer = weChatContainer;
    this.titleBar = titleBar;
    this.sourceText = sourceText;
    this.versionText = versionText;
  }
}
