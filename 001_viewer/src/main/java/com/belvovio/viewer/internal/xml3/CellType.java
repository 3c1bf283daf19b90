/*
 * Adapts a ConnectionState to GeometrySpec by forwarding the three line queries to the wrapped
 * source on every call, so answers follow the source rather than a snapshot.
 */
package com.belvovio.viewer.internal.xml3;

/**
 * Line information taken from another source.
 */
public class CellType extends GeometrySpec {
    private final ConnectionState source;

    public CellType(ConnectionState source) {
        this.source = source;
    }

    @Override
    public boolean isDocumentElement() {
        return source.isDocumentElement();
    }

    @Override
    public int getChildCount() {
        return source.getChildCount();
    }

    @Override
    public int getIndexCount() {
        return source.getIndexCount();
    }
}
