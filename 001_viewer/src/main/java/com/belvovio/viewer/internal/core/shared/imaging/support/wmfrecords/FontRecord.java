package com.belvovio.viewer.internal.core.shared.imaging.support.wmfrecords;

import com.belvovio.viewer.internal.c.a.cd.g.records5.ValueRecord;
import com.belvovio.viewer.internal.core.shared.imaging.support.fonts.LogicalFont;

/**
 * META_CREATEFONTINDIRECT: the new font and the bytes of the record after its face name.
 */
public class FontRecord extends ValueRecord {
    private final LogicalFont font = new LogicalFont();
    private byte[] data;

    public LogicalFont getFont() {
        return font;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
