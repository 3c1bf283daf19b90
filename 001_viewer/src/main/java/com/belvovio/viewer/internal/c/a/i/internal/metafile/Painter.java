package com.belvovio.viewer.internal.c.a.i.internal.metafile;

import com.belvovio.viewer.internal.c.a.i.internal.archive.RasterImage2;

import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * Redraws rasters at another pixel size.
 */
public class Painter {
    /**
     * A new raster of the given size holding the source scaled to fit, smoothed (bilinear) when
     * antialiased, nearest-neighbour otherwise.
     */
    public RasterImage2 paint(RasterImage2 source, int width, int height, boolean antialiased) {
        RasterImage2 target = new RasterImage2(width, height);
        Graphics2D g = target.getImage().createGraphics();
        try {
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, antialiased
                    ? RenderingHints.VALUE_INTERPOLATION_BILINEAR : RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
            g.drawImage(source.getImage(), 0, 0, width, height, null);
        } finally {
            g.dispose();
        }
        return target;
    }
}
