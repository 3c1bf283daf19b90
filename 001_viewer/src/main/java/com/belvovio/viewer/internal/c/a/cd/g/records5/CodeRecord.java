package com.belvovio.viewer.internal.c.a.cd.g.records5;

/**
 * META_SETTEXTCHAREXTRA: the extra space added to each character (unsigned 16 bits).
 */
public class CodeRecord extends BaseRecord {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
