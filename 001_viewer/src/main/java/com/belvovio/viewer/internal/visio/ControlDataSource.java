package com.belvovio.viewer.internal.visio;

/**
 * An ActiveX control carried by a shape's foreign data: the shape, its name and its binary data.
 */
class ControlDataSource {
    final Shape shape;
    final boolean fromBinary;
    String name;
    BinaryShape binaryData;
    BinaryShape shapeData;

    ControlDataSource(Shape shape, boolean fromBinary) {
        this.shape = shape;
        this.fromBinary = fromBinary;
    }
}
