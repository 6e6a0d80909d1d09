package com.jp.common.base.viewmodel;

import app.wrappers.ResultWrapper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class StringEventFactory extends Lambda<ResultWrapper<String>> implements Function0<ResultWrapper<String>> {
    /**
     * A shared stateless instance. Each invoke() call still returns a new, separate ResultWrapper.
     */
    public static final StringEventFactory INSTANCE = new StringEventFactory();

    StringEventFactory() {
        super(0);
    }

    @Override
    public final ResultWrapper<String> invoke() {
        return new ResultWrapper<>();
    }
}
