/*
 * Reads and writes a palette record made of a starting index, an entry count and that many int
 * palette entries stored in the PaletteRecord's palette. The read method uses the count word to
 * decide how many ints to take. The write method derives the count from the entries array length,
 * so the count is never kept in the record itself.
 */
package com.belvovio.viewer.internal.wmf.records2;

import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.PaletteRecord;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.RecordContext;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;
import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.binarywriter.RecordWriter;
import com.belvovio.viewer.internal.binarywriter.WmfBinaryReader;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.TypeNames;

public class WmfPaletteRecordHandler extends RecordHandler {
    @Override
    public void read(WmfRecord record, WmfBinaryReader reader, RecordContext context) {
        // If the cast yields null, the record is not a PaletteRecord and an ArgumentException
        // naming both classes is thrown.
        PaletteRecord paletteRecord = TypeHelper.tryCast(record, PaletteRecord.class);
        if (paletteRecord == null) {
            throw new ArgumentException(StringHelper
                    .concat(new String[]{TypeNames.getType(this).getName(), " don't read object ", TypeNames.getType(record).getName()}));
        }
        paletteRecord.setStart(reader.readUnsignedShort());
        // The count is read unsigned, so it ranges from 0 to 65535; a count of 3 makes readInts
        // consume three ints for the entries.
        int count = reader.readUnsignedShort();
        paletteRecord.getPalette().setEntries(reader.readInts(count));
    }

    @Override
    public void write(WmfRecord record, RecordWriter writer) {
        PaletteRecord paletteRecord = TypeHelper.tryCast(record, PaletteRecord.class);
        if (paletteRecord == null) {
            throw new ArgumentException(StringHelper
                    .concat(new String[]{TypeNames.getType(this).getName(), " don't write object ", TypeNames.getType(record).getName()}));
        }
        // Checked before anything is written, so a rejected record leaves the writer untouched;
        // without the check the length lookup below would fail on null.
        if (paletteRecord.getPalette().getEntries() == null) {
            throw new ArgumentException("wmfSetPalentries PaletteArgb32Entries not be null");
        }
        writer.write(paletteRecord.getStart());
        // The count written is the array length, placed just before the entries, which is where
        // read expects it.
        writer.write(paletteRecord.getPalette().getEntries().length);
        writer.write(paletteRecord.getPalette().getEntries());
    }
}
