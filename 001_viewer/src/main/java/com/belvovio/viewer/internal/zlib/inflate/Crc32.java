/*
 * Computes the standard reflected CRC-32 (polynomial 0xedb88320, as used by zlib and PNG) with a
 * 256-entry table built once, and counts the bytes fed in. Create an instance, call update for
 * each chunk in order, then read getCrc.
 */
package com.belvovio.viewer.internal.zlib.inflate;

import com.belvovio.viewer.internal.c.a.a.c.exceptions.XmpNamespaceException;

class Crc32
{
	private static final long[] crcTable;
	private long crc;
	private long byteCount;
	
	static {
		long c;

		long poly = 0xedb88320L;

		crcTable = new long[256];

		for (long n = 0; n < 256; n++) {
			c = n;
			for (long k = 8; k > 0; k--) {
				c = (c & 1) == 1
						? ((c >> 1) ^ poly) & 0xffffffffL
						: (c >> 1) & 0xffffffffL;
			}
			crcTable[(int) n] = c;
		}
	}

	public Crc32()
	{
		// The register starts at all ones and getCrc returns its complement, so an instance with
		// no input reports 0.
		crc = 0xffffffffL;
	}

	public final int getCrc()
	{
		return (int) (~(crc & 0xffffffffL) & 0xffffffffL);
	}

	public final long getByteCount()
	{
		return byteCount;
	}

	public final void update(byte[] buffer, int offset, int count)
	{
		if (buffer == null)
		{
			throw new XmpNamespaceException("The data buffer must not be null.");
		}

		long c = crc;
		long[] lookup = crcTable;
		for (int n = 0; n < count; n++)
		{
			// the low byte of the running value, mixed with the input byte, selects the table entry
			int crcIndex = (int) ((buffer[offset + n] & 0xff) ^ (c & 0xffL));
			c = (((c & 0xffffffffL) >> 8) ^ lookup[crcIndex]) & 0xffffffffL;
		}

		crc = c;
		byteCount += count;
	}
}
