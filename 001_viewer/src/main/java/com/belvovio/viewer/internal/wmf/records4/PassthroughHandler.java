package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;

/**
 * Wraps the incoming record as a BinaryRecord without touching the stream, so any payload stays
 * unread here.
 */
public class PassthroughHandler extends RecordReader
{
	@Override
	public boolean tryRead(BinaryRecord[] record, AsyncStream stream)
	{
		record[0] = new BinaryRecord(record[0]);
		return true;
	}
}
