package com.belvovio.viewer.internal.c.a.pd.internal.imaging4;

/**
 * An image encoder: the format it writes, by format GUID.
 */
public final class FormatInfo {
    private final ImageFormat2 format;

    private FormatInfo(ImageFormat2 format) {
        this.format = format;
    }

    /**
     * The available encoders (JPEG, PNG, TIFF), each a new instance.
     */
    public static FormatInfo[] cloneAll() {
        return new FormatInfo[] {new FormatInfo(ImageFormat2.jpeg()), new FormatInfo(ImageFormat2.png()), new FormatInfo(ImageFormat2.tiff())};
    }

    /**
     * The GUID of the format this encoder writes.
     */
    public String getPadding() {
        return format.getGuid();
    }

    public ImageFormat2 getFormat() {
        return format;
    }
}
