/*
 * UCS-4 big-endian encoding on Polygon2: sets a Ucs4BigEndianDecoder as its decoder, reports its
 * name, and returns a fresh four-byte preamble on each call.
 */
package com.belvovio.viewer.internal.xml3;

public class Ucs4BigEndianEncoding extends Polygon2
{
    public Ucs4BigEndianEncoding()
    {
        super();
    	decoder = new Ucs4BigEndianDecoder();
    }

	@Override
    public String getEncodingName()
    {
        return "ucs-4 (Bigendian)";
    }

	@Override
    public byte[] getPreamble()
    {
        return new byte[]{ 0x00, 0x00, (byte)0xFE, (byte)0xFF };
    }
}
