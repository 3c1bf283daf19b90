package com.belvovio.viewer.internal.c.a.s.c.records4;

import com.belvovio.viewer.internal.imaging.core.shared.metafile.model.MetaObject;

/**
 * A logical colour space read by the DIB bit-block reader.
 */
public class FileHeader extends MetaObject {
    private long magic;
    private long version;
    private int width;
    private int height;
    private TripleRecord palette;
    private int xPelsPerMeter;
    private int yPelsPerMeter;
    private int colorCount;
    private String description;

    public long getMagic() {
        return magic;
    }

    public void setMagic(long magic) {
        this.magic = magic;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public TripleRecord getPalette() {
        return palette;
    }

    public void setPalette(TripleRecord palette) {
        this.palette = palette;
    }

    public int getXPelsPerMeter() {
        return xPelsPerMeter;
    }

    public void setXPelsPerMeter(int xPelsPerMeter) {
        this.xPelsPerMeter = xPelsPerMeter;
    }

    public int getYPelsPerMeter() {
        return yPelsPerMeter;
    }

    public void setYPelsPerMeter(int yPelsPerMeter) {
        this.yPelsPerMeter = yPelsPerMeter;
    }

    public int getColorCount() {
        return colorCount;
    }

    public void setColorCount(int colorCount) {
        this.colorCount = colorCount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
