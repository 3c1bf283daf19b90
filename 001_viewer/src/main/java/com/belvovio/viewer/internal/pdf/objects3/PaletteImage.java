package com.belvovio.viewer.internal.pdf.objects3;

/**
 * A fill that repeats an image (kind 2). Its contents place the tile: the first point is the
 * anchor as a fraction of the image size.
 */
public class PaletteImage extends PathFill {
    private final byte[] data;
    private final PathContents contents = new PathContents();

    public PaletteImage(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public PathContents getContents() {
        return contents;
    }

    @Override
    public int getKind() {
        return 2;
    }
}
