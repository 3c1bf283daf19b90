/*
 * Names an image format by a GUID string and an ImageIO format name; the private constructor means
 * only the three shared constants exist, and equality and hashing look only at the GUID.
 */
package com.belvovio.viewer.internal.c.a.pd.internal.imaging4;

import java.util.Objects;

/**
 * An image file format, known by its format GUID and its ImageIO format name.
 */
public final class ImageFormat2 {
    /**
     * jpeg(), png(), tiff() and fromName all return these same objects.
     */
    private static final ImageFormat2 JPEG = new ImageFormat2("b96b3cae-0728-11d3-9d7b-0000f81ef32e", "jpeg");
    private static final ImageFormat2 PNG = new ImageFormat2("b96b3caf-0728-11d3-9d7b-0000f81ef32e", "png");
    private static final ImageFormat2 TIFF = new ImageFormat2("b96b3cb1-0728-11d3-9d7b-0000f81ef32e", "tiff");

    private final String guid;
    private final String name;

    private ImageFormat2(String guid, String name) {
        this.guid = guid;
        this.name = name;
    }

    public static ImageFormat2 jpeg() {
        return JPEG;
    }

    public static ImageFormat2 png() {
        return PNG;
    }

    public static ImageFormat2 tiff() {
        return TIFF;
    }

    /**
     * The format of an ImageIO format name ("png", "jpeg", "JPEG", "tif"…), or null.
     */
    public static ImageFormat2 fromName(String formatName) {
        String n = formatName == null ? "" : formatName.toLowerCase(java.util.Locale.ROOT);
        // JPEG and TIFF match by prefix, so "jpg", "JPEG" and "tiff" all work, while PNG needs the
        // exact name; null, "" or "gif" give null.
        return n.startsWith("jp") ? JPEG : n.equals("png") ? PNG : n.startsWith("tif") ? TIFF : null;
    }

    public String getGuid() {
        return guid;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ImageFormat2 && ((ImageFormat2) other).guid.equals(guid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(guid);
    }
}
