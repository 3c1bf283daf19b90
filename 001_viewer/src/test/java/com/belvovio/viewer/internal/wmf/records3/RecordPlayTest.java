/*
 * Checks that WMF drawing records turn little-endian word bodies into pixels on a BufferedImage.
 * Each test builds a body with words, hands the whole array to parseBody, then calls play with a
 * GraphicsRenderer, a fresh Metafile2 and an index, and samples single pixels to see what was
 * painted. The last test checks that bad bodies, and records played without a parsed body, throw
 * ViewerException with fixed messages.
 */
package com.belvovio.viewer.internal.wmf.records3;

import com.belvovio.viewer.internal.c.a.cd.g.fontdata.RectangleRegion;
import com.belvovio.viewer.internal.c.a.cd.g.render.GraphicsContext;
import com.belvovio.viewer.internal.core.engine.shared.imaging.exceptions.ViewerException;
import com.belvovio.viewer.internal.graphics.render.GraphicsRenderer;
import com.belvovio.viewer.internal.metafile3.Metafile2;
import org.junit.jupiter.api.Test;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import static org.junit.jupiter.api.Assertions.*;

class RecordPlayTest {
    /**
     * Each int becomes two bytes, low byte first, and only its low 16 bits are kept: 12 gives 0C
     * 00, and 0xFFFF gives FF FF, which the negativeCount case below depends on.
     */
    private static byte[] words(int... words) {
        byte[] bytes = new byte[words.length * 2];
        for (int i = 0; i < words.length; i++) {
            bytes[2 * i] = (byte) words[i];
            bytes[2 * i + 1] = (byte) (words[i] >> 8);
        }
        return bytes;
    }

    @Test
    void parsesAndPlaysOntoRenderer() throws Exception {
        // The gray fill lets untouched pixels be told apart from the white fill and the black
        // outline that the records paint.
        BufferedImage image = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.GRAY);
        g.fillRect(0, 0, 20, 20);
        GraphicsRenderer renderer = new GraphicsRenderer(new GraphicsContext(g, 20, 20));
        Metafile2 metafile = new Metafile2();

        RoundRectRecord box = new RoundRectRecord();
        // The assertions expect the inside of this shape at (6,6) to be white and the pixel at
        // (6,2) to lie on its black outline.
        byte[] body = words(0, 0, 12, 12, 2, 2);
        box.parseBody(body, 0, body.length);
        box.play(renderer, metafile, 0);

        PolylineRecord line = new PolylineRecord();
        // A count of 3, then x,y pairs (15,1), (15,18) and (18,18). The vertical leg at x 15 is
        // the one the pixel (15,10) hits, while (17,10) lies off every segment.
        body = words(3, 15, 1, 15, 18, 18, 18);
        line.parseBody(body, 0, body.length);
        line.play(renderer, metafile, 1);
        g.dispose();

        assertEquals(Color.WHITE.getRGB(), image.getRGB(6, 6), "filled");
        assertEquals(Color.BLACK.getRGB(), image.getRGB(6, 2), "outlined");
        assertEquals(Color.BLACK.getRGB(), image.getRGB(15, 10), "polyline");
        assertEquals(Color.GRAY.getRGB(), image.getRGB(17, 10), "untouched");
    }

    @Test
    void framesARegionWidthByHeight() throws Exception {
        BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        GraphicsContext context = new GraphicsContext(g, 40, 40);
        int region = context.addObject(new RectangleRegion(new Rectangle(10, 10, 20, 20)));
        int brush = context.addObject(new GraphicsContext.Brush(Color.RED));
        GraphicsRenderer renderer = new GraphicsRenderer(context);
        StrokedPathRecord frame = new StrokedPathRecord();
        // Body words are 2, 6, then the brush and region handles returned by addObject. The two
        // pixel checks show that 6 sets the width of the vertical edges and 2 sets the height of
        // the horizontal ones.
        byte[] body = words(2, 6, brush, region);
        frame.parseBody(body, 0, body.length);
        frame.play(renderer, new Metafile2(), 0);
        g.dispose();

        // x 12 is two pixels inside the left edge at x 10, so it falls within the 6-wide frame (x
        // 10 to 15) and is red.
        assertEquals(Color.RED.getRGB(), image.getRGB(12, 20), "vertical edge 6 wide");
        // y 12 is past the 2-high top frame (y 10 to 11), so the pixel keeps the black that a new
        // TYPE_INT_RGB image starts with.
        assertEquals(Color.BLACK.getRGB(), image.getRGB(20, 12), "horizontal edge 2 high");
    }

    @Test
    void refusesBrokenBodies() {
        // The count word claims 10 points, but only three x,y pairs follow it.
        byte[] threePointsClaimingTen = words(10, 0, 0, 1, 1, 2, 2);
        ViewerException e = assertThrows(ViewerException.class,
                () -> new PolylineRecord().parseBody(threePointsClaimingTen, 0, threePointsClaimingTen.length));
        assertEquals("Point array broken.", e.getMessage());
        byte[] negativeCount = words(0xFFFF);
        // Only the 2-byte count word is passed, and its value is 0xFFFF.
        assertThrows(ViewerException.class, () -> new PolyPolygonRecord().parseBody(negativeCount, 0, 2));

        BufferedImage image = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
        GraphicsRenderer renderer = new GraphicsRenderer(new GraphicsContext(image.createGraphics(), 4, 4));
        // The record is played without parseBody ever being called.
        e = assertThrows(ViewerException.class, () -> new MetafileImageRecord(3).play(renderer, new Metafile2(), 0));
        assertEquals("MetafileImage broken.", e.getMessage());
        // An unparsed StrokedPathRecord fails with the same message text as MetafileImageRecord.
        e = assertThrows(ViewerException.class, () -> new StrokedPathRecord().play(renderer, new Metafile2(), 0));
        assertEquals("MetafileImage broken.", e.getMessage());
    }
}
