/*
 * read takes the fields in stream order and uses the TimedRecord's byte length, through
 * bytesLeftInBlock, both to bound the character count and to decide whether a trailer of 16-bit
 * values follows the string. write follows the same layout, but it takes the count from the
 * title's length and writes the trailer only when one is set. hasRectFlag is checked on both
 * paths, so the optional rectangle is read and written under the same option bits.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.codepages.Rectangle2;
import com.belvovio.viewer.internal.drawing.records3.RecordLengthUtil;
import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TextBlock;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.exceptions.ArgumentException2;

/// <summary>
/// Reads and writes text records: origin, character count, options, an optional rectangle,
/// the padded string and an optional trailer of 16-bit values.
/// </summary>
public class ExtendedRecordHandler extends RecordHandler {
	
    @Override
	public void read(BaseRecord genericRecord, WmfReader reader, TimedRecord timedRecord){
        TextBlock record = TypeHelper.castTo(genericRecord, TextBlock.class);
        if (record == null) {
			throw new ArgumentException2(Strings.concat(new String[] { DelegateUtils.getTypeInfo(this).getName(), " don't read object ", DelegateUtils.getTypeInfo(genericRecord).getName() }));
		}

		record.setOrigin(reader.readPoint());

        record.setCharCount(reader.readShort());
        record.setOptions(reader.readUnsignedShort());

        // Only the options value read just above decides whether four unsigned 16-bit rectangle
        // values come next.
        if (hasRectFlag(record)) {
			record.setBounds(new Rectangle2(reader.readUnsignedShort(), reader.readUnsignedShort(), reader.readUnsignedShort(), reader.readUnsignedShort()));
		}

		// A negative count, or one larger than the bytes still left in the record, is rejected
		// before any string bytes are read; e.g. with 20 bytes left, a count of 25 throws.
		if (record.getCharCount() < 0 || record.getCharCount() > bytesLeftInBlock(reader, timedRecord)) {
			throw new ArgumentException2(Strings.concat(new String[] { DelegateUtils.getTypeInfo(this).getName(), " invalid character count in ", DelegateUtils.getTypeInfo(genericRecord).getName() }));
		}

		// The one-element array lets readAnsiString report the padding it used, and the value is
		// kept so write can emit the same padding with the title.
		byte[] paddingSize = new byte[] { 0 };
        record.setTitle(reader.readAnsiString(record.getCharCount(), paddingSize));
        record.setPadding(paddingSize[0]);

        // The trailer is read only if charCount 16-bit values still fit; e.g. with 12 bytes left
        // and a count of 8, 16 bytes are needed, so the trailer stays unset.
        if (fitsWithinBlock(reader, timedRecord, record)) {
			record.setTrailer(reader.readShorts(record.getCharCount()));
		}
    }

    @Override
	public void write(BaseRecord genericRecord, RecordWriter writer){
        TextBlock record = TypeHelper.castTo(genericRecord, TextBlock.class);
        if (record == null) {
			throw new ArgumentException2(Strings.concat(new String[] { DelegateUtils.getTypeInfo(this).getName(), " don't write object ", DelegateUtils.getTypeInfo(genericRecord).getName() }));
		}

		writer.writePointReversed(record.getOrigin());
        // The count written is the title's length narrowed to short, not the stored charCount.
        writer.writeShort((short) record.getTitle().length());
        writer.writeUnsignedShort(record.getOptions());

        if (hasRectFlag(record)) {
			Rectangle2 bounds = record.getBounds();
            writer.writeUnsignedShort(bounds.getX());
            writer.writeUnsignedShort(bounds.getY());
            writer.writeUnsignedShort(bounds.getWidth());
            writer.writeUnsignedShort(bounds.getHeight());
        }

        writer.writePaddedString(record.getTitle(), record.getPadding());

        // A null trailer, as read leaves it when the values did not fit, means nothing follows the
        // string.
        if (record.getTrailer() != null) {
			writer.writeShorts(record.getTrailer());
		}
    }

    /**
     * True when the option bit with value 2 or the one with value 4 is set; e.g. options 6 or 4
     * give true, options 1 gives false.
     */
    private static boolean hasRectFlag(TextBlock record) {
        int options = record.getOptions();
        return (options & 2) == 2
                || (options & 4) == 4;
    }

    private static boolean fitsWithinBlock(WmfReader reader, TimedRecord timedRecord, TextBlock record) {
		long blockBytesLeft = bytesLeftInBlock(reader, timedRecord);
		return blockSize(record) <= blockBytesLeft;
	}

	/**
	 * Remaining bytes are lastRecordOffset plus the record's byte length, minus the current
	 * position; e.g. offset 100, length 40 and position 120 give 20.
	 */
	private static long bytesLeftInBlock(WmfReader reader, TimedRecord timedRecord) {
		long recordByteLength = RecordLengthUtil.byteLength(timedRecord);
		return reader.getLastRecordOffset() + recordByteLength - reader.getPosition();
	}

	/**
	 * Two bytes per character, matching the 16-bit values that readShorts takes for the trailer.
	 */
	private static int blockSize(TextBlock record) {
		return record.getCharCount() * 2;
	}
}
