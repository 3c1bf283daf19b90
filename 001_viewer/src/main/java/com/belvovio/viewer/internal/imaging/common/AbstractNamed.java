package com.belvovio.viewer.internal.imaging.common;

/**
 * Something that has a name, worked out by the subclass.
 */
public abstract class AbstractNamed {
    public abstract String getName();
}
