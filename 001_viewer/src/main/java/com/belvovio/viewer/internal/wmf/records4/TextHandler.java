package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords.FormatRecord;
import com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords.QuadTypeRecord;
import com.belvovio.viewer.internal.imaging.core.shared.metafile.recordio.RecordHandler;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

/**
 * Reads type, length, count and offset, in that order, as signed 16-bit values into a
 * QuadTypeRecord. It always returns true.
 */
public class TextHandler extends RecordHandler
{
	@Override
	public boolean tryRead(FormatRecord[] record, AsyncStream stream)
	{
		QuadTypeRecord quadRec = new QuadTypeRecord(record[0]);

		com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader br = new BinaryReader(stream);

		quadRec.setType(br.readInt16());
		quadRec.setLength(br.readInt16());
		quadRec.setCount(br.readInt16());
		quadRec.setOffset(br.readInt16());
		record[0] = quadRec;

		return true;
	}
}
