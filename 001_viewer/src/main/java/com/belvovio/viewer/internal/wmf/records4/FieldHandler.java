/*
 * Fills an ExtendedStatusRecord from eight consecutive signed 16-bit values: an end point, a start
 * point and four rectangle edges, each point read Y before X. tryRead always returns true.
 */
package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords.ExtendedStatusRecord;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

public class FieldHandler extends RecordReader
{
	@Override
	public boolean tryRead(BinaryRecord[] record, AsyncStream stream)
	{
		ExtendedStatusRecord extTextRec = new ExtendedStatusRecord(record[0]);

		com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader br = new BinaryReader(stream);

		// The calls follow the stream order, so reordering them would assign each value to the
		// wrong field; the edges arrive bottom, right, top, left.
		extTextRec.setEndY(br.readInt16());
		extTextRec.setEndX(br.readInt16());
		extTextRec.setStartY(br.readInt16());
		extTextRec.setStartX(br.readInt16());
		extTextRec.setBottom(br.readInt16());
		extTextRec.setRight(br.readInt16());
		extTextRec.setTop(br.readInt16());
		extTextRec.setLeft(br.readInt16());
		record[0] = extTextRec;
		return true;
	}
}
