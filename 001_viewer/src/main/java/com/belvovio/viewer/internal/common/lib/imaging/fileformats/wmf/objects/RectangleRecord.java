/*
 * Mutable record of a 32-bit handle, eight 16-bit coordinates and one EmbeddedImage. The
 * coordinates are plain numbered fields, and this class gives none of them a role such as corner
 * or size.
 */
package com.belvovio.viewer.internal.common.lib.imaging.fileformats.wmf.objects;

import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;

/**
 * A handle, eight 16-bit coordinates and a device-independent bitmap.
 */
public class RectangleRecord extends WmfRecord {
    /**
     * Stored as given; the handle is not looked up or checked here.
     */
    private int handle;
    /**
     * Each coordinate is a signed short that holds -32768 to 32767. An int must be cast to fit,
     * and a value beyond that range wraps, e.g. 40000 becomes -25536.
     */
    private short coordinate1;
    private short coordinate2;
    private short coordinate3;
    private short coordinate4;
    private short coordinate5;
    private short coordinate6;
    private short coordinate7;
    private short coordinate8;
    /**
     * Created with the record and never replaced, so getImage never returns null; callers fill its
     * header, padding, pixel bytes and bitmap in place through the setters of EmbeddedImage.
     */
    private final EmbeddedImage image = new EmbeddedImage();

    public int getHandle() {
        return handle;
    }

    public void setHandle(int handle) {
        this.handle = handle;
    }

    public short getCoordinate1() {
        return coordinate1;
    }

    public void setCoordinate1(short coordinate1) {
        this.coordinate1 = coordinate1;
    }

    public short getCoordinate2() {
        return coordinate2;
    }

    public void setCoordinate2(short coordinate2) {
        this.coordinate2 = coordinate2;
    }

    public short getCoordinate3() {
        return coordinate3;
    }

    public void setCoordinate3(short coordinate3) {
        this.coordinate3 = coordinate3;
    }

    public short getCoordinate4() {
        return coordinate4;
    }

    public void setCoordinate4(short coordinate4) {
        this.coordinate4 = coordinate4;
    }

    public short getCoordinate5() {
        return coordinate5;
    }

    public void setCoordinate5(short coordinate5) {
        this.coordinate5 = coordinate5;
    }

    public short getCoordinate6() {
        return coordinate6;
    }

    public void setCoordinate6(short coordinate6) {
        this.coordinate6 = coordinate6;
    }

    public short getCoordinate7() {
        return coordinate7;
    }

    public void setCoordinate7(short coordinate7) {
        this.coordinate7 = coordinate7;
    }

    public short getCoordinate8() {
        return coordinate8;
    }

    public void setCoordinate8(short coordinate8) {
        this.coordinate8 = coordinate8;
    }

    public EmbeddedImage getImage() {
        return image;
    }
}
