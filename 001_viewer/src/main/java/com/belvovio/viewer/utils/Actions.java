/*
 * Generic callbacks taking one, two or three arguments and returning nothing, usable as lambdas.
 */
package com.belvovio.viewer.utils;

public interface Actions {

    interface Action1<T1> {
        void invoke(T1 arg1);
    }

    interface Action2<P1, P2> {
        void invoke(P1 arg1, P2 arg2);
    }

    interface Action3<P1, P2, P3> {
        void invoke(P1 arg1, P2 arg2, P3 arg3);
    }
}
