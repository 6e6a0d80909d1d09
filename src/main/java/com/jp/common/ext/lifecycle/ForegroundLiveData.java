package com.jp.common.ext.lifecycle;

import androidx.lifecycle.MutableLiveData;

/**
 * Whether the app is in the foreground.
 */
public final class ForegroundLiveData extends MutableLiveData<Boolean> {

    public void setForeground(Boolean foreground) {
        setValue(foreground);
    }
}
