package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.external.graphics.imaging.core.records.QuadValueRecord;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

/**
 * Reads type, length, count and offset, in that order, as signed 16-bit values into a
 * QuadValueRecord. It always returns true.
 */
public class TextHandler extends RecordReader
{
	@Override
	public boolean tryRead(BinaryRecord[] record, AsyncStream stream)
	{
		QuadValueRecord quadRec = new QuadValueRecord(record[0]);

		com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader br = new BinaryReader(stream);

		quadRec.setType(br.readInt16());
		quadRec.setLength(br.readInt16());
		quadRec.setCount(br.readInt16());
		quadRec.setOffset(br.readInt16());
		record[0] = quadRec;

		return true;
	}
}
