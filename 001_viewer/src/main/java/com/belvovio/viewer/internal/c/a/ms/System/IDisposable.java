package com.belvovio.viewer.internal.c.a.ms.System;

/**
 * An object that holds resources to release once it is no longer used.
 */
public interface IDisposable {
    void dispose();
}
