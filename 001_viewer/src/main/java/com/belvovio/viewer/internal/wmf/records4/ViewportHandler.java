/*
 * Reads an extent through RectRecordReader, then a signed 16-bit Y and X, and stores all three
 * into a ViewportRecord that wraps the incoming record; tryRead always returns true.
 */
package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.imaging.core.shared.metafile.binaryrecords.ViewportRecord;
import com.belvovio.viewer.internal.wmf.reader2.RectRecordReader;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;
import com.belvovio.viewer.internal.c.a.s.c.records4.ColorTableEntry;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

public class ViewportHandler extends RecordReader
{
	@Override
	public boolean tryRead(BinaryRecord[] record, AsyncStream stream)
	{
		ViewportRecord viewport = new ViewportRecord(record[0]);

		com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader br = new BinaryReader(stream);

		// The extent must be read first because RectRecordReader consumes its bytes from the same
		// reader before the Y and X values.
		ColorTableEntry vpExt = new RectRecordReader().readRecord(br);
		viewport.setEntry(vpExt);
		viewport.setY(br.readInt16());
		viewport.setX(br.readInt16());
		record[0] = viewport;
		return true;
	}
}
