/*
 * Reads and writes a TextRecord: a length, text of that length with a flag reported through a
 * one-element array, and then a Y-then-X point. write() emits the length, the text via
 * writeUnicodeString, and the point, in that order. A record of another type is rejected in both
 * directions with an ArgumentException.
 */
package com.belvovio.viewer.internal.wmf.records2;

import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.RecordContext;
import com.belvovio.viewer.internal.ext.lib.imaging.formats.wmf.records.TextRecord;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;
import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.binarywriter.RecordWriter;
import com.belvovio.viewer.internal.binarywriter.WmfBinaryReader;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.TypeNames;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

public class TextHandler extends RecordHandler {
    @Override
    public void read(WmfRecord record, WmfBinaryReader reader, RecordContext context) {
        // A null cast result means another record type; the exception names this handler and the
        // record's class.
        TextRecord text = TypeHelper.tryCast(record, TextRecord.class);
        if (text == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.getType(this).getName(), " don't read object ", TypeNames.getType(record).getName()}));
        }
        // flags only seeds the holder with 0, so the flag stays 0 if the reader does not set it.
        int flags = 0;
        // The length must be read first, because readFixedString needs it to know how much text to
        // take.
        text.setLength(reader.readShort());
        // receives the flag read together with the text
        byte[] flagHolder = new byte[]{(byte) flags};
        text.setText(reader.readFixedString(text.getLength(), flagHolder));
        // readFixedString sets flagHolder[0] while reading, so the flag is copied only after that
        // call.
        text.setFlag(flagHolder[0]);
        // The point follows the text, so its position depends on how much text the reader
        // consumed.
        text.setPoint(reader.readPointYX());
    }

    @Override
    public void write(WmfRecord record, RecordWriter writer) {
        TextRecord text = TypeHelper.tryCast(record, TextRecord.class);
        if (text == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.getType(this).getName(), " don't write object ", TypeNames.getType(record).getName()}));
        }
        // The length is cast to short, so values outside the short range wrap. For example, 40000
        // is written as -25536.
        writer.writeShort((short) text.getLength());
        writer.writeUnicodeString(text.getText());
        writer.writePointYx(text.getPoint());
    }
}
