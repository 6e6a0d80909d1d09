package com.jp.common.base.viewmodel;

import app.wrappers.ResultWrapper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class BooleanEventFactory extends Lambda<ResultWrapper<Boolean>> implements Function0<ResultWrapper<Boolean>> {
    /**
     * A shared stateless instance. Each invoke() call still returns a new, separate ResultWrapper.
     */
    public static final BooleanEventFactory INSTANCE = new BooleanEventFactory();

    BooleanEventFactory() {
        super(0);
    }

    @Override
    public final ResultWrapper<Boolean> invoke() {
        return new ResultWrapper<>();
    }
}
