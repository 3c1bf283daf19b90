package com.belvovio.viewer.internal.visio;

/**
 * Base of the mappers between a part of the drawing and its element in the XML formats. The same
 * mapper reads, when built over an XmlValueReader, or writes, when built over a VisioXmlWriter.
 * Reading starts with the reader on the part's start element: the attributes first, then the
 * children. Writing emits the element named after the part's node, unless the part holds only
 * default values.
 */
abstract class ElementSectionBase {
    private final NamedNode node;
    private final WriteContext context;
    private final ElementHandlers attributes = new ElementHandlers();

    protected ElementSectionBase(NamedNode node, WriteContext context) throws Exception {
        this.node = node;
        this.context = context;
    }

    protected NamedNode getNode() {
        return node;
    }

    /**
     * The part's node, whose element name the extension element of a newer format repeats.
     */
    protected NamedNode getContext() {
        return node;
    }

    /**
     * The handlers a mapper registers by cell name in initialize().
     */
    protected ElementHandlers getAttributes() {
        return attributes;
    }

    protected ElementHandlers getCellHandlers() {
        return attributes;
    }

    protected XmlValueReader getElement() {
        return (XmlValueReader) context;
    }

    protected VisioXmlWriter getWriter() {
        return (VisioXmlWriter) context;
    }

    /**
     * Reads the element the reader sits on into the part.
     */
    public void execute() throws Exception {
        initialize();
        readAttributes();
        afterRead();
    }

    /**
     * Writes the part as an element.
     */
    public void finish() throws Exception {
        if (node != null && node.isDefault()) {
            return;
        }
        initialize();
        getWriter().openElement(node.getElementName());
        writeAttributes();
        afterWrite();
        getWriter().endElement();
    }

    protected void initialize() throws Exception {
    }

    protected void readAttributes() throws Exception {
    }

    protected void writeAttributes() throws Exception {
    }

    protected void afterRead() throws Exception {
    }

    protected void afterWrite() throws Exception {
    }
}
