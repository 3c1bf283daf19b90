/*
 * Holds one EMF record as a type code and its data, and plays it against a RenderContext2. The
 * switch in play reads little-endian ints or shorts at fixed data offsets. Each record then either
 * updates the context's render state or its window and viewport, or it builds a java.awt.geom
 * shape and hands it to the context to fill and stroke, or only to stroke. Record types that no
 * case handles are skipped without an error.
 */
package com.belvovio.viewer.internal.core.imaging.vector.metafile.records;

import com.belvovio.viewer.internal.emf.codec.DataReader;
import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.emf.render.RenderContext2;
import com.belvovio.viewer.internal.wmf.view.Metafile2;
import com.belvovio.viewer.internal.wmf.view.MetafileRecord;

import java.awt.Color;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

/**
 * An EMF record: its type and its data (the bytes after the 8-byte type and size). Playing it
 * carries out the GDI state and drawing records: window and viewport, map mode, modes and
 * colours, save and restore, objects (pens, brushes), positions, lines, rectangles, ellipses and
 * 16- and 32-bit polygons and polylines; other types draw nothing.
 */
public class Record implements MetafileRecord {
    private final int type;
    protected final byte[] data;

    public Record(int type, byte[] data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public int getRecordType() {
        return type;
    }

    public byte[] getData() {
        return data;
    }

    protected int readInt(int offset) {
        return DataReader.readInt(data, offset);
    }

    /**
     * Reads red, green and blue from three consecutive bytes, masking each with 0xff so that byte
     * values above 127 become 128 to 255 instead of negative numbers; the fourth byte of the
     * colour is not read.
     */
    private Color readColor(int offset) {
        return new Color(data[offset] & 0xff, data[offset + 1] & 0xff, data[offset + 2] & 0xff);
    }

    /**
     * Converts the stored edges to x, y, width and height: for left 10, top 20, right 110 and
     * bottom 70 this gives a rectangle at (10, 20) that is 100 wide and 50 high.
     */
    private Rectangle2D readBox(int offset) {
        int left = readInt(offset);
        int top = readInt(offset + 4);
        return new Rectangle2D.Double(left, top, readInt(offset + 8) - left, readInt(offset + 12) - top);
    }

    /**
     * The points after a bounds rectangle and a count: 16-bit or 32-bit coordinates.
     */
    private Path2D readPath(boolean wide, boolean close, int windingRule) {
        // The count sits at offset 16, after the 16-byte bounds, and the points start at 20. Wide
        // points take 8 bytes each and narrow points take 4, so with narrow points the third point
        // (i = 2) has x at 28 and y at 30.
        int count = readInt(16);
        Path2D.Double path = new Path2D.Double(windingRule);
        for (int i = 0; i < count; i++) {
            double x = wide ? readInt(20 + i * 8) : DataReader.readShort(data, 20 + i * 4);
            double y = wide ? readInt(24 + i * 8) : DataReader.readShort(data, 22 + i * 4);
            // The first point starts the subpath and every later point adds a line segment to it.
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        // The count check matters because closing an empty Path2D throws IllegalPathStateException
        // for the missing initial moveTo.
        if (close && count > 0) {
            path.closePath();
        }
        return path;
    }

    @Override
    public void play(RenderContext2 context, Metafile2 metafile, int recordNumber) throws EmfException {
        RenderContext2.RenderState state = context.getRenderState();
        switch (type) {
            // Types 3 and 4 read 32-bit points and 86 and 87 read 16-bit points, which is why wide
            // is computed as type == 3 or type == 4.
            case 3:
            case 86:
                // Polygons are closed and both filled and stroked, while polylines stay open and
                // are only stroked; both use the context's current winding rule.
                context.fillAndStroke(readPath(type == 3, true, context.getWindingRule()));
                break;
            case 4:
            case 87:
                context.stroke(readPath(type == 4, false, context.getWindingRule()));
                break;
            case 9:
                context.setWindowExt(readInt(0), readInt(4));
                break;
            case 10:
                context.setWindowOrg(readInt(0), readInt(4));
                break;
            case 11:
                context.setViewportExt(readInt(0), readInt(4));
                break;
            case 12:
                context.setViewportOrg(readInt(0), readInt(4));
                break;
            case 17:
                // These mode records only store the value in the render state and draw nothing
                // themselves.
                state.mapMode = readInt(0);
                break;
            case 18:
                state.bkMode = readInt(0);
                break;
            case 19:
                state.polyFillMode = readInt(0);
                break;
            case 20:
                state.rop2 = readInt(0);
                break;
            case 22:
                state.textAlign = readInt(0);
                break;
            case 24:
                state.textColor = readColor(0);
                break;
            case 25:
                state.bkColor = readColor(0);
                break;
            case 27:
                context.moveTo(readInt(0), readInt(4));
                break;
            case 33:
                context.saveState();
                break;
            case 34:
                context.restoreState(readInt(0));
                break;
            case 37:
                context.selectObject(readInt(0));
                break;
            case 38:
                // The object slot is at offset 0, the pen's ints are at 4 and 8, and the colour is
                // at 16, so the bytes from 12 to 15 are not read.
                context.setObject(readInt(0), new RenderContext2.Pen(readInt(4), readInt(8), readColor(16)));
                break;
            case 39:
                context.setObject(readInt(0), new RenderContext2.Brush(readInt(4), readColor(8), readInt(12)));
                break;
            case 40:
                context.deleteObject(readInt(0));
                break;
            case 42:
                Rectangle2D box = readBox(0);
                // The ellipse is inscribed in the record's bounding box.
                context.fillAndStroke(new Ellipse2D.Double(box.getX(), box.getY(), box.getWidth(), box.getHeight()));
                break;
            case 43:
                context.fillAndStroke(readBox(0));
                break;
            case 44:
                Rectangle2D round = readBox(0);
                // The ints at 16 and 20 are passed as the arc width and arc height of the rounded
                // corners.
                context.fillAndStroke(new RoundRectangle2D.Double(round.getX(), round.getY(), round.getWidth(), round.getHeight(), readInt(16), readInt(20)));
                break;
            case 54:
                context.lineTo(readInt(0), readInt(4));
                break;
            default:
                break;
        }
    }
}
