package com.belvovio.viewer.internal.visio;

/**
 * The binary data of a shape's control, with the kind of storage it came from.
 */
class BinaryShape {
    final Shape shape;
    final byte[] data;
    final int kind;

    BinaryShape(Shape shape, byte[] data, int kind) {
        this.shape = shape;
        this.data = data;
        this.kind = kind;
    }
}
