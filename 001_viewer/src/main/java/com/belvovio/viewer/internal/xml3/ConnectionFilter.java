/*
 * A deprecated XmlReader that forwards nearly every query and command to the wrapped
 * ParagraphCollection and adds behaviour of its own in only a few places. resolveEnvVariable turns
 * an empty result into null. getText flushes the target before reading the inherited text.
 * isTextOnly and isDocumentElement report true whatever the target holds. It also serves as a
 * ConnectionState and a GraphicsState, so the child counts, indexed entries and color holder all
 * come from the same target.
 */
package com.belvovio.viewer.internal.xml3;

import com.belvovio.viewer.internal.c.a.connector.collections.ICollectionWrapper;

@Deprecated
public class ConnectionFilter extends XmlReader implements ConnectionState, GraphicsState {
    /**
     * Set once by the constructor and read by every delegating member, so a null target makes
     * those members throw NullPointerException.
     */
    private ParagraphCollection target;

    public ConnectionFilter(ParagraphCollection target) {
        this.target = target;
    }

    @Override
    public int getDepth() {
        return target.getDepth();
    }

    @Override
    public String getBaseUri() {
        return target.getBaseUri();
    }

    @Override
    public String getPrefix() {
        return target.getPrefix();
    }

    @Override
    public String getLocalNamePart() {
        return target.getLocalNamePart();
    }

    @Override
    public String getNamespaceUri() {
        return target.getNamespaceUri();
    }

    @Override
    public String getQualifiedName() {
        return target.getQualifiedName();
    }

    @Override
    public int getAttributeCount() {
        return target.getAttributeCount();
    }

    @Override
    public String getXmlLang() {
        return target.getXmlLang();
    }

    @Override
    public boolean hasValue() {
        return target.hasValue();
    }

    @Override
    public boolean isEmptyElement() {
        return target.isEmptyElement();
    }

    @Override
    public char getQuoteChar() {
        return target.getQuoteChar();
    }

    @Override
    public int getLineNumber() {
        return target.getLineNumber();
    }

    @Override
    public int getLinePosition() {
        return target.getLinePosition();
    }

    @Override
    public String getEnvVariable(String name) {
        return target.getEnvVariable(name);
    }

    @Override
    public boolean isNameValid(String name) {
        return target.isNameValid(name);
    }

    @Override
    public void setCharPosition(int value) {
        target.setCharPosition(value);
    }

    @Override
    public boolean isWhitespaceRequired() {
        return target.isWhitespaceRequired();
    }

    @Override
    public boolean isAtEnd() {
        return target.isAtEnd();
    }

    @Override
    public boolean isStandalone() {
        return target.isStandalone();
    }

    @Override
    public boolean isDefaulted() {
        return target.isDefaulted();
    }

    @Override
    public boolean isResolved() {
        return target.isResolved();
    }

    @Override
    public boolean isClosed() {
        return target.isClosed();
    }

    @Override
    public void skipToEnd() {
        target.skipToEnd();
    }

    @Override
    public int getPosition() {
        return target.getPosition();
    }

    @Override
    public KeywordSource getCurrentNode() {
        return target.getCurrentNode();
    }

    @Override
    public String resolveEnvVariable(String name) {
        String value;
        // The assignment and the test share one condition. A null result passes through as null,
        // and an empty string is also returned as null, so callers see one value for absent. For
        // example, "" yields null while "x" yields "x".
        if ((value = target.resolveEnvVariable(name)) != null && value.length() == 0) {
            value = null;
        }

        return value;
    }

    @Override
    public boolean isTextOnly() {
        return true;
    }

    @Override
    public void resetCursor() {
        target.resetCursor();
    }

    @Override
    public String getText() {
        // Calls flushPending on the target before super.getText, so the text read reflects the
        // target after that flush.
        target.flushPending();
        return super.getText();
    }

    @Override
    public final boolean isDocumentElement() {
        return true;
    }

    @Override
    public final int getChildCount() {
        return target.getChildCount();
    }

    @Override
    public final int getIndexCount() {
        return target.getIndexCount();
    }

    @Override
    public final ICollectionWrapper<String, String> getEntryAt(int index) {
        return target.getEntryAt(index);
    }

    @Override
    public final String getKeyValue(String key) {
        return target.getKeyValue(key);
    }

    /**
     * Unlike its neighbours, this is not an override; it is a plain pass-through to the target's
     * flag.
     */
    public final boolean isPendingFlushed() {
        return target.isPendingFlushed();
    }

    @Override
    public ColorHolder getColorHolder() {
        return target.getColorHolder();
    }
}
