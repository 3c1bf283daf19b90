package com.belvovio.viewer.internal.valuetypes;

/**
 * Makes new instances of one type (used to fill arrays of value-like objects).
 */
public interface InstanceFactory {
    Object newInstance();
}
