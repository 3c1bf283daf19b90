/*
 * Parses a 24-byte header from a byte array starting at a given offset. It reads a leading size
 * word, then seven unsigned 16-bit words into int fields, then four signed 16-bit values into
 * short fields. The size word is not stored; readHeader returns it so the caller can advance.
 */
package com.belvovio.viewer.internal.wmf.structs;

import com.belvovio.viewer.internal.c.a.s.c.colors.ByteReader;

public final class MetaRecordHeader {
    int x;
    int y;
    int z;
    int dx;
    int width;
    int height;
    int flags;
    short left;
    short top;
    short right;
    short bottom;

    /**
     * The buffer needs at least 24 bytes from offset. Because offset is a parameter copy, the
     * caller's position is unchanged, so the caller has to move on by the returned value.
     */
    public int readHeader(byte[] buffer, int offset) {
        int size = ByteReader.readUnsignedShort(buffer, offset); // word
        offset += 2;
        x = ByteReader.readUnsignedShort(buffer, offset); //word
        offset += 2;
        y = ByteReader.readUnsignedShort(buffer, offset); //word
        offset += 2;
        z = ByteReader.readUnsignedShort(buffer, offset); //word
        offset += 2;
        dx = ByteReader.readUnsignedShort(buffer, offset); //word
        offset += 2;
        width = ByteReader.readUnsignedShort(buffer, offset); //word
        offset += 2;
        height = ByteReader.readUnsignedShort(buffer, offset); //word
        offset += 2;
        flags = ByteReader.readUnsignedShort(buffer, offset); //word
        offset += 2;
        left = ByteReader.readShort(buffer, offset); //int16
        offset += 2;
        top = ByteReader.readShort(buffer, offset); //int16
        offset += 2;
        right = ByteReader.readShort(buffer, offset); //int16
        offset += 2;
        bottom = ByteReader.readShort(buffer, offset); //int16
        offset += 2;
        // The reported size is never taken as smaller than the 24 bytes just read.
        if (size < 24) {
            size = 24;
        }
        return size;
    }
}
