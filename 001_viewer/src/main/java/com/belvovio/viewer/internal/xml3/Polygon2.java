package com.belvovio.viewer.internal.xml3;

import com.belvovio.viewer.internal.encoding6.Decoder;
import com.belvovio.viewer.internal.encoding6.Encoding3;

import java.nio.charset.Charset;

/**
 * Base of the UCS-4 encodings: decoding goes through the decoder that the subclass sets.
 */
public abstract class Polygon2 extends Encoding3 {
    protected Decoder decoder;

    protected Polygon2() {
        super(Charset.forName("UTF-32BE"));
    }

    @Override
    public String getString(byte[] bytes, int offset, int count) {
        char[] chars = new char[decoder.getCharCount(bytes, offset, count, false)];
        int n = decoder.getChars(bytes, offset, count, chars, 0);
        return new String(chars, 0, n);
    }
}
