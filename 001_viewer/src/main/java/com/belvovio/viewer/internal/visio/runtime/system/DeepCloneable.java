package com.belvovio.viewer.internal.visio.runtime.system;

/**
 * A value of the drawing model that can give an independent copy of itself.
 */
public interface DeepCloneable {
    Object deepClone() throws Exception;
}
