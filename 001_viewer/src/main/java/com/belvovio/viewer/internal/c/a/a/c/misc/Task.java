package com.belvovio.viewer.internal.c.a.a.c.misc;

/**
 * An object holding resources that are released by dispose.
 */
public interface Task {
    void dispose();
}
