/*
 * Checks the image helpers used when writing XPS, and the paper-size lookup. Format checks
 * recognize the sample images. convertToJpeg returns PNG, JPEG and TIFF input unchanged,
 * re-encodes a BMP as JPEG, and gives an empty array for data it cannot decode. PaperSizes maps a
 * page size to a print-schema media name, or to the custom name when nothing matches.
 */
package com.belvovio.viewer.internal.xps;

import com.belvovio.viewer.internal.common.lib.imaging.internal.drawing6.FloatSize;
import com.belvovio.viewer.internal.imaging.render2.ImageCodec2;
import org.junit.jupiter.api.Test;

import java.util.Arrays;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ImageCodecsTest {
    @Test
    void detectsAndReencodesImagesAndNamesPaperSizes() throws Exception {
        byte[] png = XpsWritingTest.image("png");
        byte[] jpeg = XpsWritingTest.image("jpeg");
        byte[] tiff = XpsWritingTest.image("tiff");
        assertTrue(ImageCodecs.isPng(png));
        assertTrue(ImageCodecs.isJpeg(jpeg));
        assertTrue(ImageCodecs.isTiff(tiff));
        // assertSame shows these formats pass through as the same array, not a copy.
        assertSame(png, ImageCodecs.convertToJpeg(png));
        assertSame(jpeg, ImageCodecs.convertToJpeg(jpeg));
        assertSame(tiff, ImageCodecs.convertToJpeg(tiff));
        // A BMP is re-encoded, and the result passes both the codec detector and isJpeg.
        byte[] fromBmp = ImageCodecs.convertToJpeg(XpsWritingTest.image("bmp"));
        assertEquals(4, ImageCodec2.detectFormat(fromBmp));
        assertTrue(ImageCodecs.isJpeg(fromBmp));

        assertEquals("psk:NorthAmericaLetter", PaperSizes.findMediaSizeName(new FloatSize(612, 792)));
        // Fractional sizes such as this A4 entry are matched as well.
        assertEquals("psk:ISOA4", PaperSizes.findMediaSizeName(new FloatSize(595.28f, 841.89f)));
        assertEquals("psk:NorthAmericaMonarchEnvelope", PaperSizes.findMediaSizeName(new FloatSize(279, 540)));
        assertEquals("psk:CustomMediaSize", PaperSizes.findMediaSizeName(new FloatSize(100, 100)));
        // Width and height swapped do not match a portrait entry, so orientation matters to the
        // lookup.
        assertEquals("psk:CustomMediaSize", PaperSizes.findMediaSizeName(new FloatSize(842, 595)));
    }

    @Test
    void refusesMalformedImages() throws Exception {
        byte[] jpeg = XpsWritingTest.image("jpeg");
        // Without its APP0 segment, the frame marker comes first.
        int app0 = 2 + ((jpeg[4] & 0xFF) << 8 | jpeg[5] & 0xFF);
        byte[] bare = new byte[jpeg.length - app0];
        System.arraycopy(jpeg, 0, bare, 0, 2);
        System.arraycopy(jpeg, 2 + app0, bare, 2, jpeg.length - 2 - app0);
        // isJpeg rejects the stripped data, yet convertToJpeg still decodes it and writes a result
        // that passes.
        assertFalse(ImageCodecs.isJpeg(bare));
        byte[] redone = ImageCodecs.convertToJpeg(bare);
        assertTrue(ImageCodecs.isJpeg(redone));

        byte[] png = XpsWritingTest.image("png");
        // Cutting the last 12 bytes removes the PNG end chunk, and isPng then fails.
        assertFalse(ImageCodecs.isPng(Arrays.copyOf(png, png.length - 12)));
        // Unrecognized or truncated input gives an empty array instead of an exception.
        assertArrayEquals(new byte[0], ImageCodecs.convertToJpeg(new byte[]{1, 2, 3, 4}));
        assertArrayEquals(new byte[0], ImageCodecs.convertToJpeg(Arrays.copyOf(png, 20)));
    }
}
