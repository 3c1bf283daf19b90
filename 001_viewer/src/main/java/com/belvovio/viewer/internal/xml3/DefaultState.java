/*
 * An entity-reference node of type 5 whose name is taken from the owner document's name table, and
 * which marks that document as holding entity references. Its value is always null and cannot be
 * set, and it reports itself read-only. ConverterFactory.expand creates its content the first time
 * the node is given a parent other than its document. resolveEntityUri finds the base URI of the
 * named entity by looking the name up in the owner document.
 */
package com.belvovio.viewer.internal.xml3;

import com.belvovio.viewer.internal.arrays2.StringUtil;
import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import com.belvovio.viewer.internal.exceptions.ImageFormatException;

import java.util.Iterator;

public class DefaultState extends ConditionalOperand {
    private String name;
    private ConditionalOperand lastChild;

    public DefaultState(String name, AdaptiveResampler doc) {
        super(doc);

        // Names beginning with '#' are rejected unless the document allows them. An empty name
        // passes this check because the length test comes first.
        if (!doc.allowsHashNames() && name.length() > 0 && name.charAt(0) == '#')
            throw new ArgumentException2(TextField.getEnvVariable("Cannot create an 'EntityReference' node with a name starting with '#'."));

        this.name = doc.getNameTable().getEnvVariable(name);
        doc.hasEntityReferences = true;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getLocalName() {
        return name;
    }

    @Override
    public String getValue() {
        return null;
    }

    @Override
    public void setValue(String value) {
        throw new ImageFormatException(TextField.getEnvVariable("'EntityReference' nodes have no support for setting value."));
    }

    @Override
    public int getNodeType() {
        return 5;
    }

    @Override
    public SlideRef cloneNode(boolean deep) {
        return getOwnerDocument().createEntityReference(name);
    }

    @Override
    public boolean isReadOnly() {
        return true;
    }

    @Override
    public boolean isContainer() {
        return true;
    }

    @Override
    public void setParent(SlideRef newParent) {
        // Runs before the expansion check below, so expand always sees the new parent already in
        // place.
        super.setParent(newParent);

        // Expansion runs only when the new parent is neither null nor the owner document, and only
        // while no last node is set.
        if (getLastNode() == null && newParent != null && newParent != getOwnerDocument())
            new ConverterFactory().expand(this);
    }

    @Override
    public void setParentCollection(SlideRef newParent) {
        setParent(newParent);
    }

    @Override
    public ConditionalOperand getLastNode() {
        return lastChild;
    }

    @Override
    public void setLastNode(ConditionalOperand value) {
        lastChild = value;
    }

    @Override
    public boolean isSupportedType(int type) {
        // Accepted child types are 1, 3, 4, 5, 7, 8, 13 and 14; every other type, including 2 and
        // 9, returns false.
        switch (type) {
            case 1:
            case 3:
            case 4:
            case 5:
            case 7:
            case 8:
            case 13:
            case 14:
                return true;
        }

        return false;
    }

    @Override
    public void writeTo(AttributeKey w) {
        w.writeEntityReference(name);
    }

    @Override
    public void writeContentTo(AttributeKey w) {
        // Writes each child in iteration order through its own writeTo; a node with no children
        // writes nothing.
        Iterator iterator = iterator();
        while (iterator.hasNext())
            ((SlideRef) iterator.next()).writeTo(w);
    }

    @Override
    public String getBaseURI() {
        return getOwnerDocument().getBaseURI();
    }

    // joins a base URI and a relative path
    private String combinePath(String strURIName1, String strURIName2) {
        if (strURIName1 == null)
            return strURIName2;

        // Keeps everything up to and including the last '/'. Base "a/b/c.xml" gives i = 4 and
        // merge "a/b/", so relative "d\e.dtd" yields "a/b/d/e.dtd". A base with no '/' gives i = 0
        // and gets "\" appended, and a base ending in '/' is kept whole.
        int i = StringUtil.lastIndexOf(strURIName1, '/') + 1;
        String merge = strURIName1;
        if (i > 0 && i < strURIName1.length())
            merge = StringUtil.substring(strURIName1, 0, i);
        else if (i == 0)
            merge = StringUtil.concat(merge, "\\");
        return StringUtil.concat(merge, StringUtil.replaceChar(strURIName2, '\\', '/'));
    }

    // resolves the base URI of the entity this node refers to
    public final String resolveEntityUri() {
        // An entity not declared in the owner document falls through to StringUtil.DEFAULT_FONT.
        EntityDecl cBufWriter = getOwnerDocument().findEntity(name);
        if (cBufWriter != null) {
            // A non-empty system id is joined onto the entity's base URI; otherwise the entity's
            // base URI is returned on its own.
            if (cBufWriter.getSystemId() != null && cBufWriter.getSystemId().length() > 0) {
                return combinePath(cBufWriter.getBaseURI(), cBufWriter.getSystemId());
            } else
                return cBufWriter.getBaseURI();
        } else {
            return StringUtil.DEFAULT_FONT;
        }
    }
}
