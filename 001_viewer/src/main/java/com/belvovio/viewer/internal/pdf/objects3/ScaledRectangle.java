/*
 * Passes x, y, width and height unchanged to Rectangle2; Defaults.getBounds makes one starting at
 * 0, 0 that covers the whole image.
 */
package com.belvovio.viewer.internal.pdf.objects3;

import com.belvovio.viewer.internal.codepages.Rectangle2;

/**
 * A rectangle of image pixels.
 */
public class ScaledRectangle extends Rectangle2 {
    public ScaledRectangle(int x, int y, int width, int height) {
        super(x, y, width, height);
    }
}
