/*
 * View model base that hands out one UiEvents holder, built through a Kotlin lazy on the first
 * getEvents() call. That holder in turn lazily creates one String and one Boolean ResultWrapper
 * through the shared factory instances.
 */
package com.jp.common.base.viewmodel;

import androidx.lifecycle.ViewModel;

import app.wrappers.ResultWrapper;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public class BaseViewModel extends ViewModel {
  private final Lazy eventsLazy;

  public BaseViewModel() {
    final class EventsFactory extends Lambda<UiEvents> implements Function0<UiEvents> {
      EventsFactory() {
        super(0);
      }

      @Override
      public final UiEvents invoke() {
        return new UiEvents();
      }
    }

    eventsLazy = LazyKt.lazy(new EventsFactory());
  }

  /**
   * Later calls return the same UiEvents instance that the Lazy cached on the first call.
   */
  public final UiEvents getEvents() {
    return (UiEvents) eventsLazy.getValue();
  }

  public final class UiEvents {
    private final Lazy stringEvent;
    private final Lazy booleanEvent;

    public UiEvents() {
      Intrinsics.checkNotNullParameter(BaseViewModel.this, "this$0");
      stringEvent = LazyKt.lazy(StringEventFactory.INSTANCE);
      booleanEvent = LazyKt.lazy(BooleanEventFactory.INSTANCE);
    }

    /**
     * Each getter creates its wrapper on first access and returns that same wrapper on every later
     * call.
     */
    public final ResultWrapper<Boolean> getBooleanEvent() {
      return (ResultWrapper) booleanEvent.getValue();
    }

    public final ResultWrapper<String> getStringEvent() {
      return (ResultWrapper) stringEvent.getValue();
    }
  }
}
