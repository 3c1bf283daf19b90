package com.belvovio.viewer.internal.objectdeclarations;

/**
 * The trailer bytes of a document.
 */
public class DocumentTrailer {
    private final byte[] bytes;

    public DocumentTrailer(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }
}
