package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords.FormatRecord;
import com.belvovio.viewer.internal.imaging.core.shared.metafile.binaryrecords.PolygonRecord;
import com.belvovio.viewer.internal.imaging.core.shared.metafile.recordio.RecordHandler;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

/**
 * Reads only a Y and an X value, each a signed 16-bit integer, into a PolygonRecord. It never
 * returns false.
 */
public class PolygonHandler extends RecordHandler
{
	@Override
	public boolean tryRead(FormatRecord[] record, AsyncStream stream)
	{
		PolygonRecord polygonRec = new PolygonRecord(record[0]);

		com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader br = new BinaryReader(stream);
		polygonRec.setY(br.readInt16());
		polygonRec.setX(br.readInt16());

		record[0] = polygonRec;
		return true;
	}
}
