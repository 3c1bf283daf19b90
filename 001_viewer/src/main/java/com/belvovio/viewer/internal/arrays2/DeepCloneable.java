package com.belvovio.viewer.internal.arrays2;

/**
 * An object that can make an independent copy of itself.
 */
public interface DeepCloneable {
    Object deepClone();
}
