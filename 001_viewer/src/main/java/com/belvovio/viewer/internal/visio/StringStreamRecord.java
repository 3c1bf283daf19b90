/*
 * Wraps a record header and its raw bytes as a shape node whose text form shows the header's flags
 * as the format and its count as the type.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.MessageFormatter;

class StringStreamRecord extends ShapeNode {
    StringStreamRecord(RecordHeader header, byte[] data) throws Exception {
        super(header, data);
    }

    @Override
    public String toString() {
        return MessageFormatter.format("String stream: format={0}, type={1}.", new Object[]{Short.valueOf(getHeader().getFlags()), Integer.valueOf(getHeader().getCount())});
    }
}
