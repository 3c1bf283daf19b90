package com.belvovio.viewer.internal.xml3;

import com.belvovio.viewer.internal.chart.area.render.TypeUtil;

/**
 * Text node. getNodeType is always 3, and its name is the document's shared text name.
 */
public class CaretAnnotation extends ParseContext {
    public CaretAnnotation(String text) {
        this(text, null);
    }

    public CaretAnnotation(String text, AdaptiveResampler document) {
        super(text, document);
    }

    @Override
    public String getName() {
        return getOwnerDocument().strTextName;
    }

    @Override
    public String getLocalName() {
        return getOwnerDocument().strTextName;
    }

    @Override
    public int getNodeType() {
        return 3;
    }

    @Override
    public SlideRef getParentNode() {
        // walk up through the parents while they are text-like
        switch (parentNode.getNodeType()) {
            // Starting at the parent of parentNode, this walks up past every text-like node and
            // returns the first one that is not text-like.
            case 3:
            case 4:
            case 13:
            case 14:
                SlideRef iter;
                for (iter = parentNode.parentNode;
                     iter.isTextLike();
                     iter = iter.parentNode)
                    ;
                return iter;

            // A parentNode of type 9 yields no parent node.
            case 9:
                return null;
        }

        // For any other type, parentNode itself is the result.
        return parentNode;
    }

    @Override
    public SlideRef cloneNode(boolean deep) {
        // The deep flag is ignored, because the copy is a single new text node with the same text.
        return getOwnerDocument().createTextNode(getText());
    }

    @Override
    public String getValue() {
        return getText();
    }

    @Override
    public void setValue(String value) {
        setRawValue(value);

        // mark the owning attribute as specified
        SlideRef attrNode = parentNode;
        // Only a parentNode of type 2 is treated as the owning attribute. If the cast fails,
        // nothing is marked.
        if (attrNode != null && attrNode.getNodeType() == 2) {
            PairOperandsB attr = (TypeUtil.cast(attrNode, PairOperandsB.class));
            if (attr != null && attr.isSpecified() == false) {
                attr.setSpecified(true);
            }
        }
    }

    @Override
    public void writeTo(AttributeKey w) {
        w.writeText(getText());
    }

    @Override
    public void writeContentTo(AttributeKey w) {
    }

    @Override
    public int getStructureType() {
        return 4;
    }

    @Override
    public boolean isTextLike() {
        return true;
    }

    @Override
    public SlideRef getFirstChild() {
        return parentNode.isTextLike() ? parentNode : null;
    }
}
