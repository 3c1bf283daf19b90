package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords.BareRecord;
import com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords.FormatRecord;
import com.belvovio.viewer.internal.imaging.core.shared.metafile.recordio.RecordHandler;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;

/**
 * Wraps the incoming record as a BareRecord without touching the stream, so any payload stays
 * unread here.
 */
public class PassthroughHandler extends RecordHandler
{
	@Override
	public boolean tryRead(FormatRecord[] record, AsyncStream stream)
	{
		record[0] = new BareRecord(record[0]);
		return true;
	}
}
