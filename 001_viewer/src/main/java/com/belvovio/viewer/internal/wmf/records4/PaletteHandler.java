/*
 * Reads a palette through PaletteReader and attaches it to a TargetRecord wrapping the incoming
 * record. It checks the palette's start value before handing the record back through record[0].
 */
package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords.TargetRecord;
import com.belvovio.viewer.internal.components.imaging.core.graphics.exceptions3.CorruptMetafileException;
import com.belvovio.viewer.internal.wmf.reader2.PaletteReader;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;
import com.belvovio.viewer.internal.c.a.s.c.records4.ItemsRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

public class PaletteHandler extends RecordReader
{
	@Override
	public boolean tryRead(BinaryRecord[] record, AsyncStream stream)
	{
		TargetRecord target = new TargetRecord(record[0]);

		com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader br = new BinaryReader(stream);

		ItemsRecord virtualWmfPalette = new PaletteReader().read(br);
		target.setTarget(virtualWmfPalette);
		// Only the low 16 bits of the width are compared with 0x300. Any other value throws
		// CorruptMetafileException instead of returning false, so callers never see false from
		// this reader.
		if((target.getTarget().getWidth() & 0xffff )!= 0x300)
		{
			throw new CorruptMetafileException("Invalid Pallete Start value for WmfPallete");
		}
		record[0] = target;
		return true;
	}
}
