package com.belvovio.viewer.internal.xpath;

/**
 * A step over the descendants of each context node, with or without the node itself.
 */
public abstract class CategoryItem extends StepExpression {
    protected final boolean includeSelf;
    /** Written as "//", the abbreviation of descendant-or-self::node()/. */
    protected final boolean abbreviated;

    protected CategoryItem(Expression context, String namespace, String name, int nodeType, boolean includeSelf, boolean abbreviated) {
        super(context, namespace, name, nodeType);
        this.includeSelf = includeSelf;
        this.abbreviated = abbreviated;
    }

    protected CategoryItem(CategoryItem other) {
        super(other);
        this.includeSelf = other.includeSelf;
        this.abbreviated = other.abbreviated;
    }
}
