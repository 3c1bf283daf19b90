package com.belvovio.viewer.internal.core.runtime.platform.system.io;

/**
 * Character source read one character at a time, with one character of look-ahead. Both calls
 * return -1 at the end.
 */
public interface Countable {
    int peek();

    int read();
}
