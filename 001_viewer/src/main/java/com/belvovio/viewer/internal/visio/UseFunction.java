/*
 * Names the USE function; NamedFunction2 reads data from offset.
 */
package com.belvovio.viewer.internal.visio;

class UseFunction extends NamedFunction2 {
    public UseFunction(byte[] data, int offset) throws Exception {
        super(data, offset, "USE");
    }
}
