/*
 * Moves a TextFrame record between a WmfReader and a RecordWriter as a 16-bit string length, the
 * string and a point. read stores each value on the record and write emits them in the same order.
 * Both methods reject any other record type with an ArgumentException2 that names the handler
 * class and the record class.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TextFrame;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;

public class BrushHandler extends RecordHandler {
    @Override
    public void read(BaseRecord record, WmfReader reader, TimedRecord timedRecord) {
        // TypeHelper.as yields null when the record is not a TextFrame, and the next check turns
        // that into an exception.
        TextFrame createFontIndirectRecord = TypeHelper.as(record, TextFrame.class);
        if (createFontIndirectRecord == null) {
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(), " don't read object ", DelegateUtils.getTypeInfo(record).getName()}));
        }
        // The length is read first because it bounds the string that follows.
        createFontIndirectRecord.setStringLength(reader.readShort());

        // The one-element array acts as an out parameter: readAnsiString can fill encoding[0]
        // while returning the text, and that byte is then copied onto the record.
        byte[] encoding = new byte[1];
        createFontIndirectRecord.setText(reader.readAnsiString(createFontIndirectRecord.getStringLength(), encoding));
        createFontIndirectRecord.setEncoding(encoding[0]);

        createFontIndirectRecord.setPosition(reader.readPoint().copy());
    }

    @Override
    public void write(BaseRecord record, RecordWriter writer) {
        TextFrame createFontIndirectRecord = TypeHelper.as(record, TextFrame.class);
        if (createFontIndirectRecord == null) {
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(), " don't write object ", DelegateUtils.getTypeInfo(record).getName()}));
        }

        // The cast keeps only the low 16 bits of the stored length, and the length comes from the
        // field, not from the text itself.
        writer.writeShort((short) createFontIndirectRecord.getStringLength());
        writer.writeString(createFontIndirectRecord.getText());
        writer.writePointReversed(createFontIndirectRecord.getPosition().copy());
    }
}
