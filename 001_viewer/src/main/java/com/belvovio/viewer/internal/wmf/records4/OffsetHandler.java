/*
 * Reads a point stored as two signed 16-bit values, Y first then X, into an OffsetRecord wrapping
 * the incoming record; tryRead always returns true.
 */
package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.imaging.core.shared.metafile.binaryrecords.OffsetRecord;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

public class OffsetHandler extends RecordReader
{
	@Override
	public boolean tryRead(BinaryRecord[] record, AsyncStream stream)
	{
		OffsetRecord offset = new OffsetRecord(record[0]);

		com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader br = new BinaryReader(stream);
		// Y precedes X in the stream, so swapping these calls would transpose the point.
		offset.setY(br.readInt16());
		offset.setX(br.readInt16());
		record[0] = offset;
		return true;
	}
}
