package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.io.stream2.Stream2;
import org.apache.poi.poifs.filesystem.FileMagic;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Little-endian reads from a byte array at a given position, and the signature read of the
 * format probe.
 */
final class BytesReader {
    private static final Charset ANSI = Charset.forName("windows-1252");

    private BytesReader() {
    }

    static short readInt16(byte[] data, int pos) {
        return (short) (data[pos] & 255 | (data[pos + 1] & 255) << 8);
    }

    static int readInt32(byte[] data, int pos) {
        return data[pos] & 255 | (data[pos + 1] & 255) << 8 | (data[pos + 2] & 255) << 16 | (data[pos + 3] & 255) << 24;
    }

    static double readDouble(byte[] data, int pos) {
        return Double.longBitsToDouble(readInt32(data, pos) & 0xFFFFFFFFL | (long) readInt32(data, pos + 4) << 32);
    }

    /**
     * A GUID stored as an int32, two int16 and eight bytes, as its text, e.g.
     * "12345678-9abc-def0-0102-030405060708".
     */
    static String readGuid(byte[] data, int pos) {
        StringBuilder text = new StringBuilder(String.format("%08x-%04x-%04x-", readInt32(data, pos),
                readInt16(data, pos + 4) & 0xFFFF, readInt16(data, pos + 6) & 0xFFFF));
        for (int i = 8; i < 16; i++) {
            text.append(String.format("%02x", data[pos + i] & 255)).append(i == 9 ? "-" : "");
        }
        return text.toString();
    }

    /**
     * A UTF-16LE string up to its zero character or the end of the data.
     */
    static String readUnicodeStringAt(byte[] data, int pos) {
        int end = pos;
        while (end + 1 < data.length && (data[end] != 0 || data[end + 1] != 0)) {
            end += 2;
        }
        return new String(data, pos, end - pos, StandardCharsets.UTF_16LE);
    }

    /**
     * The next eight bytes of the stream (fewer at its end, the rest zero).
     */
    static byte[] readBytes8(Stream2 stream) {
        byte[] bytes = new byte[8];
        stream.read(bytes, 0, 8);
        return bytes;
    }

    /**
     * Whether the bytes start with the signature of an OLE compound file.
     */
    static boolean isOleFile(byte[] magic) {
        return FileMagic.valueOf(magic) == FileMagic.OLE2;
    }

    /**
     * A single-byte string up to its zero byte or the end of the data.
     */
    static String readAnsiString(byte[] data, int pos) {
        int end = pos;
        while (end < data.length && data[end] != 0) {
            end++;
        }
        return new String(data, pos, end - pos, ANSI);
    }
}
