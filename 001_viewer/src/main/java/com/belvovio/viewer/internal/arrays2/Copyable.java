package com.belvovio.viewer.internal.arrays2;

/**
 * An object that can copy itself.
 */
public interface Copyable {
    Copyable copy();
}
