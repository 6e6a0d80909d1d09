package com.dravorio.flowline.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import app.function.a_2;

import u5.h_2;
import u5.i_2;

public final class ViewModelStoreProvider extends i_2<ViewModelStore> implements a_2<ViewModelStore> {
    final ComponentActivity activity;

    public ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    /**
     * Reads the store at call time. The activity must already be attached to its application by
     * then.
     */
    @Override
    public final ViewModelStore b() {
        ViewModelStore viewModelStore = activity.getViewModelStore();
        h_2.d(viewModelStore, "viewModelStore");
        return viewModelStore;
    }
}
