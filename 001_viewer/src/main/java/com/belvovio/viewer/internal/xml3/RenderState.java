/*
 * Contract for a reader state over a character buffer. It exposes the first node, the current
 * GraphicsState and the name table, along with the document length, start, line and marker
 * positions, end of input and depth. It writes parts or marked ranges into a MutableString and
 * matches NamedEntry expressions using an int[] state. It also registers names, adds or inserts
 * named Decoder entries, and validates into an ErrorInfo.
 */
package com.belvovio.viewer.internal.xml3;

public interface RenderState {
    KeywordSource getFirstNode();

    GraphicsState getCurrentState();

    KeywordSource getNameTable();

    char[] getBuffer();

    int getDocumentLength();

    int getStartPosition();

    void setPosition(int value);

    int getLinePosition();

    int getLineOffset();

    boolean isEndOfInput();

    int getDepth();

    boolean hasPendingValue();

    int getMarker();

    void setMarkerPosition(int value);

    int appendPart(com.belvovio.viewer.internal.encoding6.MutableString builder);

    int appendMarked(boolean v, com.belvovio.viewer.internal.encoding6.MutableString sb);

    void writeTo(com.belvovio.viewer.internal.encoding6.MutableString sb);

    void writeRange(com.belvovio.viewer.internal.encoding6.MutableString sb);

    boolean matchesKey(NamedEntry expr, int[] state);

    boolean matchesKeys(NamedEntry[] exprs, int[] state);

    boolean sameName(String a, String b);

    void registerName(String prefix, String value);

    void addNamed(String local, Decoder old, Decoder neww);

    void insertNamed(String local, Decoder keys, Decoder neww);

    void validate(com.belvovio.viewer.internal.core.ported.system.errors.ErrorInfo sw);
}
