package com.belvovio.viewer.internal.xmp.common;

/**
 * An operation is not valid in the current state of the object, e.g. a value that must be
 * recognized first is assigned as plain text.
 */
public class ItemCollection3 extends IllegalStateException {
    public ItemCollection3(String message) {
        super(message);
    }
}
