package com.belvovio.viewer.internal.imaging.render2;

import com.belvovio.viewer.internal.c.a.i.internal.archive.RasterImage2;
import com.belvovio.viewer.internal.drawing5.BrushOperation;
import com.belvovio.viewer.internal.io.stream2.MemoryStream2;

/**
 * 8×8 hatch patterns, one byte per row with the leftmost pixel in the high bit.
 */
public final class HatchMasks {
    private static final int[][] PATTERNS = {
            {0xFF, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00}, // horizontal
            {0x80, 0x80, 0x80, 0x80, 0x80, 0x80, 0x80, 0x80}, // vertical
            {0x80, 0x40, 0x20, 0x10, 0x08, 0x04, 0x02, 0x01}, // forward diagonal
            {0x01, 0x02, 0x04, 0x08, 0x10, 0x20, 0x40, 0x80}, // backward diagonal
            {0xFF, 0x80, 0x80, 0x80, 0x80, 0x80, 0x80, 0x80}, // cross
            {0x81, 0x42, 0x24, 0x18, 0x18, 0x24, 0x42, 0x81}, // diagonal cross
    };

    private HatchMasks() {
    }

    /**
     * The brush's pattern as an 8×8 PNG: set bits in the fore colour, the rest in the back colour.
     */
    public static byte[] getHatchMask(BrushOperation brush) {
        int[] rows = PATTERNS[brush.getHatchStyle()];
        RasterImage2 image = new RasterImage2(8, 8);
        MemoryStream2 stream = new MemoryStream2();
        try {
            for (int y = 0; y < 8; y++) {
                for (int x = 0; x < 8; x++) {
                    boolean set = (rows[y] & (0x80 >> x)) != 0;
                    image.getImage().setRGB(x, y, (set ? brush.getForeColor() : brush.getBackColor()).toArgb());
                }
            }
            image.saveToStream(stream, 5);
            return stream.toArray();
        } finally {
            image.dispose();
        }
    }
}
