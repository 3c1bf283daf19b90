package com.belvovio.viewer.internal.emf.escape;

import com.belvovio.viewer.internal.core.imaging.vector.metafile.records.Record;
import com.belvovio.viewer.internal.emf.codec.DataReader;
import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.imaging.engine.shared.drawing.header.EmfHeaderRecord;
import com.belvovio.viewer.internal.imaging.engine.shared.drawing.header.EmfPaletteRecord;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads EMF records from a stream: a 4-byte type and a 4-byte size (of the whole record), then
 * the data. A record larger than the maximum record size is refused.
 */
public class EmfRecordReader {
    private InputStream stream;
    private int maxRecordSize = Integer.MAX_VALUE;

    public void setStream(InputStream stream) {
        this.stream = stream;
    }

    public void setMaxRecordSize(int maxRecordSize) {
        this.maxRecordSize = maxRecordSize;
    }

    /**
     * The next record, or null at the end of the stream.
     */
    public Record readRecord() throws EmfException {
        try {
            byte[] head = stream.readNBytes(8);
            if (head.length < 8) {
                return null;
            }
            int type = DataReader.readInt(head, 0);
            int size = DataReader.readInt(head, 4);
            if (size < 8 || size > maxRecordSize) {
                throw new EmfException("Bad EMF record size " + size + ".");
            }
            byte[] data = stream.readNBytes(size - 8);
            if (data.length < size - 8) {
                throw new EmfException("Unexpected end of file.");
            }
            switch (type) {
                case 1:
                    return new EmfHeaderRecord(data);
                case 14:
                    return new EmfPaletteRecord(data);
                default:
                    return new Record(type, data);
            }
        } catch (IOException e) {
            throw new EmfException("Error reading EMF record.", e);
        }
    }
}
