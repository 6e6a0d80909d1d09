package com.jp.common.base.viewmodel;

import app.wrappers.ResultWrapper;

import u5.i_2;

final class StringEventFactory extends i_2<ResultWrapper<String>> implements t5.a_2<ResultWrapper<String>> {
    /**
     * A shared stateless instance. Each b() call still returns a new, separate ResultWrapper.
     */
    public static final StringEventFactory INSTANCE = new StringEventFactory();

    StringEventFactory() {
        super(0);
    }

    @Override
    public final ResultWrapper<String> b() {
        return new ResultWrapper<>();
    }
}
