/*
 * Tracks whether the app process is in the foreground. When the class loads, a single instance
 * registers with ProcessLifecycleOwner, and ON_START and ON_STOP then push TRUE or FALSE into the
 * shared ForegroundLiveData.
 */
package com.jp.common.ext.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

public final class KtxAppLifeObserver implements LifecycleObserver {
  private static ForegroundLiveData foregroundState;

  static {
    foregroundState = new ForegroundLiveData();
    ProcessLifecycleOwner.get().getLifecycle().addObserver(new KtxAppLifeObserver());
  }

  /**
   * The constructor is private, so the static block's instance is the only one.
   */
  private KtxAppLifeObserver() {}

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  private final void onBackground() {
    foregroundState.setForeground(Boolean.FALSE);
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  private final void onForeground() {
    foregroundState.setForeground(Boolean.TRUE);
  }
}
