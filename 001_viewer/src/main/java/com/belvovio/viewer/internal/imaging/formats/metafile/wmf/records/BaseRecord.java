package com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records;

import com.belvovio.viewer.internal.emf.codec.DataReader;
import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.emf.render.RenderContext2;
import com.belvovio.viewer.internal.wmf.view.Metafile2;
import com.belvovio.viewer.internal.wmf.view.MetafileRecord;

import java.awt.Color;
import java.awt.geom.Path2D;

/**
 * A WMF record: its function code, its body parsed from the bytes after the 6-byte record header,
 * and how it plays onto a device context. WMF bodies store their parameters last to first.
 */
public abstract class BaseRecord implements MetafileRecord {
    private final int recordType;

    protected BaseRecord(int recordType) {
        this.recordType = recordType;
    }

    @Override
    public int getRecordType() {
        return recordType;
    }

    /**
     * Reads the record body: length bytes from offset.
     */
    public abstract void parse(byte[] data, int offset, int length) throws EmfException;

    @Override
    public void play(RenderContext2 context, Metafile2 metafile, int recordNumber) throws EmfException {
    }

    protected static short readShort(byte[] data, int offset) {
        return DataReader.readShort(data, offset);
    }

    /**
     * A COLORREF: red, green, blue, reserved.
     */
    protected static Color readColor(byte[] data, int offset) {
        return new Color(data[offset] & 0xff, data[offset + 1] & 0xff, data[offset + 2] & 0xff);
    }

    /**
     * A path through count points stored as x, y pairs from offset.
     */
    protected static Path2D readPath(byte[] data, int offset, int count, boolean close, int windingRule) {
        Path2D.Double path = new Path2D.Double(windingRule);
        for (int i = 0; i < count; i++) {
            double x = readShort(data, offset + i * 4);
            double y = readShort(data, offset + i * 4 + 2);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        if (close && count > 0) {
            path.closePath();
        }
        return path;
    }
}
