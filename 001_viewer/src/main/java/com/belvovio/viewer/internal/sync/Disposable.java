package com.belvovio.viewer.internal.sync;

/**
 * An object holding resources that are released by dispose().
 */
public interface Disposable {
    void dispose();
}
