/*
 * Builds a WmfImage from raw Block records, rasterizes it, crops it with setRectangle, and checks
 * that save and reload give the same pixels and the same bytes. A successful crop changes the
 * reported size and bounds and brings the settings list from 4 to 6 entries. A crop that runs past
 * the frame throws and leaves the list at 4.
 */
package com.belvovio.viewer.internal.wmf2;

import com.belvovio.viewer.internal.c.a.pd.internal.drawing3.ImageOptionsBase;
import com.belvovio.viewer.internal.codepages.Rectangle2;
import com.belvovio.viewer.internal.c.a.pd.internal.emf.StreamContainer;
import com.belvovio.viewer.internal.c.a.pd.internal.records.Block;
import com.belvovio.viewer.internal.c.a.pd.internal.records.EndBlock;
import com.belvovio.viewer.internal.exceptions.ArgumentOutOfRangeException;
import com.belvovio.viewer.internal.io.stream2.MemoryStream2;
import org.junit.jupiter.api.Test;

import java.awt.image.BufferedImage;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class WmfImageTest {
    /**
     * Each value is written low byte first, keeping 16 bits.
     */
    private static byte[] shorts(int... values) {
        byte[] data = new byte[values.length * 2];
        for (int i = 0; i < values.length; i++) {
            data[i * 2] = (byte) values[i];
            data[i * 2 + 1] = (byte) (values[i] >> 8);
        }
        return data;
    }

    /**
     * A 200 x 100 image with a red brush selected and a rectangle from (20,10) to (180,90).
     */
    private static WmfImage drawing() {
        WmfImage image = new WmfImage(200, 100);
        image.addRecord(new Block(0x02FC, shorts(0, 0x00FF, 0, 0)));
        image.addRecord(new Block(0x012D, shorts(0)));
        // Bottom 90, right 180, top 10, left 20 give the rectangle (20,10)-(180,90).
        image.addRecord(new Block(0x041B, shorts(90, 180, 10, 20)));
        image.addRecord(new EndBlock());
        return image;
    }

    @Test
    void sizeRecordsRasterizeCropAndSave() {
        WmfImage image = drawing();
        assertEquals(200, image.getWidth());
        assertEquals(100, image.getHeight());
        assertEquals(32768L, image.getFileFormat());
        // The only object is the brush created by the first block.
        assertEquals(1, image.getImageData().getNumObjects());

        BufferedImage page = image.rasterize(new ImageOptionsBase(), 0, null).getImage();
        // (100,50) is inside the rectangle and filled red, x 20 lies on its left edge, and (5,5)
        // is outside it.
        assertEquals(0xffff0000, page.getRGB(100, 50));
        assertEquals(0xff000000, page.getRGB(20, 50));
        assertEquals(0, page.getRGB(5, 5) >>> 24);

        // the right-bottom quarter: the image takes its size and bounds
        image.setRectangle(new Rectangle2(100, 50, 100, 50));
        assertEquals(100, image.getWidth());
        assertEquals(50, image.getHeight());
        assertEquals(100, image.getBounds().getWidth());
        assertEquals(50, image.getBounds().getHeight());
        page = image.rasterize(new ImageOptionsBase(), 0, null).getImage();
        assertEquals(100, page.getWidth());
        assertEquals(0xffff0000, page.getRGB(25, 20));
        assertEquals(0xff000000, page.getRGB(80, 20));
        assertEquals(0, page.getRGB(95, 45) >>> 24);

        MemoryStream2 saved = new MemoryStream2();
        // The cropped image is saved, then loaded through a StreamContainer and cacheData, and it
        // must keep the crop size, all 6 settings and the pixel (50,20), which maps to (150,70).
        image.save(saved);
        WmfImage loaded = new WmfImage();
        loaded.setDataStreamContainer(new StreamContainer(new MemoryStream2(saved.toByteArray())));
        loaded.cacheData();
        assertEquals(100, loaded.getWidth());
        assertEquals(6, loaded.getSettings().size());
        assertEquals(0xffff0000, loaded.rasterize(new ImageOptionsBase(), 0, null).getImage().getRGB(50, 20));
        assertEquals(0xffff0000, loaded.createImage(null).getImage().getRGB(50, 20));
        MemoryStream2 again = new MemoryStream2();
        loaded.save(again);
        // A second save of the loaded copy must match the first save byte for byte.
        assertArrayEquals(saved.toByteArray(), again.toByteArray());
    }

    @Test
    void cropOutsideTheFrameIsRefused() {
        WmfImage image = drawing();
        // A negative x is refused.
        assertThrows(ArgumentOutOfRangeException.class, () -> image.setRectangle(new Rectangle2(-1, 0, 50, 50)));
        // 150 + 51 = 201, which passes the 200-wide frame.
        assertThrows(ArgumentOutOfRangeException.class, () -> image.setRectangle(new Rectangle2(150, 0, 51, 50)));
        // 60 + 41 = 101, which passes the 100-high frame.
        assertThrows(ArgumentOutOfRangeException.class, () -> image.setRectangle(new Rectangle2(0, 60, 10, 41)));
        assertEquals(4, image.getSettings().size());
    }
}
