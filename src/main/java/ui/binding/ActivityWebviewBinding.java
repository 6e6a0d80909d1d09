/*
 * Abstract parent of WebViewBinding that only hands the binding component, root view and local
 * field count on to ViewDataBinding.
 */
package ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the web page layout's binding. WebViewActivity finds its views by id, so none are kept.
 */
public abstract class ActivityWebviewBinding extends ViewDataBinding {

  protected ActivityWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
