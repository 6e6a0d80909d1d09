package com.jp.common.base.viewmodel;

import androidx.lifecycle.ViewModel;

import app.wrappers.ResultWrapper;

import k5.g_2;
import k5.h_2;

import u5.Intrinsics;
import u5.i_2;

/**
 * Holds a UiEvents built by EventsFactory, handed out through getEvents.
 */
public class BaseViewModel extends ViewModel {
  private final g_2 eventsLazy;

  public BaseViewModel() {
    final class EventsFactory extends i_2<UiEvents> implements t5.a_2<UiEvents> {
      EventsFactory() {
        super(0);
      }

      @Override
      public final UiEvents b() {
        // Each call builds a fresh holder. Which instance callers see is whatever eventsLazy
        // keeps.
        return new UiEvents();
      }
    }

    eventsLazy = h_2.b(new EventsFactory());
  }

  public final UiEvents getEvents() {
    return (UiEvents) eventsLazy.getValue();
  }

  /**
   * This is an inner class, so each UiEvents keeps a reference to its enclosing BaseViewModel.
   */
  public final class UiEvents {
    private final g_2 stringEvent;
    private final g_2 booleanEvent;

    public UiEvents() {
      Intrinsics.e(BaseViewModel.this, "this$0");
      stringEvent = h_2.b(StringEventFactory.INSTANCE);
      booleanEvent = h_2.b(BooleanEventFactory.INSTANCE);
    }

    public final ResultWrapper<Boolean> getBooleanEvent() {
      return (ResultWrapper) booleanEvent.getValue();
    }

    public final ResultWrapper<String> getStringEvent() {
      return (ResultWrapper) stringEvent.getValue();
    }
  }
}
