package com.belvovio.viewer.internal.xml3;

/**
 * Line information of a reader position: whether it is available, the line and the column.
 */
public interface ConnectionState {
    boolean isDocumentElement();

    int getChildCount();

    int getIndexCount();
}
