package com.belvovio.viewer.internal.xml3;

import com.belvovio.viewer.internal.arrays2.StringUtil;
import com.belvovio.viewer.internal.c.a.connector.collections.ICollectionWrapper;

/**
 * Base of reader wrappers: the reader members a wrapper hands on to the reader it wraps. The
 * namespace resolver members map onto them: lookupNamespace is resolveEnvVariable, lookupPrefix
 * is getKeyValue and getNamespacesInScope is getEntryAt.
 */
public abstract class XmlReader implements GraphicsState {
    public abstract int getDepth();

    public abstract String getBaseUri();

    public abstract String getPrefix();

    public abstract String getLocalNamePart();

    public abstract String getNamespaceUri();

    public abstract String getQualifiedName();

    public abstract int getAttributeCount();

    public abstract String getXmlLang();

    public abstract boolean hasValue();

    public abstract boolean isEmptyElement();

    public abstract char getQuoteChar();

    public abstract int getLineNumber();

    public abstract int getLinePosition();

    public abstract String getEnvVariable(String name);

    public abstract boolean isNameValid(String name);

    public abstract void setCharPosition(int value);

    public abstract boolean isWhitespaceRequired();

    public abstract boolean isAtEnd();

    public abstract boolean isStandalone();

    public abstract boolean isDefaulted();

    public abstract boolean isResolved();

    public abstract boolean isClosed();

    public abstract void skipToEnd();

    public abstract int getPosition();

    public abstract KeywordSource getCurrentNode();

    public abstract String resolveEnvVariable(String name);

    public abstract boolean isTextOnly();

    public abstract void resetCursor();

    public abstract boolean isDocumentElement();

    public abstract int getChildCount();

    public abstract int getIndexCount();

    public abstract ICollectionWrapper<String, String> getEntryAt(int index);

    public abstract String getKeyValue(String key);

    public abstract ColorHolder getColorHolder();

    /**
     * The text of the reader itself; a wrapper with no text of its own gives the empty string.
     */
    public String getText() {
        return StringUtil.DEFAULT_FONT;
    }

    @Override
    public String lookupNamespace(String prefix) {
        return resolveEnvVariable(prefix);
    }

    @Override
    public String lookupPrefix(String namespaceUri) {
        return getKeyValue(namespaceUri);
    }

    @Override
    public ICollectionWrapper<String, String> getNamespacesInScope(int scope) {
        return getEntryAt(scope);
    }
}
