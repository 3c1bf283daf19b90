package com.belvovio.viewer.internal.c.a.i.internal.frames2;

import com.belvovio.viewer.internal.c.a.i.internal.buffer.ByteBuffer2;
import com.belvovio.viewer.internal.memory2.MemoryManager;

/**
 * The planes of a decoded frame: plane 0 holds 4 bytes per pixel (A, R, G, B), plane 3 one alpha
 * byte per pixel; planes 1 and 2 are empty.
 */
public class FrameDecoder {
    private final MemoryManager memory;
    private final ByteBuffer2[] planes = new ByteBuffer2[4];
    private final int[] planeStrides = new int[4];
    private int width;
    private int height;

    public FrameDecoder(MemoryManager memory) {
        this.memory = memory;
    }

    /**
     * Sizes the frame and gives it fresh zeroed planes; each row of a plane ends with rowPadding
     * spare bytes.
     */
    public void configure(int width, int height, int rowPadding) {
        this.width = width;
        this.height = height;
        planeStrides[0] = width * 4 + rowPadding;
        planeStrides[3] = width + rowPadding;
        for (int i = 0; i < planes.length; i++) {
            planes[i] = memory.allocate(planeStrides[i] * height);
        }
    }

    /**
     * The planes themselves, not copies.
     */
    public ByteBuffer2[] releaseResources() {
        return planes;
    }

    public int[] getPlaneStrides() {
        return planeStrides;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * The offset of pixel (x, y) in plane 0, or -1 when it lies outside the frame.
     */
    public int computeOffset(int x, int y) {
        if (x < 0 || y < 0 || x >= width || y >= height) {
            return -1;
        }
        return y * planeStrides[0] + x * 4;
    }
}
