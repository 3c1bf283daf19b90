/*
 * Models a read-only entity declaration node. It keeps an interned name, replacement text, public
 * and system identifiers and a notation, all fixed at construction, plus a base URI that is set
 * afterwards. Cloning, setting inner text and setting inner XML always throw, and both XML
 * serializations return the StringUtil.DEFAULT_FONT constant. Children are not built up front: the
 * first getStoredLastChild call runs ConverterFactory.initialize on this node, and the result is
 * read back from lastChild, which setStoredLastChild assigns. The change hooks are empty, so edits
 * trigger no extra work here.
 */
package com.belvovio.viewer.internal.xml3;

import com.belvovio.viewer.internal.exceptions.ImageFormatException;
import com.belvovio.viewer.internal.arrays2.StringUtil;

/**
 * Represents a <see langword="Entity"/> node in an XML document.
 */
public class BufferWriter extends SlideRef implements EntityDecl {
    private String name;
    private String baseUri;

    private String publicId;
    private String systemId;
    private String notation;
    private String replacementText;
    /**
     * Null until children are built or stored; getStoredLastChild reads it after the lazy build.
     */
    private ConditionalOperand lastChild;
    private boolean childrenBuilt;

    /**
     * <p>Initializes a new instance.</p>
     */
    public BufferWriter(String name, String value, String publicId, String systemId, String notation, AdaptiveResampler doc) {
        super(doc);
        this.name = doc.getNameTable().intern(name);
        this.replacementText = value;
        this.publicId = publicId;
        this.systemId = systemId;
        this.notation = notation;
        this.childrenBuilt = false;
    }

    @Override
    public SlideRef cloneNode(boolean deep) {
        // Throws for both shallow and deep clones.
        throw new ImageFormatException(TextField.localize("'Entity' and 'Notation' nodes cannot be cloned."));
    }

    @Override
    public boolean isReadOnly() {
        return true;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getLocalName() {
        return this.name;
    }

    @Override
    public String getInnerText() {
        return super.getInnerText();
    }

    @Override
    public void setInnerText(String value) {
        throw new ImageFormatException(TextField.localize("The 'InnerText' of an 'Entity' node is read-only and cannot be set."));
    }

    @Override
    public boolean canHaveChildren() {
        return true;
    }

    /**
     * The children are built only once. The flag is set before initialize, so a null result or a
     * re-entrant call does not repeat it.
     */
    @Override
    public ConditionalOperand getStoredLastChild() {
        if (this.lastChild == null && !this.childrenBuilt) {
            this.childrenBuilt = true;
            new ConverterFactory().initialize(this);
        }
        return this.lastChild;
    }

    @Override
    public void setStoredLastChild(ConditionalOperand value) {
        this.lastChild = value;
    }

    @Override
    public boolean supportsNodeType(int nodeType) {
        // Accepts eight child node type codes; any other code returns false.
        return (nodeType == 3) ||
                (nodeType == 1) ||
                (nodeType == 7) ||
                (nodeType == 8) ||
                (nodeType == 4) ||
                (nodeType == 13) ||
                (nodeType == 14) ||
                (nodeType == 5);
    }

    @Override
    public int getNodeType() {
        return 6;
    }

    public final String getSystemId() {
        return this.systemId;
    }

    @Override
    public final String getPublicId() {
        return this.publicId;
    }

    @Override
    public final String getReplacementText() {
        return this.replacementText;
    }

    @Override
    public String getOuterXml() {
        // Returns the shared constant instead of serializing any built children; getInnerXml does
        // the same.
        return StringUtil.DEFAULT_FONT;
    }

    @Override
    public String getInnerXml() {
        return StringUtil.DEFAULT_FONT;
    }

    @Override
    public void setInnerXml(String value) {
        throw new ImageFormatException(TextField.localize("Cannot set the 'InnerXml' for the current node because it is either read-only or cannot have children."));
    }

    @Override
    public void beforeChange(PaintFill args) {
    }

    @Override
    public void afterChange(PaintFill args) {
    }

    @Override
    public String getBaseURI() {
        return this.baseUri;
    }

    public final void setBaseUri(String value) {
        this.baseUri = value;
    }
}
