package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.io6.BinaryWriter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * An entry of an OLE compound file's directory: a storage or stream with its name, tree links,
 * first sector and size. It is written as the format's 128-byte record; a new entry is the empty
 * (unused) record.
 */
class DirectoryEntry {
    private static final int NO_STREAM = 0xFFFFFFFF;

    private String name = "";
    private int type;
    private int color;
    private int leftSibling = NO_STREAM;
    private int rightSibling = NO_STREAM;
    private int child = NO_STREAM;
    private int startSector;
    private long size;

    /**
     * Writes the 128-byte record: the name in UTF-16LE (at most 31 characters and a terminating
     * zero, in 64 bytes), its byte length, type, colour, sibling and child ids, class id and
     * state bits (zero), times (zero), first sector and size.
     */
    void writeTo(BinaryWriter writer) {
        ByteBuffer b = ByteBuffer.allocate(128).order(ByteOrder.LITTLE_ENDIAN);
        String n = name.length() > 31 ? name.substring(0, 31) : name;
        for (int i = 0; i < n.length(); i++) {
            b.putChar(i * 2, n.charAt(i));
        }
        b.putShort(64, (short) (n.isEmpty() ? 0 : (n.length() + 1) * 2));
        b.put(66, (byte) type);
        b.put(67, (byte) color);
        b.putInt(68, leftSibling);
        b.putInt(72, rightSibling);
        b.putInt(76, child);
        b.putInt(116, startSector);
        b.putLong(120, size);
        writer.write(b.array());
    }
}
