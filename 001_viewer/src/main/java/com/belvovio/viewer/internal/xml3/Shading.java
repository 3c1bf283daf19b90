package com.belvovio.viewer.internal.xml3;

import com.belvovio.viewer.internal.arrays2.StringUtil;

/**
 * Base of the pull readers: one node at a time, with its attributes reachable by moving onto
 * them. Node types: 1 element, 2 attribute, 3 text, 4 CDATA, 5 entity reference, 7 processing
 * instruction, 8 comment, 10 document type, 13 whitespace, 14 significant whitespace, 15 end
 * element, 17 XML declaration. Read states: 0 initial, 1 interactive, 2 error, 3 end of file, 4
 * closed.
 */
public abstract class Shading {
    public abstract int getAttributeCount();

    public abstract String getBaseURI();

    public abstract String getLocalName();

    public abstract String getName();

    public abstract String getNamespaceURI();

    public abstract String getPrefix();

    public abstract int getNodeType();

    public abstract String getValue();

    public abstract boolean hasValue();

    public abstract boolean isEmptyElement();

    public abstract char getQuoteChar();

    public abstract int getReadState();

    public abstract int getXmlSpace();

    public abstract String getAttribute(String name);

    public abstract boolean moveToAttribute(String name);

    public abstract void moveToAttribute(int index);

    public abstract boolean moveToElement();

    public abstract boolean moveToFirstAttribute();

    public abstract boolean moveToNextAttribute();

    public abstract boolean read();

    public abstract boolean readAttributeValue();

    public abstract boolean isEndOfFile();

    public abstract void resolveEntity();

    public abstract int getDepth();

    public abstract void close();

    public abstract KeywordSource getNameTable();

    public abstract String lookupNamespace(String prefix);

    public abstract boolean canResolveEntity();

    public abstract void skip();

    public abstract boolean canReadBinaryContent();

    public abstract DtdInfo getDtdInfo();

    public abstract ColorHolder getColorHolder();

    public boolean hasLineInfo() {
        return false;
    }

    public int getLineNumber() {
        return 0;
    }

    public int getLinePosition() {
        return 0;
    }

    /**
     * Same as hasLineInfo.
     */
    public boolean isDocumentElement() {
        return hasLineInfo();
    }

    /**
     * Same as getLineNumber.
     */
    public int getChildCount() {
        return getLineNumber();
    }

    /**
     * Same as getLinePosition.
     */
    public int getIndexCount() {
        return getLinePosition();
    }

    /**
     * The text content of the current element or text node: consecutive text, CDATA and
     * whitespace nodes are joined; the reader stops on the first other node.
     */
    public String readString() {
        if (getReadState() != 1)
            return StringUtil.DEFAULT_FONT;
        moveToElement();
        if (getNodeType() == 1) {
            if (isEmptyElement() || !read() || getNodeType() == 15)
                return StringUtil.DEFAULT_FONT;
        }
        StringBuilder sb = new StringBuilder();
        while (isTextual(getNodeType())) {
            sb.append(getValue());
            if (!read())
                break;
        }
        return sb.toString();
    }

    private static boolean isTextual(int nodeType) {
        return nodeType == 3 || nodeType == 4 || nodeType == 13 || nodeType == 14;
    }
}
