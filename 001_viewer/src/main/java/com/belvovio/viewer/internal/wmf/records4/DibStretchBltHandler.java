/*
 * Parses a stretch-blit record. It reads a 32-bit raster operation checked by
 * RasterOperation.tryParse, then eight or nine signed 16-bit fields, and reads a bitmap object
 * after them only when sizes are mismatched. An unknown operation is logged and false is returned,
 * with nothing beyond the raster value read.
 */
package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.imaging.core.shared.metafile.binaryrecords.DibStretchBltRecord;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.diagnostics2.Diagnostics;
import com.belvovio.viewer.internal.core.api.graphics.common.wmfenums.RasterOperation;
import com.belvovio.viewer.internal.wmf.reader2.BitmapObjectReader;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;
import com.belvovio.viewer.internal.c.a.s.c.records4.DibImage;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

/**
 * Reads a DIB stretch-blit record whose fields depend on isSizeMismatched.
 */
public class DibStretchBltHandler extends RecordReader
{

	@Override
	public boolean tryRead(BinaryRecord[] record, AsyncStream stream)
	{
		DibStretchBltRecord dibStrtetchBltRec = new DibStretchBltRecord(record[0]);

		com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader br = new BinaryReader(stream);

		long raster = br.readUInt32();

		long code = 0;
		long[] tempOutRasterOperation = {0L};
		boolean outRasterOperation_tempvar = RasterOperation.tryParse(tempOutRasterOperation, raster);
		// code is copied from the out slot that tryParse fills and is applied only on success.
		code = tempOutRasterOperation[0];
		if(outRasterOperation_tempvar)
		{
			dibStrtetchBltRec.setRasterOperation(code);
			dibStrtetchBltRec.setType(br.readInt16());
			dibStrtetchBltRec.setLength4(br.readInt16());
			dibStrtetchBltRec.setSourceY(br.readInt16());
			dibStrtetchBltRec.setSourceX(br.readInt16());
			// Offset3 sits between the source and count fields only in the matched layout, so the
			// mismatched layout is one 16-bit field shorter before the bitmap.
			if(!dibStrtetchBltRec.isSizeMismatched())
			{
				dibStrtetchBltRec.setOffset3(br.readInt16());
			}
			dibStrtetchBltRec.setCount8(br.readInt16());
			dibStrtetchBltRec.setExtra(br.readInt16());
			dibStrtetchBltRec.setDestinationY(br.readInt16());
			dibStrtetchBltRec.setDestinationX(br.readInt16());

			if(dibStrtetchBltRec.isSizeMismatched())
			{
				// Both positions are masked to 32 bits; the int argument is twice the record
				// position, for example 16 becomes 32.
				BitmapObjectReader reader = new BitmapObjectReader((long)dibStrtetchBltRec.getEndPosition() & 0xffffffffL, (int)((long)dibStrtetchBltRec.getPosition() & 0xffffffffL) * 2);
				DibImage image = reader.readBitmapObject(br);
				dibStrtetchBltRec.setRenderer(image);
			}
			record[0] = dibStrtetchBltRec;
			return true;
		}
		else
		{
			Diagnostics.writeLog("Invalid RasterOperation value for WmfDibStretchBlt");
			return false;
		}
	}
}
