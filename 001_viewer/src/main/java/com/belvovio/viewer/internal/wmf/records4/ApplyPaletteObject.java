/*
 * Rebuilds records[0] as a TargetRecord whose target is the palette structure read from the stream
 * by a new PaletteReader. It then stores the typed record back in the slot and reports success.
 */
package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.wmf.reader2.PaletteReader;
import com.belvovio.viewer.internal.c.a.s.c.records4.ItemsRecord;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords.TargetRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

public class ApplyPaletteObject extends RecordReader {

    @Override
    public boolean tryRead(BinaryRecord[] records, AsyncStream stream) {
        TargetRecord record = new TargetRecord(records[0]);
        BinaryReader reader = new BinaryReader(stream);
        // The read result is cast to ItemsRecord, so a different runtime type throws rather than
        // making the method return false.
        record.setTarget((ItemsRecord) new PaletteReader().read(reader));
        records[0] = record;
        return true;
    }
}
