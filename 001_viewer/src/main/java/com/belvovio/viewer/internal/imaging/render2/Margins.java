package com.belvovio.viewer.internal.imaging.render2;

import com.belvovio.viewer.internal.c.a.i.internal.archive.RasterImage2;
import com.belvovio.viewer.internal.drawing6.RectF;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.Arrays;
import java.util.Objects;

/**
 * Padding around an image, in pixels, given per side.
 */
public class Margins {
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public Margins(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static boolean isNullOrEmpty(Margins margins) {
        return margins == null || margins.left == 0 && margins.top == 0 && margins.right == 0 && margins.bottom == 0;
    }

    /**
     * One hash for image bytes together with margins; null margins hash like empty ones.
     */
    public static int computeHash(byte[] data, Margins margins) {
        int hash = Arrays.hashCode(data);
        return isNullOrEmpty(margins) ? hash : 31 * hash + Objects.hash(margins.left, margins.top, margins.right, margins.bottom);
    }

    public boolean hasPositiveMargin() {
        return left > 0 || top > 0 || right > 0 || bottom > 0;
    }

    /**
     * The rectangle grown by the margins on each side.
     */
    public RectF outset(RectF bounds) {
        return new RectF(bounds.getX() - left, bounds.getY() - top,
                bounds.getWidth() + left + right, bounds.getHeight() + top + bottom);
    }

    /**
     * The decoded image drawn inside a white border of the margin widths.
     */
    public RasterImage2 render(byte[] image) {
        RasterImage2 source = new RasterImage2(image);
        try {
            RasterImage2 target = new RasterImage2(source.getWidth() + left + right, source.getHeight() + top + bottom);
            Graphics2D g = target.getImage().createGraphics();
            try {
                g.setColor(Color.WHITE);
                g.fillRect(0, 0, target.getWidth(), target.getHeight());
                g.drawImage(source.getImage(), left, top, null);
            } finally {
                g.dispose();
            }
            return target;
        } finally {
            source.dispose();
        }
    }
}
