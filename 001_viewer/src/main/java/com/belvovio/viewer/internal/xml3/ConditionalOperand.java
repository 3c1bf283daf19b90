package com.belvovio.viewer.internal.xml3;

/**
 * A node that sits in a parent's child ring; next links to the following sibling (from the last
 * child, back to the first).
 */
public abstract class ConditionalOperand extends SlideRef {
    ConditionalOperand next;

    protected ConditionalOperand(AdaptiveResampler doc) {
        super(doc);
    }

    @Override
    public SlideRef getNextSiblingNode() {
        SlideRef parent = parentNode;
        if (parent != null && parent.getLastNode() != this)
            return next;
        return null;
    }
}
