/*
 * Wraps the escape record in an EntryRecord. This escape is expected to carry no payload, so a
 * nonzero ByteCount only logs a warning and is skipped rather than rejected.
 */
package com.belvovio.viewer.internal.wmf.escape;

import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.EntryRecord;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;
import com.belvovio.viewer.internal.diagnostics2.Diagnostics;

public class BeginPathEscapeHandler extends EscapeHandler {
	@Override
	protected boolean process(BinaryRecord[] record, BinaryReader br) {
		EntryRecord escape = new EntryRecord(record[0]);
		// ByteCount was stored in the index by EscapeHandler.handle; masking with 0xFFFF reads it
		// as unsigned, so 0xFFFF counts as 65535 and not as -1.
		if ((escape.getIndex() & 0xFFFF) != 0) {
			Diagnostics.logOutput("Warning: Invalid ByteCount for WmfBeginPathEscape record. MUST be 0x0000");
			// Seeking by ByteCount with origin 1 moves past the unexpected bytes, so the next
			// record is not read from inside this payload.
			br.getBaseStream().seek(escape.getIndex() & 0xFFFF, 1);
		}
		record[0] = escape;
		return true;
	}
}
