package com.belvovio.viewer.internal.visio;

/**
 * A number operand: the type byte, then the value as a little-endian double.
 */
class DoubleNumber extends Formula {
    private final double value;

    DoubleNumber(byte[] data, int offset) throws Exception {
        super(9);
        value = BytesReader.readDouble(data, offset + 1);
    }

    double getValue() {
        return value;
    }

    @Override
    public String format(String... args) {
        return DrawingUtils.formatDouble(value);
    }
}
