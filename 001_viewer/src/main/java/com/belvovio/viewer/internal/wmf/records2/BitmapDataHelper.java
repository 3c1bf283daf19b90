package com.belvovio.viewer.internal.wmf.records2;

import com.belvovio.viewer.internal.binarywriter.RecordWriter;
import com.belvovio.viewer.internal.binarywriter.WmfBinaryReader;
import com.belvovio.viewer.internal.ext.lib.imaging.formats.wmf.records.BitmapData;

/**
 * Reads and writes the device-dependent bitmap (type, width, height, bytes per scan line, planes,
 * bits per pixel, then the bits) that some records carry after their fixed fields.
 */
final class BitmapDataHelper {

    private BitmapDataHelper() {
    }

    /**
     * With headerOnly the 4-byte bits pointer follows the header instead of the bits; otherwise
     * the bits fill height scan lines, each rounded up to 16 bits.
     */
    static void readBitmap(BitmapData bitmap, WmfBinaryReader reader, boolean headerOnly) {
        bitmap.setType(reader.readShort());
        bitmap.setWidth(reader.readShort());
        bitmap.setHeight(reader.readShort());
        bitmap.setWidthBytes(reader.readShort());
        bitmap.setPlanes((byte) reader.readByte());
        bitmap.setBitsPixel((byte) reader.readByte());
        if (headerOnly) {
            bitmap.setBits(reader.readBytes(4));
        } else {
            int stride = ((bitmap.getWidth() * (bitmap.getBitsPixel() & 0xFF) + 15) >> 4) << 1;
            bitmap.setBits(reader.readBytes(stride * bitmap.getHeight()));
        }
    }

    static void writeBitmap(BitmapData bitmap, RecordWriter writer) {
        writer.writeShort(bitmap.getType());
        writer.writeShort(bitmap.getWidth());
        writer.writeShort(bitmap.getHeight());
        writer.writeShort(bitmap.getWidthBytes());
        writer.writeBytes(new byte[]{bitmap.getPlanes(), bitmap.getBitsPixel()});
        writer.writeBytes(bitmap.getBits());
    }
}
