/*
 * Declares three single-method callback shapes: one maps a value to a result, one consumes a
 * value, one produces a value.
 */
package com.belvovio.viewer.utils;

public interface Functions {
    interface Function<T, TResult> {
        TResult invoke(T param);
    }

    interface Action<TParam> {
        void invoke(TParam param);
    }

    interface Supplier<TResult> {
        TResult invoke();
    }
}
