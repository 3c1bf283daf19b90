/*
 * Parses a bit-block transfer record in stream order. It reads a 32-bit raster operation checked
 * by RasterOperation.tryParse, then signed 16-bit source, size and destination fields, and in one
 * layout a trailing bitmap object. A rejected operation is logged and reported as false.
 */
package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.imaging.core.shared.metafile.binaryrecords.DibBitBltRecord;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.diagnostics2.Diagnostics;
import com.belvovio.viewer.internal.core.api.graphics.common.wmfenums.RasterOperation;
import com.belvovio.viewer.internal.wmf.reader2.BitmapObjectReader;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;
import com.belvovio.viewer.internal.c.a.s.c.records4.DibImage;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

/**
 * Reads a DIB bit-block transfer record whose layout depends on isSizeMismatched.
 */
public class DibBitBltHandler extends RecordReader
{

	@Override
	public boolean tryRead(BinaryRecord[] record, AsyncStream stream)
	{
		DibBitBltRecord dibBitBltRec = new DibBitBltRecord(record[0]);

		com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader br = new BinaryReader(stream);

		long raster = br.readUInt32();

		long code = 0;
		long[] tempOutRasterOperation = {0L};
		// tryParse writes the code into slot 0 of the array; the code is used only on success.
		boolean outRasterOperation_tempvar = RasterOperation.tryParse(tempOutRasterOperation, raster);
		code = tempOutRasterOperation[0];
		if(outRasterOperation_tempvar)
		{
			dibBitBltRec.setRasterOperation(code);
			dibBitBltRec.setSourceY(br.readInt16());
			dibBitBltRec.setSourceX(br.readInt16());
			// The type field exists only when sizes match; reading it in the other layout would
			// shift every later field by two bytes.
			if(!dibBitBltRec.isSizeMismatched())
			{
				dibBitBltRec.setType(br.readInt16());
			}
			dibBitBltRec.setLength5(br.readInt16());
			dibBitBltRec.setOffset4(br.readInt16());
			dibBitBltRec.setDestinationY(br.readInt16());
			dibBitBltRec.setDestinationX(br.readInt16());

			if(dibBitBltRec.isSizeMismatched())
			{
				// The end position goes in as an unsigned 32-bit long and the position is doubled,
				// so a position of 10 gives 20.
				BitmapObjectReader reader = new BitmapObjectReader((long)dibBitBltRec.getEndPosition() & 0xffffffffL, (int)((long)dibBitBltRec.getPosition() & 0xffffffffL) * 2);
				DibImage image = reader.readBitmapObject(br);
				dibBitBltRec.setRenderer(image);
			}
			record[0] = dibBitBltRec;
			return true;
		}
		else
		{
			// On failure only the four raster bytes are consumed and record[0] is unchanged.
			Diagnostics.writeLog("Invalid RasterOperation value for WmfDibBitBlt");
			return false;
		}
	}
}
