package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords.FormatRecord;
import com.belvovio.viewer.internal.imaging.core.shared.metafile.binaryrecords.RectangleRecord;
import com.belvovio.viewer.internal.imaging.core.shared.metafile.recordio.RecordHandler;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

/**
 * Reads four signed 16-bit edges into a RectangleRecord and always returns true.
 */
public class RectangleHandler extends RecordHandler
{
	@Override
	public boolean tryRead(FormatRecord[] record, AsyncStream stream)
	{
		RectangleRecord rectange = new RectangleRecord(record[0]);

		com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader br = new BinaryReader(stream);
		// Edges arrive bottom, right, top, left. Reading them in another order swaps coordinates.
		rectange.setBottom(br.readInt16());
		rectange.setRight(br.readInt16());
		rectange.setTop(br.readInt16());
		rectange.setLeft(br.readInt16());

		record[0] = rectange;
		return true;
	}
}
