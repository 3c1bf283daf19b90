/*
 * Decodes a record carrying one unsigned 16-bit count into a CountRecord built from the incoming
 * record; tryRead never returns false.
 */
package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.CountRecord;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

public class ClipHandler extends RecordReader
{
	@Override
	public boolean tryRead(BinaryRecord[] record, AsyncStream stream)
	{
		CountRecord countRecord = new CountRecord(record[0]);

		com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader br = new BinaryReader(stream);

		countRecord.setCount(br.readUInt16());

		// The one-element array is an out parameter: the caller gets the wrapper in place of the
		// record it passed.
		record[0] = countRecord;
		return true;
	}
}
