/*
 * Parses an escape whose payload starts with a 32-bit Size, stored as the timestamp, which must be
 * no larger than ByteCount and at least 32. Next come a second 32-bit field, a 24-byte block and
 * then the rest of the payload as raw bytes. If either Size check fails, it returns false without
 * replacing record[0].
 */
package com.belvovio.viewer.internal.wmf.escape;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.TableRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;
import com.belvovio.viewer.internal.diagnostics2.Diagnostics;
import com.belvovio.viewer.internal.core.lib.imaging.formats.io.StructReader;

public class BitmapEscapeHandler extends EscapeHandler {
	@Override
	protected boolean process(BinaryRecord[] record, BinaryReader br) {
		TableRecord map = new TableRecord(record[0]);

		map.setTimestamp(br.readUInt32());
		// Both sides are compared as unsigned values, so a Size of 0x80000000 is not treated as
		// negative. For example, Size 40 with ByteCount 36 is rejected here.
		if ((map.getTimestamp() & 0xFFFFFFFFL) > (map.getIndex() & 0xFFFF)) {
			Diagnostics.logOutput("ByteCount SHOULD be greater than or equal to the value of the Size field");
			return false;
		}
		if ((map.getTimestamp() & 0xFFFFFFFFL) < 32) {
			Diagnostics.logOutput("Size MUST be at least the size of the fixed fields (32 bytes)");
			return false;
		}

		map.setDuration(br.readUInt32());
		map.setEntries(StructReader.readArray(3L, br));

		// remaining payload: size minus the two 4-byte fields and the 24-byte block read above
		map.setPayload(
				br.readBytes((int) (((map.getTimestamp() & 0xFFFFFFFFL) - 4 & 0xFFFFFFFFL) - 4 & 0xFFFFFFFFL) - 24));
		record[0] = map;
		return true;
	}
}
