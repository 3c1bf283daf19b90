package com.belvovio.viewer.internal.drawing5;

/**
 * Fills with an encoded image, tiled by the wrap mode (0 tile, 1 flip x, 2 flip y, 3 flip both,
 * 4 no tiling) and placed by the transform.
 */
public class ImageBrush extends Brush2 {
    private final byte[] image;
    private int wrapMode;
    private Matrix2 transform = new Matrix2();

    public ImageBrush(byte[] image) {
        this.image = image;
    }

    public byte[] getImage() {
        return image;
    }

    public int getWrapMode() {
        return wrapMode;
    }

    public void setWrapMode(int value) {
        wrapMode = value;
    }

    public Matrix2 getTransform() {
        return transform;
    }

    public void setTransform(Matrix2 value) {
        transform = value;
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public int getCount() {
        return 1;
    }
}
