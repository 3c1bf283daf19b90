/*
 * Keeps each colour component in its own int field on MetaObject rather than as a packed value;
 * setters accept any int, so values outside 0 to 255 pass through unchanged and a caller building
 * a packed colour must mask or clamp them itself.
 */
package com.belvovio.viewer.internal.c.a.s.c.records4;

import com.belvovio.viewer.internal.imaging.core.shared.metafile.model.MetaObject;

/**
 * A colour reference: red, green, blue and a reserved byte.
 */
public class ColorTableEntry extends MetaObject {
    private int red;
    private int green;
    private int blue;
    private int reserved;

    public int getRed() {
        return red;
    }

    public void setRed(int red) {
        this.red = red;
    }

    public int getGreen() {
        return green;
    }

    public void setGreen(int green) {
        this.green = green;
    }

    public int getBlue() {
        return blue;
    }

    public void setBlue(int blue) {
        this.blue = blue;
    }

    public int getReserved() {
        return reserved;
    }

    public void setReserved(int reserved) {
        this.reserved = reserved;
    }
}
