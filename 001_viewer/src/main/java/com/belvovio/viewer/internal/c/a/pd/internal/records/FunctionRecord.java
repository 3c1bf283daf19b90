package com.belvovio.viewer.internal.c.a.pd.internal.records;

import com.belvovio.viewer.internal.c.a.pd.internal.imageheader.Blend;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * An escape record (0x0626): escape function, byte count, data. The data of escape 37 is text,
 * given as a Blend; other escapes give their bytes.
 */
public class FunctionRecord extends Block {
    public FunctionRecord(byte[] body) {
        super(0x0626, body);
    }

    public int getFunction() {
        return readShort(0) & 0xffff;
    }

    public Object getParameters() {
        byte[] data = Arrays.copyOfRange(body, 4, 4 + Math.min(readShort(2) & 0xffff, body.length - 4));
        return getFunction() == 37 ? new Blend(new String(data, StandardCharsets.ISO_8859_1)) : data;
    }
}
