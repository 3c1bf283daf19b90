/*
 * Holds four colour components as separate int fields on MetaObject, with no packing into one
 * value; the setters store any int, so a limit such as 0 to 255 is up to the code that sets them,
 * e.g. 300 stays 300.
 */
package com.belvovio.viewer.internal.c.a.s.c.records4;

import com.belvovio.viewer.internal.imaging.core.shared.metafile.model.MetaObject;

/**
 * A palette entry: flags (alpha), blue, green and red.
 */
public class ColorRecord extends MetaObject {
    private int alpha;
    private int blue;
    private int green;
    private int red;

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public int getBlue() {
        return blue;
    }

    public void setBlue(int blue) {
        this.blue = blue;
    }

    public int getGreen() {
        return green;
    }

    public void setGreen(int green) {
        this.green = green;
    }

    public int getRed() {
        return red;
    }

    public void setRed(int red) {
        this.red = red;
    }
}
