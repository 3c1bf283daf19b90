/*
 * Feeds hex-encoded WebP lossless bitstreams to LosslessDecoder, checks the decoded pixels, and
 * drives its alpha-plane path directly. decode runs decodeAll over a memory stream with a fresh
 * image info and memory manager. argb packs the four bytes at a pixel's offset with the first byte
 * highest, so results compare as 0xAARRGGBB. alpha configures an image info for an alpha-only
 * frame, lets fillPixels fill a configured frame, and copies the fourth buffer out. The cases
 * cover one pixel, images that exercise each transform, refusals, and the alpha filters.
 */
package com.belvovio.viewer.internal.webp.lossless;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.belvovio.viewer.internal.c.a.i.internal.bitio.WebpImageInfo;
import com.belvovio.viewer.internal.c.a.i.internal.frames2.FrameDecoder;
import com.belvovio.viewer.internal.components.external.imaging.exceptions.DisposableIterator;
import com.belvovio.viewer.internal.io.stream2.MemoryStream2;
import com.belvovio.viewer.internal.memory2.MemoryManager;

import java.util.HexFormat;
import org.junit.jupiter.api.Test;

class LosslessDecoderTest {
    private static FrameDecoder decode(String hex) {
        return new LosslessDecoder(new MemoryStream2(HexFormat.of().parseHex(hex)), new WebpImageInfo(),
                new MemoryManager()).decodeAll();
    }

    private static int argb(FrameDecoder frame, int x, int y) {
        int offset = frame.computeOffset(x, y);
        int value = 0;
        for (int i = 0; i < 4; i++) {
            // The shift builds the value from the bytes in buffer order, so bytes FF FF 00 00
            // become 0xFFFF0000.
            value = value << 8 | frame.releaseResources()[0].getByte(offset + i) & 0xff;
        }
        return value;
    }

    @Test
    void decodesOnePixelWithSimpleCodes() {
        // 1x1, no transform, five one-symbol codes: G=00 R=FF B=00 A=FF
        FrameDecoder frame = decode("2f000000102840ff0bd0ff00");
        assertEquals(1, frame.getWidth());
        assertEquals(0xFFFF0000, argb(frame, 0, 0));
    }

    @Test
    void undoesTransformsAndBackwardReferences() {
        // 8x8, pixel (x*30, y*20 + x, 100 + x + y, 255): subtract green, predictor, cross colour,
        // normal codes and backward references
        FrameDecoder frame = decode("2f07c001000d6544ff631451f0fe0708b38d3687f9d3deef04c643209004bbfe0e3101c876be01");
        for (int y = 0; y < 8; y++) {
            for (int x = 0; x < 8; x++) {
                // For x = 2, y = 3 the expected pixel is red 60, green 62, blue 105, giving
                // 0xFF3C3E69.
                assertEquals(0xFF000000 | x * 30 << 16 | (y * 20 + x) << 8 | 100 + x + y, argb(frame, x, y));
            }
        }
        // 17x9 chequerboard of red and green: colour indexing, eight pixels bundled in a byte
        frame = decode("2f100002000fb0fff31ff31f1508b26d3ec8498ef40811fd2798a4a9b66394da7700");
        for (int y = 0; y < 9; y++) {
            for (int x = 0; x < 17; x++) {
                // Cells where x + y is even are red, and odd ones are green.
                assertEquals((x + y) % 2 == 0 ? 0xFFFF0000 : 0xFF00FF00, argb(frame, x, y));
            }
        }
        // 40x20 in 16 colours: colour indexing (two pixels a byte) under a predictor, which works
        // on the 20 bundled columns
        frame = decode("2f27c004007f20164cfc7147d099c23c0ccafc67b44b000431e0ffd84344ffd350d44892329bfb2f683803e4df1359e03b0311a1"
                + "b06ddb267b27ed19082e0f9e9f0ee839e0086d042e1997683ba0a0f7e24d98823e1258fecef7b6f993efdbb69ffcb48d8f0400");
        for (int y = 0; y < 20; y++) {
            for (int x = 0; x < 40; x++) {
                // The colour index i steps every three columns and every two rows. For x = 7, y =
                // 5, i = (6 + 2) % 16 = 8, so the pixel is red 120, green 135, blue 320 % 256 =
                // 64.
                int i = (x / 3 * 3 + y / 2) % 16;
                assertEquals(0xFF000000 | i * 15 << 16 | (255 - i * 15) << 8 | i * 40 % 256, argb(frame, x, y));
            }
        }
    }

    @Test
    void refusesBadSignatureAndTooManyTransforms() {
        // With the first byte changed from 2f to 2e, decodeAll returns null instead of throwing,
        // while too many transforms do throw.
        assertNull(decode("2e000000102840ff0bd0ff00"));
        // five "subtract green" transforms
        assertEquals("Error decoding lossless image: incorrect number of transforms",
                assertThrows(DisposableIterator.class, () -> decode("2f000000106d1b")).getMessage());
    }

    private static byte[] alpha(int method, int filter, byte[] data, int width, int height) {
        WebpImageInfo info = new WebpImageInfo();
        info.setAlpha(true);
        info.setFrameSize(width, height);
        // Method 0 takes the data as raw or filtered bytes and method 1 reads a lossless stream;
        // the filter value picks the filter, as the cases below show.
        info.setPartitionFlags(method);
        info.setBitDepthFlags(filter);
        MemoryManager memory = new MemoryManager();
        FrameDecoder frame = new FrameDecoder(memory);
        // The frame is configured to the same size before fillPixels writes into it.
        frame.configure(width, height, 0);
        new LosslessDecoder(new MemoryStream2(data), info, memory).fillPixels(frame);
        byte[] plane = new byte[width * height];
        // Alpha is read from the fourth buffer returned by releaseResources, one byte per pixel,
        // width * height bytes in row order.
        for (int i = 0; i < plane.length; i++) {
            plane[i] = frame.releaseResources()[3].getByte(i);
        }
        return plane;
    }

    @Test
    void fillsAlphaPlaneRawFilteredAndLossless() {
        byte[] raw = {10, 5, 1, 20, 2, 3};
        // Filter 0 leaves the raw bytes unchanged.
        assertArrayEquals(raw, alpha(0, 0, raw, 3, 2));
        // Filter 1 adds the left neighbour, and the first column of later rows adds the pixel
        // above: 5 + 10 = 15, 1 + 15 = 16, 20 + 10 = 30, 2 + 30 = 32, 3 + 32 = 35.
        assertArrayEquals(new byte[] {10, 15, 16, 30, 32, 35}, alpha(0, 1, raw, 3, 2));
        // Filter 2 treats the first row like filter 1 and then adds the pixel above: 2 + 15 = 17,
        // 3 + 16 = 19.
        assertArrayEquals(new byte[] {10, 15, 16, 30, 17, 19}, alpha(0, 2, raw, 3, 2));
        // gradient: 2 + clip(30 + 15 - 10) = 37, 3 + clip(37 + 16 - 15) = 41
        assertArrayEquals(new byte[] {10, 15, 16, 30, 37, 41}, alpha(0, 3, raw, 3, 2));
        // lossless, with no header of its own: the pixel's green (81) is the alpha
        assertArrayEquals(new byte[] {(byte) 0x81}, alpha(1, 0, HexFormat.of().parseHex("6860ff0bd0ff00"), 1, 1));
    }
}
