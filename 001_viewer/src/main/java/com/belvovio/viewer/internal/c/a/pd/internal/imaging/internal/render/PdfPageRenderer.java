package com.belvovio.viewer.internal.c.a.pd.internal.imaging.internal.render;

import com.belvovio.viewer.internal.c.a.e.a.graphics.Canvas2;
import com.belvovio.viewer.internal.c.a.pd.internal.codecoptions.RenderOptions;
import com.belvovio.viewer.internal.c.a.pd.internal.drawing3.OffsetStream;
import com.belvovio.viewer.internal.codepages.Rectangle2;
import com.belvovio.viewer.internal.c.a.pd.internal.emf.StreamContainer;
import com.belvovio.viewer.internal.c.a.pd.internal.imaging.internal.metafile2.PsdWriter;
import com.belvovio.viewer.internal.c.a.pd.internal.imaging.internal.shapes2.Page2;
import com.belvovio.viewer.internal.io.stream2.MemoryStream2;
import com.belvovio.viewer.internal.wmf.view.Metafile2;
import com.belvovio.viewer.internal.wmf2.WmfImage;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;

/**
 * Draws a WMF image: its records are written as a WMF file, opened as a metafile view and played
 * scaled onto the target. A WMF has one page.
 */
public class PdfPageRenderer {
    private final WmfImage image;

    public PdfPageRenderer(WmfImage image, int pageIndex) {
        this.image = image;
    }

    /**
     * Plays the image onto the canvas, scaled to the image's size.
     */
    public static void renderTo(Canvas2 canvas, WmfImage image, StreamContainer container, int pageNumber) {
        synchronized (container.getSyncRoot()) {
            play(canvas, image, image.getWidth(), image.getHeight());
        }
    }

    /**
     * Draws the page at the options' size (the image's size where they give none) over their
     * background colour, and cuts out the bounds when given.
     */
    public Page2 rasterizeVector(RenderOptions options, Rectangle2 bounds) {
        int width = options != null && options.getPageWidth() > 0 ? options.getPageWidth() : image.getWidth();
        int height = options != null && options.getPageHeight() > 0 ? options.getPageHeight() : image.getHeight();
        BufferedImage page = new BufferedImage(Math.max(width, 1), Math.max(height, 1), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = page.createGraphics();
        if (options != null && options.getBackgroundColor().toArgb() != 0) {
            g.setColor(options.getBackgroundColor().toAwtColor());
            g.fillRect(0, 0, page.getWidth(), page.getHeight());
        }
        play(Canvas2.wrap(g), image, width, height);
        g.dispose();
        if (bounds != null) {
            page = page.getSubimage(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
        }
        return new Page2(page);
    }

    private static void play(Canvas2 canvas, WmfImage image, int width, int height) {
        MemoryStream2 data = new MemoryStream2();
        new PsdWriter(new OffsetStream(data)).writeImage(image);
        Metafile2 metafile = Metafile2.open(new ByteArrayInputStream(data.toByteArray()));
        metafile.getBounds();
        AffineTransform transform = AffineTransform.getScaleInstance((double) width / metafile.getWidth15(),
                (double) height / metafile.getHeight15());
        transform.translate(-metafile.getX(), -metafile.getY());
        metafile.play(canvas, transform);
    }
}
