package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords.FormatRecord;
import com.belvovio.viewer.internal.imaging.core.shared.metafile.binaryrecords.RegionRecord;
import com.belvovio.viewer.internal.imaging.core.shared.metafile.recordio.RecordHandler;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

/**
 * Reads one unsigned 16-bit region index into a RegionRecord. It always returns true and reads
 * nothing more.
 */
public class RegionHandler extends RecordHandler
{

	@Override
	public boolean tryRead(FormatRecord[] record, AsyncStream stream)
	{

		RegionRecord region = new RegionRecord(record[0]);
		com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader br = new BinaryReader(stream);
		region.setIndex(br.readUInt16());

		record[0] = region;
		return true;
	}
}
