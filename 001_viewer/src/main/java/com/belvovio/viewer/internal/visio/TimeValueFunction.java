/*
 * Parses a TIMEVALUE function from data at offset via NamedFunction2.
 */
package com.belvovio.viewer.internal.visio;

class TimeValueFunction extends NamedFunction2 {

    public TimeValueFunction(byte[] data, int offset) throws Exception {
        super(data, offset, "TIMEVALUE");
    }
}
