package com.belvovio.viewer.internal.xml3;

/**
 * A declared attribute of an element type.
 */
public interface CellRange2 {
    String getPrefix();

    String getLocalName();
}
