package com.belvovio.viewer.internal.drawing.paths;

import com.belvovio.viewer.internal.c.a.i.internal.archive.RasterImage2;
import com.belvovio.viewer.internal.c.a.i.internal.metafile.Painter;
import com.belvovio.viewer.internal.c.a.i.internal.paths.CanvasItem;
import com.belvovio.viewer.internal.io.stream2.MemoryStream2;

/**
 * An encoded image placed in a rectangle of the page.
 */
public class RenderCanvas extends CanvasItem {
    private final byte[] image;

    public RenderCanvas(byte[] image, com.belvovio.viewer.internal.drawing6.RectF bounds) {
        this.image = image;
        setBounds(bounds);
    }

    public byte[] getImage() {
        return image;
    }

    /**
     * The image ready for the page: null when there is no image data, this node when keepSource
     * is set or the bounds are empty, otherwise a PNG redrawn by the painter at the bounds' size
     * in whole pixels.
     */
    public RenderCanvas render(NodeVisitor visitor, Painter painter, boolean keepSource, boolean antialiased) {
        if (image == null || image.length == 0) {
            return null;
        }
        int width = (int) Math.ceil(getBounds().getWidth());
        int height = (int) Math.ceil(getBounds().getHeight());
        if (keepSource || width <= 0 || height <= 0) {
            return this;
        }
        RasterImage2 source = new RasterImage2(image);
        RasterImage2 scaled = null;
        MemoryStream2 stream = new MemoryStream2();
        try {
            scaled = painter.paint(source, width, height, antialiased);
            scaled.saveToStream(stream, 5);
            return new RenderCanvas(stream.toArray(), getBounds().copy());
        } finally {
            source.dispose();
            if (scaled != null) {
                scaled.dispose();
            }
        }
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
