/*
 * Reads and writes ImageRecord payloads by handing the picture to a codec that CodecRegistry picks
 * by the record's handle. read takes a signed 16-bit handle first, then passes the same WmfReader
 * and TimedRecord to that codec to get the picture. write looks up the codec, writes the handle as
 * a short, then lets the codec write the picture. The handle therefore precedes the picture in the
 * stream, because it selects how the rest is decoded.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.core.common.drawing.imaging.codecs.BaseCodec;
import com.belvovio.viewer.internal.core.common.drawing.imaging.codecs.CodecRegistry;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.ImageRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.exceptions.ArgumentException2;

public class IndexedRecordHandler extends RecordHandler {

    @Override
	public void read(BaseRecord genericRecord, WmfReader reader, TimedRecord timedRecord){
        ImageRecord record = TypeHelper.castTo(genericRecord, ImageRecord.class);
        if (record == null) {
			throw new ArgumentException2(Strings.concat(new String[] { DelegateUtils.getTypeInfo(this).getName(), " don't read object ", DelegateUtils.getTypeInfo(genericRecord).getName() }));
		}

		// The handle has to be stored first, since each codec lookup below reads it back through
		// getHandle.
		record.setHandle(reader.readShort());
        CodecRegistry.getCodec(record.getHandle());
        // the codec chosen by the handle reads the record's picture
        record.setPicture(CodecRegistry.getCodec(record.getHandle()).read(reader, timedRecord));
    }

    @Override
	public void write(BaseRecord genericRecord, RecordWriter writer){
        ImageRecord record = TypeHelper.castTo(genericRecord, ImageRecord.class);
        if (record == null) {
        throw new ArgumentException2(Strings.concat(new String[] { DelegateUtils.getTypeInfo(this).getName(), " don't write object ", DelegateUtils.getTypeInfo(genericRecord).getName() }));
		}

		// The codec is fetched before any byte is written, so if getCodec throws, the writer has
		// not yet received any of this record's bytes.
		BaseCodec codec = CodecRegistry.getCodec(record.getHandle());

		// The handle was read with readShort, so a value that came from read fits back into 16
		// bits when narrowed here.
		writer.writeShort((short) record.getHandle());
        codec.write(record.getPicture(), writer);
    }
}
