/*
 * Plain holder for a stretched device-independent bitmap record: two int fields, eight short
 * values and an embedded image. It does no parsing of its own.
 */
package com.belvovio.viewer.internal.ext.lib.imaging.formats.wmf.records;

import com.belvovio.viewer.internal.common.lib.imaging.fileformats.wmf.objects.EmbeddedImage;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;

/**
 * A stretched device-independent bitmap: flags, usage, eight coordinates and the bitmap.
 */
public class MatrixRecord extends WmfRecord {
    private int flags;
    private int count;
    /**
     * The eight shorts are kept in order from value1 to value8. Nothing here gives any of them an
     * x, y or size role, so code that fills and reads them must agree on that order.
     */
    private short value1;
    private short value2;
    private short value3;
    private short value4;
    private short value5;
    private short value6;
    private short value7;
    private short value8;
    /**
     * Created along with the record and final, with no setter, so getDibBitmap never returns null
     * and every call returns the same object.
     */
    private final EmbeddedImage dibBitmap = new EmbeddedImage();

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public short getValue1() {
        return value1;
    }

    public void setValue1(short value1) {
        this.value1 = value1;
    }

    public short getValue2() {
        return value2;
    }

    public void setValue2(short value2) {
        this.value2 = value2;
    }

    public short getValue3() {
        return value3;
    }

    public void setValue3(short value3) {
        this.value3 = value3;
    }

    public short getValue4() {
        return value4;
    }

    public void setValue4(short value4) {
        this.value4 = value4;
    }

    public short getValue5() {
        return value5;
    }

    public void setValue5(short value5) {
        this.value5 = value5;
    }

    public short getValue6() {
        return value6;
    }

    public void setValue6(short value6) {
        this.value6 = value6;
    }

    public short getValue7() {
        return value7;
    }

    public void setValue7(short value7) {
        this.value7 = value7;
    }

    public short getValue8() {
        return value8;
    }

    public void setValue8(short value8) {
        this.value8 = value8;
    }

    public EmbeddedImage getDibBitmap() {
        return dibBitmap;
    }
}
