/*
 * Named function record read from chunk bytes at a start address, named TEXTWIDTH.
 */
package com.belvovio.viewer.internal.visio;

class TextWidthRecord extends NamedFunction2
{
    public TextWidthRecord(byte[] chunkData, int startAddress)throws Exception
    {
        super(chunkData, startAddress, "TEXTWIDTH");
    }
}
