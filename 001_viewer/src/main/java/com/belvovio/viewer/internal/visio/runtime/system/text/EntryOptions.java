package com.belvovio.viewer.internal.visio.runtime.system.text;

import com.belvovio.viewer.internal.text.encodings.Encoding2;

import java.nio.charset.StandardCharsets;

/**
 * UTF-8, with or without the byte-order mark (EF BB BF) at the start of a document.
 */
public class EntryOptions extends Encoding2 {
    private final boolean byteOrderMark;

    public EntryOptions(boolean byteOrderMark) {
        super(StandardCharsets.UTF_8);
        this.byteOrderMark = byteOrderMark;
    }

    @Override
    public byte[] getPreamble() {
        return byteOrderMark ? new byte[] {(byte) 0xEF, (byte) 0xBB, (byte) 0xBF} : new byte[0];
    }
}
