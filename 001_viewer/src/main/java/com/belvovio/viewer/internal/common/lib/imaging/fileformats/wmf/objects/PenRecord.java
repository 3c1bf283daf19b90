/*
 * Extends LayoutContext, so each instance carries the inherited 32-bit index alongside the style,
 * width and image held here.
 */
package com.belvovio.viewer.internal.common.lib.imaging.fileformats.wmf.objects;

import com.belvovio.viewer.internal.components.graphics.imaging.fileformats.wmf.objects.LayoutContext;

/**
 * An index, a style and a width, then a device-independent bitmap.
 */
public class PenRecord extends LayoutContext {
    private int style;
    private int width;
    /**
     * Starts null and is set only through setImage; this class never builds one itself.
     */
    private EmbeddedImage image;

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public EmbeddedImage getImage() {
        return image;
    }

    public void setImage(EmbeddedImage image) {
        this.image = image;
    }
}
