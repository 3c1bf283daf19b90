/*
 * Builds WMF and EMF files byte by byte in memory, opens them with Metafile2.open, and checks the
 * returned class, format type, size metrics and rendered pixels. The wmf and emf builders share
 * one ByteArrayOutputStream and reset it first. Any bytes that must outlive a later build, such as
 * the inner EMF, are therefore taken with toByteArray before the next reset.
 */
package com.belvovio.viewer.internal.wmf.view;

import com.belvovio.viewer.internal.c.a.e.a.graphics.Canvas2;
import com.belvovio.viewer.internal.emf.error.EmfException;
import org.junit.jupiter.api.Test;

import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class Metafile2Test {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    /**
     * ByteArrayOutputStream.write(int) keeps only the low 8 bits, so each value is written low
     * byte then high byte.
     */
    private void shorts(int... values) {
        for (int v : values) {
            out.write(v);
            out.write(v >> 8);
        }
    }

    /**
     * Each int is written as two shorts, low half first, which gives a little-endian 32-bit value.
     */
    private void ints(int... values) {
        for (int v : values) {
            shorts(v, v >> 16);
        }
    }

    /**
     * A WMF: optional placeable header (box 0,0,1440,720 at 1440 per inch), the header, then
     * window extent, a line, a rectangle, an ellipse, a polyline and the end record.
     */
    private byte[] wmf(boolean placeable) {
        out.reset();
        if (placeable) {
            ints(0x9AC6CDD7);
            shorts(0, 0, 0, 1440, 720, 1440, 0, 0, 0x55C1);
        }
        shorts(1, 9, 0x300);
        // File size in words: a 9-word header plus records of 5, 5, 5, 7, 7, 10 and 3 words gives
        // 51.
        ints(51);
        shorts(0);
        // The largest record is the 10-word polyline.
        ints(10);
        shorts(0);
        // Each record is a size in words, then the function word, then its parameters; 5 is 3 plus
        // 2 parameters.
        ints(5);
        shorts(0x20C, 720, 1440);
        ints(5);
        shorts(0x214, 0, 0);
        ints(5);
        shorts(0x213, 720, 1440);
        ints(7);
        shorts(0x41B, 600, 1200, 100, 100);
        ints(7);
        shorts(0x418, 600, 1200, 100, 100);
        // The size is 3 plus 7 words: a count of 3, then the points (0,0), (100,0) and (100,100).
        ints(10);
        shorts(0x325, 3, 0, 0, 100, 0, 100, 100);
        ints(3);
        shorts(0);
        return out.toByteArray();
    }

    @Test
    void opensWmfAndEmf() {
        // With the placeable header, the format type is 2; without it, the format type is 1.
        MetafilePageView page = (MetafilePageView) Metafile2.open(new ByteArrayInputStream(wmf(true)));
        assertEquals(2, page.getFormatType());
        assertEquals(1440f, page.getDpi());
        // A 1440 x 720 box at 1440 per inch is 1 x 0.5 inches, which is 96 x 48 at 96 per inch.
        assertEquals(new java.awt.geom.Rectangle2D.Float(0, 0, 96, 48), page.getBounds());
        assertEquals(1440, page.getFrameWidth());
        assertEquals(720, page.getFrameHeight());

        MetafilePageView bare = (MetafilePageView) Metafile2.open(new ByteArrayInputStream(wmf(false)));
        assertEquals(1, bare.getFormatType());
        assertEquals(1440, bare.getFrameWidth());

        // The frame width 99 matches the right edge of the header bounds 0,0,99,49.
        EmfMetafile emf = (EmfMetafile) Metafile2.open(new ByteArrayInputStream(emf(false, 200)));
        assertFalse(emf.isBitmap());
        assertEquals(3, emf.getFormatType());
        assertEquals(99, emf.getFrameWidth());

        // Sixty-four zero bytes match neither format and end in EmfException.
        assertThrows(EmfException.class, () -> Metafile2.open(new ByteArrayInputStream(new byte[64])));
    }

    /**
     * An EMF 100 x 50 pixels (frame 26.46 x 12.96 mm at 1920 x 1080 pixels for 508 x 286 mm), a
     * rectangle from (10,10) to (50,30), optionally an EMF+ header comment (dual), then the end
     * record; maxBytes is the header's byte count, which caps the record size.
     */
    private byte[] emf(boolean plus, int maxBytes) {
        out.reset();
        // maxBytes goes into the header's byte count. At 20 it is smaller than the 24-byte
        // rectangle record that follows, and the second test expects that case to be refused.
        ints(1, 88, 0, 0, 99, 49, 0, 0, 2646, 1296, 0x464D4520, 0x10000, maxBytes, 2, 1, 0, 0, 0, 1920, 1080, 508, 286);
        // A rectangle record of type 43 and 24 bytes: 8 bytes of type and size, then the box
        // 10,10,50,30.
        ints(43, 24, 10, 10, 50, 30);
        if (plus) {
            ints(70, 44, 36, 0x2B464D45);
            shorts(0x4001, 1);
            ints(28, 16, 0xDBC01002, 0, 96, 96);
        }
        // The end record is type 14 and 20 bytes long.
        ints(14, 20, 0, 16, 20);
        return out.toByteArray();
    }

    @Test
    void emfPlusHeaderEmbeddedEmfAndRecordSizeLimit() {
        EmfMetafile dual = (EmfMetafile) Metafile2.open(new ByteArrayInputStream(emf(true, 200)));
        assertEquals(5, dual.getFormatType());
        assertEquals(96f, dual.getNativeWidth());

        // a WMF without placeable header whose comment escape carries the EMF takes the EMF's metrics
        byte[] inner = emf(false, 200);
        // inner is a copy taken before this reset, so it survives the rebuild.
        out.reset();
        shorts(1, 9, 0x300);
        // Worked numbers: inner is 88 + 24 + 20 = 132 bytes, so the escape record is 3 + (38 +
        // 132) / 2 = 88 words, and the file size is 9 + 88 + 3 = 100.
        ints(9 + 3 + (38 + inner.length) / 2 + 3);
        shorts(0);
        // The largest record is the escape record that carries the EMF.
        ints(3 + (38 + inner.length) / 2);
        shorts(0);
        ints(3 + (38 + inner.length) / 2);
        // After the function word and the escape code, the byte count covers 34 bytes of comment
        // header (three ints, one short, five ints) plus the EMF; with the two escape words this
        // gives the (38 + length) / 2 used above.
        shorts(0x626, 15, 34 + inner.length);
        ints(0x43464D57, 1, 0x10000);
        shorts(0);
        ints(0, 1, inner.length, 0, inner.length);
        out.write(inner, 0, inner.length);
        ints(3);
        shorts(0);
        // The page takes its frame width from the embedded EMF rather than from the WMF header.
        MetafilePageView page = (MetafilePageView) Metafile2.open(new ByteArrayInputStream(out.toByteArray()));
        assertTrue(page.hasExtraHeader());
        assertEquals(99, page.getFrameWidth());
        assertEquals(dual.getWidthMm(), page.getWidthMm());

        // A byte count of 20 is below the rectangle record's 24.
        assertThrows(EmfException.class, () -> Metafile2.open(new ByteArrayInputStream(emf(false, 20))));
    }

    @Test
    void rendersTheDrawing() {
        // At 96 per inch the image is 96 x 48. Device units scale by 96/1440 = 1/15, so the
        // rectangle (100,100)-(1200,600) lands at about (6.7,6.7)-(80,40).
        Metafile2 page = Metafile2.open(new ByteArrayInputStream(wmf(true)));
        BufferedImage image = (BufferedImage) page.toRenderedImage();
        assertEquals(96, image.getWidth());
        assertEquals(48, image.getHeight());
        // rectangle outline at x 100/15, inside filled white, outside left transparent
        assertEquals(0xff000000, image.getRGB(7, 20));
        assertEquals(0xffffffff, image.getRGB(40, 10));
        assertEquals(0, image.getRGB(3, 30) >>> 24);
        // the line from (0,0) to (1440,720), under the filled rectangle, shows below it at (88,44)
        assertEquals(0xff000000, image.getRGB(88, 44));
        assertEquals(0xffffffff, image.getRGB(48, 24));

        BufferedImage target = new BufferedImage(192, 96, BufferedImage.TYPE_INT_ARGB);
        // Each earlier sample point is doubled: (176,88), and (80,20) inside. x 8 is still left of
        // the scaled edge at about 13.3.
        page.play(Canvas2.wrap(target.createGraphics()), AffineTransform.getScaleInstance(2, 2));
        assertEquals(0xff000000, target.getRGB(176, 88));
        assertEquals(0xffffffff, target.getRGB(80, 20));
        assertEquals(0, target.getRGB(8, 60) >>> 24);

        // The rectangle runs from 10 to 50: x 10 is on its edge, x 30 inside, and x 70 outside.
        BufferedImage emf = (BufferedImage) Metafile2.open(new ByteArrayInputStream(emf(false, 200))).toRenderedImage();
        assertEquals(101, emf.getWidth());
        assertEquals(0xff000000, emf.getRGB(10, 20));
        assertEquals(0xffffffff, emf.getRGB(30, 20));
        assertEquals(0, emf.getRGB(70, 20) >>> 24);
    }
}
