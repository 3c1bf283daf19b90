package com.belvovio.viewer.internal.c.a.cd.g.records5;

import java.awt.image.BufferedImage;

/**
 * A device-independent bitmap: its header, the color table, the bits, and the image a header and
 * bits are made from when there is no header.
 */
public class ByteBuffers {
    private TypedRecord palette;
    private byte[] rowData;
    private byte[] colData;
    private BufferedImage encoder;

    public TypedRecord getPalette() {
        return palette;
    }

    public void setPalette(TypedRecord palette) {
        this.palette = palette;
    }

    public byte[] getRowData() {
        return rowData;
    }

    public void setRowData(byte[] rowData) {
        this.rowData = rowData;
    }

    public byte[] getColData() {
        return colData;
    }

    public void setColData(byte[] colData) {
        this.colData = colData;
    }

    public BufferedImage getEncoder() {
        return encoder;
    }

    public void setEncoder(BufferedImage encoder) {
        this.encoder = encoder;
    }
}
