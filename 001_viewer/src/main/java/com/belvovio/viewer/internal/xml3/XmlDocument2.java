/*
 * Exposes an XML reader interface by forwarding almost every call to one XmlReaderCore. Whichever
 * constructor is used builds the core from a stream, a text reader, a base URI or a path, with an
 * optional KeywordSource, and hands this wrapper to it through setOwner. The class declares no
 * field besides the core reference. The calls it answers itself are fixed capability flags, the
 * null mapping in lookupNamespace, and readString, which prepares the core before running the
 * inherited implementation.
 */
package com.belvovio.viewer.internal.xml3;

public class XmlDocument2
        extends Shading
        implements ConnectionState, GraphicsState {
    /**
     * Assigned only in the constructors and never replaced; every forwarding method below depends
     * on it.
     */
    private XmlReaderCore delegate;

    /**
     * For subclasses: the core is made without any input source.
     */
    protected XmlDocument2() {
        this.delegate = new XmlReaderCore();
    	this.delegate.setOwner(this);
    }

    public XmlDocument2(com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream stream) {
        this.delegate = new XmlReaderCore(stream);
        this.delegate.setOwner(this);
    }

    public XmlDocument2(String path, com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream stream) {
        this.delegate = new XmlReaderCore(path, stream);
    	this.delegate.setOwner(this);
    }

    public XmlDocument2(com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream stream, KeywordSource readerAdapter) {
        this.delegate = new XmlReaderCore(stream, readerAdapter);
    	this.delegate.setOwner(this);
    }

    public XmlDocument2(String path, com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream stream, KeywordSource readerAdapter) {
        this.delegate = new XmlReaderCore(path, stream, readerAdapter);
    	this.delegate.setOwner(this);
    }

    public XmlDocument2(com.belvovio.viewer.internal.c.a.s.c.streams2.TextReader txtReader) {
        this.delegate = new XmlReaderCore(txtReader);
    	this.delegate.setOwner(this);
    }

    public XmlDocument2(com.belvovio.viewer.internal.c.a.s.c.streams2.TextReader txtReader, KeywordSource readerAdapter) {
        this.delegate = new XmlReaderCore(txtReader, readerAdapter);
    	this.delegate.setOwner(this);
    }

    public XmlDocument2(String baseUri, int size, ParserContext context) {
        this.delegate = new XmlReaderCore(baseUri, size, context);
    	this.delegate.setOwner(this);
    }

    public XmlDocument2(String baseURI, KeywordSource nt) {
        this.delegate = new XmlReaderCore(baseURI, nt);
    	this.delegate.setOwner(this);
    }

    @Override
    public int getAttributeCount() {
        return this.delegate.getAttributeCount();
    }

    @Override
    public String getBaseURI() {
        return this.delegate.getBaseURI();
    }

    @Override
    public String getLocalName() {
        return this.delegate.getLocalName();
    }

    @Override
    public String getName() {
        return this.delegate.getName();
    }

    @Override
    public String getNamespaceURI() {
        return this.delegate.getNamespaceURI();
    }

    @Override
    public String getPrefix() {
        return this.delegate.getPrefix();
    }

    @Override
    public int getNodeType() {
        return this.delegate.getNodeType();
    }

    @Override
    public String getValue() {
        return this.delegate.getValue();
    }

    @Override
    public boolean hasValue() {
        return this.delegate.hasValue();
    }

    @Override
    public boolean isEmptyElement()
    {
        return this.delegate.isEmptyElement();
    }

    @Override
    public char getQuoteChar()
    {
        return this.delegate.getQuoteChar();
    }

    @Override
    public int getReadState()
    {
        return this.delegate.getReadState();
    }

    @Override
    public int getXmlSpace()
    {
        return this.delegate.getXmlSpace();
    }

    @Override
    public String getAttribute(String out_value)
    {
        return this.delegate.getAttribute(out_value);
    }

    @Override
    public boolean moveToAttribute(String name)
    {
        return this.delegate.moveToAttribute(name);
    }

    @Override
    public void moveToAttribute(int index)
    {
        this.delegate.moveToAttribute(index);
    }

    @Override
    public boolean moveToElement()
    {
        return this.delegate.moveToElement();
    }

    @Override
    public boolean moveToFirstAttribute()
    {
        return this.delegate.moveToFirstAttribute();
    }

    @Override
    public boolean moveToNextAttribute()
    {
        return this.delegate.moveToNextAttribute();
    }

    @Override
    public boolean read()
    {
        return this.delegate.read();
    }

    @Override
    public boolean readAttributeValue()
    {
        return this.delegate.readAttributeValue();
    }

    @Override
    public boolean isEndOfFile()
    {
        return this.delegate.isEndOfFile();
    }

    @Override
    public void resolveEntity()
    {
        this.delegate.resolveEntity();
    }

    @Override
    public int getDepth() {
        return this.delegate.getDepth();
    }

    @Override
    public void close() {
        this.delegate.close();
    }

    @Override
    public KeywordSource getNameTable() {
        return this.delegate.getNameTable();
    }

    /**
     * An empty namespace from the core is returned as null. XmlQualifiedName.parse relies on this:
     * for a prefix p mapped to an empty string, it gets null and throws that p is undeclared,
     * while an empty prefix falls back to StringUtil.DEFAULT_FONT.
     */
    @Override
    public String lookupNamespace(String array) {
        String str = this.delegate.lookupNamespace(array);
        if (str != null && str.length() == 0)
            str = null;
        return str;
    }

    /**
     * Fixed answers: entities can always be resolved, binary content cannot be read, and line
     * information is always reported, with numbers taken from the core.
     */
    @Override
    public boolean canResolveEntity() {
        return true;
    }

    @Override
    public void skip()
    {
        this.delegate.skip();
    }

    @Override
    public boolean canReadBinaryContent() {
        return false;
    }

    @Override
    public String readString() {
        // Order matters: the core's prepareReadString runs before the inherited readString
        // produces the text.
        this.delegate.prepareReadString();
        return super.readString();
    }

    @Override
    public final boolean hasLineInfo()
    {
        return true;
    }

    @Override
    public final int getLineNumber()
    {
        return this.delegate.getLineNumber();
    }

    @Override
    public final int getLinePosition()
    {
        return this.delegate.getLinePosition();
    }

    @Override
    public final String lookupPrefix(String prefix)
    {
        return this.delegate.lookupPrefix(prefix);
    }

    @Override
    public final com.belvovio.viewer.internal.c.a.connector.collections.ICollectionWrapper<String, String> getNamespacesInScope(int scope)
    {
        return this.delegate.getNamespacesInScope(scope);
    }

    public final boolean isNamespaceFlagSet()
    {
        return this.delegate.isNamespaceFlagSet();
    }

    @Deprecated
    public final void setNamespaceMode(boolean namespaceAware)
    {
        // Maps true to DTD mode 0 and false to 2 on the core, with no other effect here.
        this.delegate.setDtdMode(namespaceAware ? 0 : 2);
    }

    public final void setWhitespaceHandling(int value)
    {
        this.delegate.setWhitespaceHandling(value);
    }

    /**
     * Passes the handler to the core's setResolver. BaseRecord is also the base of XmlSerializer,
     * so one can be given here.
     */
    public final void setEventHandler(BaseRecord value)
    {
        this.delegate.setResolver(value);
    }

    public final XmlReaderCore getInner()
    {
        // Hands out the core itself, so callers can change reader state without going through this
        // wrapper.
        return this.delegate;
    }

    @Override
    public DtdInfo getDtdInfo()
    {
        return this.delegate.getDtdInfo();
    }

    public final void setStandalone(boolean standalone)
    {
        this.delegate.setStandalone(standalone);
    }

    @Override
    public ColorHolder getColorHolder()
    {
        return this.delegate.getColorHolder();
    }

}
