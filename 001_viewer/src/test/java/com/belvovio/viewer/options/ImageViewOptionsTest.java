/*
 * Tests JpgViewOptions and PngViewOptions: the default JPEG quality of 90, the size and
 * text-extraction setters, page files named from a {0} format given as a Path or a String, and
 * refusal of a null format or a null second delegate.
 */
package com.belvovio.viewer.options;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.*;

class ImageViewOptionsTest {
    @TempDir
    Path dir;

    @Test
    void jpgAndPngOptionsHoldSizesAndWritePages() throws Exception {
        // The format can be given as a Path here and as a String for PngViewOptions.
        JpgViewOptions jpg = new JpgViewOptions(dir.resolve("p_{0}.jpg"));
        assertEquals(90, jpg.getQuality());
        jpg.setQuality((byte) 75);
        jpg.setWidth(640);
        jpg.setMaxHeight(480);
        jpg.setExtractText(true);
        assertEquals(75, jpg.getQuality());
        assertEquals(640, jpg.getWidth());
        assertEquals(480, jpg.getMaxHeight());
        assertTrue(jpg.isExtractText());

        PngViewOptions png = new PngViewOptions(dir + "/p_{0}.png");
        png.setMaxWidth(800);
        assertEquals(800, png.getMaxWidth());
        // A height that was never set reads as 0.
        assertEquals(0, png.getHeight());

        // Each page opens and closes its own stream, so p_2.jpg holds only the byte 2.
        for (int page = 1; page <= 2; page++) {
            OutputStream out = jpg.getPageStreamFactory().createPageStream(page);
            out.write(page);
            jpg.getPageStreamFactory().closePageStream(page, out);
        }
        OutputStream out = png.getPageStreamFactory().createPageStream(7);
        out.write(7);
        png.getPageStreamFactory().closePageStream(7, out);
        assertArrayEquals(new byte[]{2}, Files.readAllBytes(dir.resolve("p_2.jpg")));
        assertArrayEquals(new byte[]{7}, Files.readAllBytes(dir.resolve("p_7.png")));

        assertThrows(IllegalArgumentException.class, () -> new PngViewOptions((String) null));
        // Even with a page-stream function given, a null second argument is refused.
        assertThrows(IllegalArgumentException.class, () -> new JpgViewOptions(p -> null, null));
    }
}
