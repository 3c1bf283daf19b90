package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

/**
 * Reads one unsigned 16-bit region index into the record. It always returns true and reads
 * nothing more.
 */
public class RegionHandler extends RecordReader
{

	@Override
	public boolean tryRead(BinaryRecord[] record, AsyncStream stream)
	{

		BinaryRecord region = new BinaryRecord(record[0]);
		com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader br = new BinaryReader(stream);
		region.setIndex(br.readUInt16());

		record[0] = region;
		return true;
	}
}
