/*
 * Signals malformed XML: the message gets the reader's line and column appended as ". At
 * (line,column)", and both numbers are also kept in fields.
 */
package com.belvovio.viewer.internal.xml;

import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.exceptions2.SystemException2;

public class XmlParseException extends SystemException2 {
    private int line;
    private int column;

    public XmlParseException(String message, int line, int column) {
        super(Strings.format("{0}. At ({1},{2})", new Object[]{message, Integer.valueOf(line), Integer.valueOf(column)}));
        this.line = line;
        this.column = column;
    }
}
