/*
 * Reads and writes a text alignment value held in a LineStyleObject as an unsigned 16-bit word,
 * with a reserved word read only when the record context size is above 4. Both methods throw
 * ArgumentException when the record is not a LineStyleObject.
 */
package com.belvovio.viewer.internal.wmf.records2;

import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.LineStyleObject;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.RecordContext;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;
import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.binarywriter.RecordWriter;
import com.belvovio.viewer.internal.binarywriter.WmfBinaryReader;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.TypeNames;

public class WmfTextAlignRecordHandler extends RecordHandler {
    @Override
    public void read(WmfRecord record, WmfBinaryReader reader, RecordContext context) {
        // If the cast yields null, the record has another type and an ArgumentException naming
        // both classes is thrown.
        LineStyleObject lineStyleObject = TypeHelper.tryCast(record, LineStyleObject.class);
        if (lineStyleObject == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.getType(this).getName(), " don't read object ", TypeNames.getType(record).getName()}));
        }
        // The value is read unsigned, so every value from 0 to 65535 is kept as stored with no
        // sign extension.
        lineStyleObject.setTextAlign(reader.readUnsignedShort());
        // A size of 5 reads the reserved word, and a size of 4 leaves it unread and unchanged.
        if (context.getSize() > 4) {
            lineStyleObject.setReserved(reader.readUnsignedShort());
        }
    }

    @Override
    public void write(WmfRecord record, RecordWriter writer) {
        LineStyleObject lineStyleObject = TypeHelper.tryCast(record, LineStyleObject.class);
        if (lineStyleObject == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.getType(this).getName(), " don't write object ", TypeNames.getType(record).getName()}));
        }
        // Writes the text alignment value; reserved is not part of write.
        writer.write(lineStyleObject.getTextAlign());
    }
}
