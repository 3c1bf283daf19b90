package com.belvovio.viewer.internal.core.common.drawing.imaging.codecs;

import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;
import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;

/**
 * The codec of each escape function. Every escape function stores its data as a 16-bit byte count
 * and that many bytes, so one codec serves them all.
 */
public final class CodecRegistry {
    private static final BaseCodec COUNTED_DATA = new BaseCodec() {
        @Override
        public byte[] read(WmfReader reader, TimedRecord header) {
            return reader.readBytes(reader.readUnsignedShort());
        }

        @Override
        public void write(byte[] data, RecordWriter writer) {
            writer.writeUnsignedShort(data.length);
            writer.writeBytes(data);
        }
    };

    private CodecRegistry() {
    }

    public static BaseCodec getCodec(int function) {
        return COUNTED_DATA;
    }
}
