package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.text.encodings.Encoding2;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The text encoding of an XML part.
 */
class Encoding extends Encoding2 {
    private final Charset charset;

    /**
     * UTF-8; the writers never put a byte-order mark, so emitBom is false at every call.
     */
    Encoding(boolean emitBom) {
        super(StandardCharsets.UTF_8);
        this.charset = StandardCharsets.UTF_8;
    }

    Encoding(Charset charset) {
        super(charset);
        this.charset = charset;
    }

    static Encoding getEncoding(String name) {
        return new Encoding(Charset.forName(name));
    }

    /**
     * A Windows code page, e.g. 932 (Japanese).
     */
    static Encoding getEncoding(int codePage) {
        String name = "MS" + codePage;
        return getEncoding(Charset.isSupported(name) ? name : "windows-" + codePage);
    }

    /** The text of count bytes from offset. */
    String getString(byte[] bytes, int offset, int count) {
        return new String(bytes, offset, count, charset);
    }

    static Encoding getUTF8() {
        return new Encoding(StandardCharsets.UTF_8);
    }

    /**
     * UTF-16, little endian.
     */
    static Encoding getUnicode() {
        return new Encoding(StandardCharsets.UTF_16LE);
    }
}
