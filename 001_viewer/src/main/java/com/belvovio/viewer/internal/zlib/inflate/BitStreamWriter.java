/*
 * Packs fixed-width codes, whose width comes from the base class's getCodeSize, most significant
 * bit first into a 255-byte buffer and hands each full buffer to a StreamWriter2. finish must come
 * last: it writes the base class's current code, flushes what is buffered, emits any partial byte,
 * then one extra byte, and resets the bit state.
 */
package com.belvovio.viewer.internal.zlib.inflate;

import com.belvovio.viewer.internal.exceptions.ArgumentNullException2;
import com.belvovio.viewer.internal.render.callbacks.StreamWriter2;

public class BitStreamWriter extends BitOutput {
	private int bitBuffer;
	private int bitCount;
	// the position is kept in a byte, so it is read unsigned (& 0xff)
	private byte bufferPos;
	private final StreamWriter2 bufferProcessor;
	private byte[] buffer =  new byte[255];

	public BitStreamWriter(StreamWriter2 bufferProcessor, int addiction) {
		super(addiction, 2);
		if (bufferProcessor == null) {
			throw new ArgumentNullException2("bufferProcessor");
		}

		this.bufferProcessor = bufferProcessor;
	}

	@Override
	public void finish(int additionalByte) {
		super.finish(additionalByte);

		writeBits(currentCode());
		if ((bufferPos & 0xff) > 0) {
			flushBytes(bufferPos);
		}
		bufferPos = 0;
		if (bitCount > 0) {
			// Leftover bits are left-aligned and zero-padded: with bitCount 3 and low bits 101 the
			// byte written is 10100000.
			buffer[bufferPos++ & 0xff] = (byte) (bitBuffer << (8 - bitCount));
		}

		bufferProcessor.writeBytes(buffer, bufferPos & 0xff);

		bufferProcessor.writeByte(additionalByte);

		bitCount = 0;
		bufferPos = 0;
		bitBuffer = 0;
	}

	@Override
	protected int adjustBitLength(int rawBitLength) {
		return rawBitLength - 1;
	}

	@Override
	protected void writeBits(int bits) {
		// Older bits move left as each code enters; only the low bitCount bits are read later, so
		// bits pushed out of the int do not matter.
		bitBuffer = (bitBuffer << getCodeSize()) | bits;
		bitCount += getCodeSize();

		while (bitCount >= 8) {
			// Takes the oldest 8 pending bits; with a 9-bit code and bitCount 9 the shift is 1,
			// leaving one bit pending.
			buffer[bufferPos++ & 0xff] = (byte) (bitBuffer >> (bitCount - 8));
			if ((bufferPos & 0xff) == buffer.length) {
				flushBytes(bufferPos);
				buffer = new byte[255];
				bufferPos = 0;
			}

			bitCount -= 8;
		}
	}

	private void flushBytes(byte bufferPos) {
		bufferProcessor.writeBytes(buffer, bufferPos & 0xff);
	}
}
