package com.belvovio.viewer.internal.xml3;

/**
 * Context for reading a fragment: its name table, the namespace bindings in force and its base
 * URI (each may be null).
 */
public class ParserContext {
    private final KeywordSource nameTable;
    private final XmlNamespaceStack namespaces;
    private final String baseURI;

    public ParserContext(KeywordSource nameTable, XmlNamespaceStack namespaces, String baseURI) {
        this.nameTable = nameTable;
        this.namespaces = namespaces;
        this.baseURI = baseURI;
    }

    public KeywordSource getNameTable() {
        return nameTable;
    }

    public XmlNamespaceStack getNamespaces() {
        return namespaces;
    }

    public String getBaseURI() {
        return baseURI;
    }
}
