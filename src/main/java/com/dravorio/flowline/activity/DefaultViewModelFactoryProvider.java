package com.dravorio.flowline.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.function.a_2;

import u5.i_2;

/**
 * Hands the activity's default ViewModel factory to the lazy view model. The factory is read only
 * when the view model is first needed.
 */
public final class DefaultViewModelFactoryProvider extends i_2<ViewModelProvider.Factory> implements a_2<ViewModelProvider.Factory> {
    final ComponentActivity activity;

    public DefaultViewModelFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewModelProvider.Factory b() {
        return activity.getDefaultViewModelProviderFactory();
    }
}
