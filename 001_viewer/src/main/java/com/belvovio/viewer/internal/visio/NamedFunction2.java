package com.belvovio.viewer.internal.visio;

/**
 * A function token that takes a variable number of arguments: the byte after the type byte
 * holds how many.
 */
class NamedFunction2 extends NamedFunction {
    NamedFunction2(byte[] data, int offset, String name) throws Exception {
        super(data[offset + 1] & 255, name);
        setCount(2);
    }
}
