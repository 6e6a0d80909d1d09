/*
 * Handler tied to a LifecycleOwner. It registers itself on construction; on ON_DESTROY it drops
 * every pending message and callback, because a null token matches all of them, and then
 * unregisters.
 */
package com.jp.common.ext.lifecycle;

import android.os.Handler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

public final class KtxHandler extends Handler implements LifecycleObserver {
  private LifecycleOwner lifecycleOwner;

  public KtxHandler(LifecycleOwner lifecycleOwner) {
    this.lifecycleOwner = lifecycleOwner;
    lifecycleOwner.getLifecycle().addObserver(this);
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  private final void onDestroy() {
    removeCallbacksAndMessages(null);
    lifecycleOwner.getLifecycle().removeObserver(this);
  }
}
