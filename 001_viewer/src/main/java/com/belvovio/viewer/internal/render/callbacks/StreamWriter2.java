package com.belvovio.viewer.internal.render.callbacks;

/**
 * Receives the bytes an encoder produces.
 */
public interface StreamWriter2 {
    /**
     * Takes buffer[0..count).
     */
    void writeBytes(byte[] buffer, int count);

    void writeByte(int value);
}
