/*
 * YEAR named function built from a buffer and an offset.
 */
package com.belvovio.viewer.internal.visio;

class YearFunction extends NamedFunction2 {
    public YearFunction(byte[] buffer, int offset) throws Exception {
        super(buffer, offset, "YEAR");
    }
}
