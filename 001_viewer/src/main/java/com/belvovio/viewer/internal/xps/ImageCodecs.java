/*
 * Normalizes raw image bytes. convertToJpeg returns the data as is when ImageCodec2.detectFormat
 * reports code 4, 5 or 8 and the matching structural check (isJpeg, isPng or isTiff) accepts it.
 * Otherwise it decodes the bytes into a RasterImage2 and re-encodes them with encodeJpeg. The JPEG
 * and PNG checks walk marker segments or chunk headers with a BinaryReader over a MemoryStream2
 * and dispose the stream in finally. Decoding failures of the library's own Exception type become
 * an empty array instead of propagating.
 */
package com.belvovio.viewer.internal.xps;

import com.belvovio.viewer.internal.common.lib.imaging.internal.Exceptions.Exception;
import com.belvovio.viewer.internal.imaging.render2.ImageCodec2;
import com.belvovio.viewer.internal.common.lib.imaging.internal.codecs.ImageDataReader;
import com.belvovio.viewer.internal.c.a.i.internal.archive.RasterImage2;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.i.internal.binary.BinaryReader;
import com.belvovio.viewer.internal.c.a.i.internal.binary.ByteArrayUtil;
import com.belvovio.viewer.internal.io.stream2.MemoryStream2;

public final class ImageCodecs {
    private ImageCodecs() {

    }

    /**
     * Pixel formats 4, 5 and 8 are saved in their own format and 7 is saved as 5, so only the
     * default branch writes JPEG, at quality 100.
     */
    public static byte[] encodeJpeg(RasterImage2 image) {
        MemoryStream2 outputStream = new MemoryStream2();

        switch (image.getPixelFormat()) {
            case 4:
            case 5:
            case 8:
                image.saveToStream(outputStream, image.getPixelFormat());
                break;
            case 7:
                image.saveToStream(outputStream, 5);
                break;
            default:
                image.saveAsJpeg(outputStream, 100);
                break;
        }

        return ByteArrayUtil.toByteArray(outputStream);
    }

    public static byte[] convertToJpeg(byte[] rawData) {
        // Well-formed data is returned unchanged
        if (isWellFormed(rawData)) {
            return rawData;
        }

        try {
            RasterImage2 image = new RasterImage2(rawData);

            try {
                return encodeJpeg(image);
            } finally {
                // The image is disposed in finally whether encoding returns or throws.
                image.dispose();
            }
        } catch (Exception e) {
            return ByteArrayUtil.emptyArray();
        }
    }

    private static boolean isWellFormed(byte[] data) {
        switch (ImageCodec2.detectFormat(data)) {
            case 4:
                return isJpeg(data);
            case 5:
                return isPng(data);
            case 8:
                return isTiff(data);
        }

        // Any other detected format code counts as not well-formed, so the data goes on to be
        // decoded and re-encoded.
        return false;
    }

    public static boolean isJpeg(byte[] data) {
        MemoryStream2 stream = new MemoryStream2(data);

        try {
            BinaryReader reader = new BinaryReader(stream);
            reader.readSwappedInt(); // SOI

            int marker = reader.readSwappedInt();
            while (true) {
                // A frame marker other than DHT and DAC ends the search
                if ((marker & 0xFFFF & 0xFFF0) == 0xFFC0 && (marker & 0xFFFF) != 0xFFC4 && (marker & 0xFFFF) != 0xFFCC) {
                    return false;
                }

                // Reaching one of these APP markers before any frame marker accepts the data; this
                // switch compares the whole value read, not its low 16 bits.
                switch (marker) {
                    case 0xFFE0: // APP0
                    case 0xFFE1: // APP1
                    case 0xFFE2: // APP2
                    case 0xFFED: // APP13
                    case 0xFFEE: // APP14
                        return true;
                }

                // The segment length counts its own two length bytes, hence the skip of length - 2
                // below; for example a length of 16 skips 14 bytes of payload.
                int length = reader.readSwappedInt() & 0xFFFF;

                stream.seek(length - 2, 1); // relative to the current position
                marker = reader.readSwappedInt();
            }
        } finally {
            stream.dispose();
        }
    }

    public static boolean isPng(byte[] data) {
        MemoryStream2 stream = new MemoryStream2(data);

        try {
            BinaryReader reader = new BinaryReader(stream);
            stream.setPosition(8); // Signature

            String firstChunkName = "";
            String lastChunkName = "";
            boolean first = true;

            // Loops while at least 8 bytes remain for a length and a name; data shorter than 16
            // bytes never enters the loop and returns false because both names stay empty.
            while (stream.getPosition() <= stream.getLength() - 8) {
                long length = reader.readLong();
                String chunkName = StringHelper.decodeAnsi(reader.readAnsiChars(4));

                if (first) {
                    firstChunkName = chunkName;
                    first = false;
                }
                lastChunkName = chunkName;

                // Masking treats the length as an unsigned 32-bit value before adding the 4 CRC
                // bytes.
                stream.seek((length & 0xffffFFFFL) + 4, 1); // Data and CRC
            }

            return "IHDR".equals(firstChunkName) && "IEND".equals(lastChunkName);
        } finally {
            stream.dispose();
        }
    }

    public static boolean isTiff(byte[] data) {
        return new ImageDataReader(data).isSupported();
    }
}
