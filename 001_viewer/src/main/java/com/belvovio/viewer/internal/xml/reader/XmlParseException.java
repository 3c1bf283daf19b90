/*
 * Parse error raised by the XML reader; it keeps the line and column where reading failed and
 * builds its message from the given text followed by that position.
 */
package com.belvovio.viewer.internal.xml.reader;

import com.belvovio.viewer.internal.exceptions2.SystemException2;
import com.belvovio.viewer.internal.c.a.a.c.misc.StringUtils;

public class XmlParseException extends SystemException2 {
    private int line;
    private int column;

    public XmlParseException(String message, int line, int column) {
        super(StringUtils.format("{0}. At ({1},{2})", new Object[]{message, line,
                column}));
        this.line = line;
        this.column = column;
    }
}
