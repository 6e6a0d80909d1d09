package com.jp.common.base.viewmodel;

import app.wrappers.ResultWrapper;

import u5.i_2;

final class BooleanEventFactory extends i_2<ResultWrapper<Boolean>> implements t5.a_2<ResultWrapper<Boolean>> {
    /**
     * A shared stateless instance. Each b() call still returns a new, separate ResultWrapper.
     */
    public static final BooleanEventFactory INSTANCE = new BooleanEventFactory();

    BooleanEventFactory() {
        super(0);
    }

    @Override
    public final ResultWrapper<Boolean> b() {
        return new ResultWrapper<>();
    }
}
