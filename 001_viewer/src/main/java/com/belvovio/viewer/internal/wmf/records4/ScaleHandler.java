/*
 * Reads two scale ratios, as four signed 16-bit values, into a ScaleRecord wrapping the incoming
 * record; tryRead always returns true.
 */
package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.imaging.core.shared.metafile.binaryrecords.ScaleRecord;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

public class ScaleHandler extends RecordReader
{
	@Override
	public boolean tryRead(BinaryRecord[] record, AsyncStream stream)
	{
		ScaleRecord scale = new ScaleRecord(record[0]);

		com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader br = new BinaryReader(stream);

		// Each axis arrives denominator first, Y before X, and a zero denominator is stored as
		// read.
		scale.setYDenominator(br.readInt16());
		scale.setYNumerator(br.readInt16());
		scale.setXDenominator(br.readInt16());
		scale.setXNumerator(br.readInt16());

		record[0] = scale;
		return true;
	}
}
