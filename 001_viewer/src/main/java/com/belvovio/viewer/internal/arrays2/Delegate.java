package com.belvovio.viewer.internal.arrays2;

/**
 * Base of callback objects. The id names the method the callback stands for.
 */
public abstract class Delegate {
    public String getDelegateId() {
        return getClass().getName();
    }
}
