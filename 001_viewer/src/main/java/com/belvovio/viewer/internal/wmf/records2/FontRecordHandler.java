/*
 * Reads and writes a record whose payload type is given by a leading short. That type selects a
 * CommentDataHandler from RecordTypeRegistry, which reads or writes the rest of the record. The
 * type must be set on the FontRecord before its data is read or written, since both directions
 * look the handler up by it.
 */
package com.belvovio.viewer.internal.wmf.records2;

import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.TypeNames;
import com.belvovio.viewer.internal.binarywriter.RecordWriter;
import com.belvovio.viewer.internal.binarywriter.WmfBinaryReader;
import com.belvovio.viewer.internal.components.graphics.imaging.internal.wmfrecords.CommentDataHandler;
import com.belvovio.viewer.internal.components.graphics.imaging.internal.wmfrecords.RecordTypeRegistry;
import com.belvovio.viewer.internal.common.lib.imaging.fileformats.wmf.objects.FontRecord;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.RecordContext;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;

public class FontRecordHandler extends RecordHandler
{

    @Override
    public void readRecord(final WmfRecord record, final WmfBinaryReader binaryReader, final RecordContext context)
    {
        final FontRecord font = TypeHelper.cast(record, FontRecord.class);
        if (font == null)
        {
            throw new ArgumentException(
                    StringHelper.concat(new String[] { TypeNames.of(this).getName(), " don't read object ", TypeNames.of(record).getName() }));
        }

        // The object type comes first in the stream; everything after it is left to the handler
        // that the registry returns for this value.
        font.setObjectType(binaryReader.readShort());

        RecordTypeRegistry.create(font.getObjectType());
        font.setData(RecordTypeRegistry.create(font.getObjectType()).read(binaryReader, context));
    }

    @Override
    public void writeRecord(final WmfRecord record, final RecordWriter writer)
    {
        final FontRecord font = TypeHelper.cast(record, FontRecord.class);
        if (font == null)
        {
            throw new ArgumentException(
                    StringHelper.concat(new String[] { TypeNames.of(this).getName(), " don't write object ", TypeNames.of(record).getName() }));
        }

        // The handler is looked up before any bytes go out. The registry must map the type the
        // same way as on read, or the payload would be written in a different layout than the one
        // read.
        final CommentDataHandler handler = RecordTypeRegistry.create(font.getObjectType());
        writer.writeShort((short) font.getObjectType());
        handler.write(font.getData(), writer);
    }
}
