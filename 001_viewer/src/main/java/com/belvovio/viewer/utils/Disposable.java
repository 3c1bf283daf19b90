package com.belvovio.viewer.utils;

import java.io.Closeable;

/**
 * A class that implements this interface has a method to be called when it is
 * no longer needed. This interface is intended for use for objects that hold
 * onto resources.
 */
public interface Disposable extends com.belvovio.viewer.internal.sync.Disposable, Closeable {
}
