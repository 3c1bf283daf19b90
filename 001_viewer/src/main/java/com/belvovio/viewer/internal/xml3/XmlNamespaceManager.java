/*
 * Holds a name table, by default a new AbstractTextWalker, and passes itself to each
 * AdaptiveResampler that createScope makes.
 */
package com.belvovio.viewer.internal.xml3;

public class XmlNamespaceManager
{
    private KeywordSource nameTable;
    
    public XmlNamespaceManager()
    {
        this(new AbstractTextWalker());
    }
    
    public XmlNamespaceManager(KeywordSource nameTable)
    {
        this.nameTable = nameTable;
    }
    
    public AdaptiveResampler createScope() {
        return new AdaptiveResampler(this);
    }
    
    public final KeywordSource getNameTable() {
        return this.nameTable;
    }
}
