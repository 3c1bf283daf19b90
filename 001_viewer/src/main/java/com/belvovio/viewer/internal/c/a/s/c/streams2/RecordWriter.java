/*
 * Splits integers into bytes low byte first and writes them to the stream; wider values are built
 * on writeUInt16, so a 32-bit value goes out as its low half and then its high half.
 */
package com.belvovio.viewer.internal.c.a.s.c.streams2;

import com.belvovio.viewer.internal.io.stream2.Stream2;

/**
 * Writes little-endian values at the position of a stream.
 */
public class RecordWriter {
    private final Stream2 stream;

    public RecordWriter(Stream2 stream) {
        this.stream = stream;
    }

    public Stream2 getStream() {
        return stream;
    }

    public void writeUInt16(int value) {
        // Only the low 16 bits are written: 0x12345 writes 0x45, 0x23.
        stream.write(new byte[] {(byte) value, (byte) (value >> 8)}, 0, 2);
    }

    public void writeInt32(int value) {
        writeUInt16(value);
        writeUInt16(value >> 16);
    }

    public void writeUInt32(long value) {
        // The cast keeps the low 32 bits, so 4294967295 is written as FF FF FF FF.
        writeInt32((int) value);
    }

    public void writeBytes(byte[] data) {
        stream.write(data, 0, data.length);
    }

    public void writeUShort(int value) {
        writeUInt16(value);
    }

    public void writeUInt(long value) {
        writeUInt32(value);
    }

    public void write(byte[] data) {
        writeBytes(data);
    }
}
