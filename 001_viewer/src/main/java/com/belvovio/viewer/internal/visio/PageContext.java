/*
 * Moves the Del attribute and the BeginX, BeginY, EndX and EndY cells of a one-dimensional shape's
 * XForm1D between its element and the XForm1D object, through hooks the base serializer calls. On
 * reading, Del comes from the attribute, then each child element is routed by name to its cell. On
 * writing, Del goes out first, then the four cells in a fixed order.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.collections2.StringIndex;

/**
 * Reads and writes the XForm1D section of a one-dimensional shape: Del, then its begin and end
 * points.
 */
class PageContext extends StyleValueSerializer {
    private final XForm1D xform;
    /**
     * The position of each name is its case number in afterRead.
     */
    private static final StringIndex cellNames = new StringIndex("BeginX", "BeginY", "EndX", "EndY");

    PageContext(XForm1D xform, WriteContext context) throws Exception {
        super(xform.getNode(), context);
        this.xform = xform;
    }

    @Override
    protected void readAttributes() {
        xform.setDel(getElement().readAttribute("Del", xform.getDel()));
    }

    @Override
    protected void writeAttributes() throws Exception {
        getWriter().writeAttribute("Del", xform.getDel());
    }

    @Override
    protected void afterRead() throws Exception {
        ValueHolder4 holder = new ValueHolder4();
        while (getElement().nextChild(holder, "XForm1D")) {
            // Child names outside the four in cellNames match no case, so the loop passes over
            // them and leaves the xform untouched.
            switch (cellNames.indexOf(holder.getValue())) {
                case 0:
                    writeShapeSheet(xform.getBeginX());
                    break;
                case 1:
                    writeShapeSheet(xform.getBeginY());
                    break;
                case 2:
                    writeShapeSheet(xform.getEndX());
                    break;
                case 3:
                    writeShapeSheet(xform.getEndY());
                    break;
            }
        }
    }

    @Override
    protected void afterWrite() throws Exception {
        // The cells are written in the same order that cellNames lists them.
        writeMeasure("BeginX", xform.getBeginX());
        writeMeasure("BeginY", xform.getBeginY());
        writeMeasure("EndX", xform.getEndX());
        writeMeasure("EndY", xform.getEndY());
    }
}
