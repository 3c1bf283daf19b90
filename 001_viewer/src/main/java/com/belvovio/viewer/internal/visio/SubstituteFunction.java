/*
 * The named function SUBSTITUTE, built from a byte array and an index that are passed to
 * NamedFunction2.
 */
package com.belvovio.viewer.internal.visio;

class SubstituteFunction extends NamedFunction2
{
    public SubstituteFunction(byte[] data, int index) throws Exception
    {
        super(data, index, "SUBSTITUTE");
    }
}
