/*
 * Fallback ConnectionState that reports no children, no indexes and no document element. from()
 * wraps any object that casts to ConnectionState in a CellType, and otherwise returns a plain
 * GeometrySpec.
 */
package com.belvovio.viewer.internal.xml3;

import com.belvovio.viewer.internal.chart.area.render.TypeUtil;

public class GeometrySpec implements ConnectionState {

    @Override
    public boolean isDocumentElement() {
        return false;
    }

    @Override
    public int getChildCount() {
        return 0;
    }

    @Override
    public int getIndexCount() {
        return 0;
    }

    public static GeometrySpec from(Object e) {
        ConnectionState pe = TypeUtil.cast(e, ConnectionState.class);
        return (pe != null) ? new CellType(pe) : new GeometrySpec();
    }
}
