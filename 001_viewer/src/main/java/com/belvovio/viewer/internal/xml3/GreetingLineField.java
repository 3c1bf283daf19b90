/*
 * Exposes a span's text, value, start index and length through getters only.
 */
package com.belvovio.viewer.internal.xml3;

public interface GreetingLineField extends CellRange2 {
    String getText();

    Object getValue();

    int getStartIndex();

    int getLength();
}
