/*
 * Decodes a set-bits-to-device record. It reads a color usage value checked with EnumHelper
 * against ColorUsage, then eight unsigned 16-bit fields, then a bitmap object that
 * BitmapObjectReader reads and that is attached as the record's renderer.
 */
package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.imaging.core.shared.metafile.binaryrecords.SetDibToDevRecord;
import com.belvovio.viewer.internal.diagnostics2.Diagnostics;
import com.belvovio.viewer.internal.imaging.core.shared.metafile.enums.ColorUsage;
import com.belvovio.viewer.internal.wmf.reader2.BitmapObjectReader;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;
import com.belvovio.viewer.internal.c.a.s.c.records4.DibImage;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;
import com.belvovio.viewer.internal.chart.area.render.TypeUtil;
import com.belvovio.viewer.internal.c.a.n.internal.arrays.EnumHelper;

public class SetDibToDevHandler extends RecordReader
{
	@Override
	public boolean tryRead(BinaryRecord[] record, AsyncStream stream)
	{
		SetDibToDevRecord yrec = new SetDibToDevRecord(record[0]);

		com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader br = new BinaryReader(stream);

		// If EnumHelper.isDefined rejects the color usage, a message is logged and false is
		// returned. Nothing further is read, and record[0] keeps the original record.
		int value = br.readUInt16();
		if(EnumHelper.isDefined(TypeUtil.toClrType(ColorUsage.class), value))
		{
			// The color usage becomes the ordinal; masking keeps its low 16 bits.
			yrec.setOrdinal(value & 0xffff);
			// The eight fields that follow are read in stream order, so none of these calls can be
			// moved without misassigning later values.
			yrec.setIndex(br.readUInt16());
			yrec.setStart(br.readUInt16());
			yrec.setSize14(br.readUInt16());
			yrec.setStride(br.readUInt16());
			yrec.setPadding(br.readUInt16());
			yrec.setRows(br.readUInt16());
			yrec.setColumns(br.readUInt16());
			yrec.setLimit(br.readUInt16());

			// Unlike the blit readers, this reader always reads the bitmap. The end position is
			// passed as an unsigned 32-bit long and the record position is doubled, so a position
			// of 12 becomes 24.
			BitmapObjectReader reader = new BitmapObjectReader((long)yrec.getEndPosition() & 0xffffffffL, (int)((long)yrec.getPosition() & 0xffffffffL) *2);
			DibImage image = reader.readBitmapObject(br);
			yrec.setRenderer(image);
			record[0] = yrec;
			return true;
		}
		else
		{
			Diagnostics.logOutput("Invalid ColorUsage value for WmfSetDibToDev");
			return false;
		}

	}
}
