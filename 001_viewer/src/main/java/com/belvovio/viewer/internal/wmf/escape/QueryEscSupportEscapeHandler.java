/*
 * Reads the one unsigned 16-bit query value of a query-escape-support escape into a
 * QueryEscSupportRecord, accepting only values that QueryEscValue defines.
 */
package com.belvovio.viewer.internal.wmf.escape;

import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.QueryEscSupportRecord;
import com.belvovio.viewer.internal.diagnostics2.Diagnostics;
import com.belvovio.viewer.internal.core.engine.imaging.formats.enums.QueryEscValue;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;
import com.belvovio.viewer.internal.chart.area.render.TypeUtil;
import com.belvovio.viewer.internal.c.a.n.internal.arrays.EnumHelper;

/**
 * WMF escape function used to query whether the device context supports
 * the specified escape function or not.
 */
public class QueryEscSupportEscapeHandler extends EscapeHandler
{
    @Override
    protected boolean process(BinaryRecord[] record, BinaryReader reader) {
        QueryEscSupportRecord queryEscSupportEscape = new QueryEscSupportRecord(record[0]);

        // The value is read before it is checked, so its two bytes are consumed whether or not it
        // turns out valid.
        int queryValue = reader.readUInt16();
        if (!EnumHelper.isDefined(TypeUtil.toClrType(QueryEscValue.class), queryValue)) {
            Diagnostics.logOutput("Warning: Invalid Query value for WmfQueryEscSupportEscape.");
            // Returning false leaves record[0] as it was, and the new record is dropped.
            return false;
        }

        // Masking stores the value as 0..65535.
        queryEscSupportEscape.setQueryValue(queryValue & 0xffff);

        record[0] = queryEscSupportEscape;
        return true;
    }
}
