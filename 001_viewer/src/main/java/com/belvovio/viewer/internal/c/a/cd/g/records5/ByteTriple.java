package com.belvovio.viewer.internal.c.a.cd.g.records5;

/**
 * The PANOSE bytes a logical font record stores, packed as they are written.
 */
public class ByteTriple {
    private final byte[] packed;

    public ByteTriple(byte value) {
        this.packed = new byte[] {value};
    }

    public byte[] getPacked() {
        return packed.clone();
    }
}
