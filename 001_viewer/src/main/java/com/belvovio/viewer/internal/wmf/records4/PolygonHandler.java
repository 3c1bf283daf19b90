package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.imaging.core.shared.metafile.binaryrecords.OffsetRecord;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

/**
 * Reads only a Y and an X value, each a signed 16-bit integer, into an OffsetRecord. It never
 * returns false.
 */
public class PolygonHandler extends RecordReader
{
	@Override
	public boolean tryRead(BinaryRecord[] record, AsyncStream stream)
	{
		OffsetRecord polygonRec = new OffsetRecord(record[0]);

		com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader br = new BinaryReader(stream);
		polygonRec.setY(br.readInt16());
		polygonRec.setX(br.readInt16());

		record[0] = polygonRec;
		return true;
	}
}
