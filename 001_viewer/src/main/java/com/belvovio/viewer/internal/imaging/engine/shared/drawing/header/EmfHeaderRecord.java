package com.belvovio.viewer.internal.imaging.engine.shared.drawing.header;

import com.belvovio.viewer.internal.codepages.Rectangle2;
import com.belvovio.viewer.internal.core.imaging.vector.metafile.records.Record;

import java.awt.Dimension;
import java.awt.Rectangle;

/**
 * The EMF header record (type 1): bounds in device units, frame in .01 mm, signature, version,
 * file size in bytes, record and handle counts, palette size, the reference device size in pixels
 * (referenceSize) and in millimetres (deviceSize).
 */
public class EmfHeaderRecord extends Record {
    public final Rectangle bounds;
    public final Rectangle2 frame;
    public final int bytes;
    public final Dimension referenceSize;
    public final Dimension deviceSize;

    public EmfHeaderRecord(byte[] data) {
        super(1, data);
        int left = readInt(0);
        int top = readInt(4);
        bounds = new Rectangle(left, top, readInt(8) - left, readInt(12) - top);
        int frameLeft = readInt(16);
        int frameTop = readInt(20);
        frame = new Rectangle2(frameLeft, frameTop, readInt(24) - frameLeft, readInt(28) - frameTop);
        bytes = readInt(40);
        referenceSize = new Dimension(readInt(64), readInt(68));
        deviceSize = new Dimension(readInt(72), readInt(76));
    }
}
