/*
 * Checks three export helpers on their own: save-option objects that refuse every format but their
 * own, a dithering routine that turns an RGB image into a pattern of 0 and 1 samples, and a stream
 * provider that creates the missing parent folder of its path. Each test builds its own inputs and
 * shares no state with the others.
 */
package com.belvovio.viewer.internal.visio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belvovio.viewer.internal.c.a.i.internal.archive.RasterImage2;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.Raster;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExportOptionsTest {
    @Test
    void saveOptionsKeepTheirOwnFormatOnly() throws Exception {
        XpsSaveOptions xps = new XpsSaveOptions();
        assertEquals(9, xps.getSaveFormat());
        // Setting another class's format throws IllegalStateException, and the test compares its
        // message key exactly, so a change to that key text breaks this assertion.
        assertEquals("savexpsformaterr", assertThrows(IllegalStateException.class, () -> xps.setSaveFormat(14)).getMessage());
        XamlSaveOptions xaml = new XamlSaveOptions();
        assertEquals(14, xaml.getSaveFormat());
        assertEquals("savexamlformaterr", assertThrows(IllegalStateException.class, () -> xaml.setSaveFormat(9)).getMessage());
        assertEquals(Locale.US, TiffWriteParamFactory.create().getLocale());
    }

    @Test
    void ditherTurnsGreyIntoAPatternOfBlackAndWhite() {
        BufferedImage source = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = source.createGraphics();
        g.setColor(new Color(128, 128, 128));
        g.fillRect(0, 0, 8, 4);
        g.setColor(Color.WHITE);
        g.fillRect(0, 4, 8, 4);
        g.dispose();
        // The top four rows are mid-grey and the bottom four are white. Summing band 0 over the
        // grey rows counts the 1 samples, so 16 means half of the 32 grey pixels come out white.
        Raster out = StrokeStyle.dither(new RasterImage2(source)).getData();
        int whiteInGrey = 0;
        for (int y = 0; y < 4; y++)
            for (int x = 0; x < 8; x++)
                whiteInGrey += out.getSample(x, y, 0);
        assertEquals(16, whiteInGrey);
        // Pure white must stay 1 at every pixel of a white row, with no dither pattern in it.
        for (int x = 0; x < 8; x++)
            assertEquals(1, out.getSample(x, 6, 0));
    }

    @Test
    void streamProviderCreatesTheFolderOfItsPath(@TempDir Path dir) throws Exception {
        StreamProviderOptions options = new StreamProviderOptions();
        options.defaultPath = dir.resolve("a").resolve("b.bin").toString();
        ViewerStreamProvider provider = new ViewerStreamProvider();
        // open fills options.streamProvider, which the next line uses. Folder a does not exist in
        // the temp dir before this call.
        provider.open(options);
        options.streamProvider.write(new byte[]{1, 2, 3}, 0, 3);
        // close takes the same options object, and the size check expects all three written bytes
        // to be in the file after it.
        provider.close(options);
        assertTrue(Files.isDirectory(dir.resolve("a")));
        assertEquals(3, Files.size(dir.resolve("a").resolve("b.bin")));
    }
}
