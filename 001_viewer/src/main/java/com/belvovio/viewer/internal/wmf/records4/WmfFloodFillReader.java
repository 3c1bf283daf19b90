/*
 * Decodes a flood fill record by delegating the whole payload to PaletteReader and storing its
 * result as the target of a TargetRecord. Performs no validation of its own and always returns
 * true.
 */
package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords.TargetRecord;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;
import com.belvovio.viewer.internal.c.a.s.c.records4.ItemsRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;
import com.belvovio.viewer.internal.wmf.reader2.PaletteReader;

public class WmfFloodFillReader extends RecordReader {
    @Override
    public boolean tryRead(BinaryRecord[] fieldResult, AsyncStream stream) {
        TargetRecord fillRegion = new TargetRecord(fieldResult[0]);

        BinaryReader reader = new BinaryReader(stream);
        // Any exception from PaletteReader or from the cast propagates to the caller, leaving slot
        // 0 unchanged.
        fillRegion.setTarget((ItemsRecord) (new PaletteReader()).readRecord(reader));
        fieldResult[0] = fillRegion;
        return true;
    }
}
