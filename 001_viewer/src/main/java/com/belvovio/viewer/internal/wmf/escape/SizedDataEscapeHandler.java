/*
 * Splits a sized escape into a CompositeRecord's header and payload, sizing both from a leading
 * 16-bit count and the record's getPosition() value.
 */
package com.belvovio.viewer.internal.wmf.escape;

import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.CompositeRecord;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

public class SizedDataEscapeHandler extends EscapeHandler
{
    @Override
    protected boolean process(BinaryRecord[] record, BinaryReader reader) {
        CompositeRecord sizedData = new CompositeRecord(record[0]);

        sizedData.setCount(reader.readUInt16());
        long expectedEnd = reader.getBaseStream().getPosition() - 12;  //12 bytes for record header.
        // The position is read twice with no read in between, so the length is count minus 12;
        // count 20 gives 8 header bytes.
        sizedData.setHeader(reader.readBytes((int)(expectedEnd + (sizedData.getCount() & 0xffff) - reader.getBaseStream().getPosition())));

        // This reduces to twice getPosition() minus count: getPosition() 30 and count 20 give 40
        // payload bytes.
        long padding =  expectedEnd + (((sizedData.getPosition() & 0xffffffffL) * 2) & 0xffffffffL) -
                (expectedEnd + (sizedData.getCount() & 0xffff));
        sizedData.setFooter(new byte[0]);
        sizedData.setPayload(reader.readBytes((int)padding));

        record[0] = sizedData;
        return true;
    }
}
