/*
 * Fills a caller-supplied WmfHeader from the stream. It validates the first field as a
 * MetafileType and the third as a MetafileVersion before reading the remaining sizes and counts.
 * It writes into wmfHeader[0] rather than replacing it, so that slot must already hold a header.
 */
package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords.WmfHeader;
import com.belvovio.viewer.internal.imaging.core.shared.metafile.enums.MetafileType;
import com.belvovio.viewer.internal.imaging.core.shared.metafile.enums.MetafileVersion;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;
import com.belvovio.viewer.internal.chart.area.render.TypeUtil;
import com.belvovio.viewer.internal.c.a.n.internal.arrays.EnumHelper;

public class PatternBrushHandler
{

	/**
	 @param wmfHeader
	 The header info.
	 @param stream
	 Stream.
	 @return Returns true if succeed.

	 */
	public final boolean readPattern(WmfHeader[] wmfHeader, AsyncStream stream)
	{
		com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader br = new BinaryReader(stream);
		int type = br.readUInt16();

		if(EnumHelper.isDefined(TypeUtil.toClrType(MetafileType.class), type))
		{
			wmfHeader[0].setType(type & 0xffff);
			wmfHeader[0].setHeaderSize(br.readUInt16());
			// Despite its name, this value is validated as a MetafileVersion and stored as the
			// version.
			int bitCount = br.readUInt16();
			if(EnumHelper.isDefined(TypeUtil.toClrType(MetafileVersion.class), bitCount))
			{
				wmfHeader[0].setVersion(bitCount & 0xffff);
				wmfHeader[0].setSize(br.readUInt32());
				wmfHeader[0].setNumberOfObjects(br.readUInt16());
				wmfHeader[0].setMaxRecord(br.readUInt32());
				wmfHeader[0].setNumberOfMembers(br.readUInt16());
				return true;
			}
			else
			{
				// The type and header size are already set here, so a false result can leave the
				// header partly filled.
				return false;
			}
		}
		else
		{
			return false;
		}
	}
}
