/*
 * Reads a rectangle as four signed 16-bit edges into a RectangleRecord that wraps the incoming
 * record; tryRead always returns true.
 */
package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.imaging.core.shared.metafile.binaryrecords.RectangleRecord;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

public class RectangleHandler extends RecordReader
{
	@Override
	public boolean tryRead(BinaryRecord[] record, AsyncStream stream)
	{
		RectangleRecord rectange = new RectangleRecord(record[0]);

		com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader br = new BinaryReader(stream);
		// The edges arrive bottom, right, top, left, so the calls must stay in this sequence for
		// each value to land in the right field.
		rectange.setBottom(br.readInt16());
		rectange.setRight(br.readInt16());
		rectange.setTop(br.readInt16());
		rectange.setLeft(br.readInt16());

		record[0] = rectange;
		return true;
	}
}
