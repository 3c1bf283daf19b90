package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.common.compat.ms.System.Drawing.Color;

import com.belvovio.viewer.internal.visio.runtime.system.MessageFormatter;

/**
 * Outlines spPr:fill:solidFill
 */
class SolidFillElement extends FillBase
{
    private NamedNode context;
    private SchemeColor fillEncoder;
    private Color color;

    /**
     * Initializes a new instance of the SolidFillElement class.
     */
    public SolidFillElement(NamedNode parent)
    {
        // The node constructor calls getTag() on this object before color is set. getTag must
        // therefore stay independent of instance state.
        this.context = new SolidFillElement.SolidFillNode(this, parent);
        // Must follow the context assignment, because getContext() is passed in.
        this.fillEncoder = new SchemeColor(this.getContext());
    }

    /**
     * Gets solid fill encoder
     */
    public SchemeColor getFillEncoder()
    {
        return fillEncoder;
    }

    /**
     * Gets the color.
     */
    public Color getColor()
    {
        return color;
    }

    /**
     * Sets the color.
     */
    public void setColor(Color value)
    {
        color = value;
    }

    /**
     * Gets the visibility flag
     */
    @Override
    boolean isVisible()
    {
        // Always false.
        return false;
    }

    /**
     * Gets the context.
     */
    @Override
    NamedNode getContext()
    {
        return context;
    }

    /**
     * Gets the tag.
     */
    String getTag()
    {
        return "solidFill";
    }

    class SolidFillNode extends NamedNode
    {
        private SolidFillElement owner;

        SolidFillNode(SolidFillElement owner, NamedNode parent)
        {
            super(owner.getTag(), parent);
            this.owner = owner;
        }

        @Override
        boolean isSkipped()
        {
            // Delegates to the owner, so this is always false: the element is never skipped when
            // written.
            return owner.isVisible();
        }

        @Override
        protected String describe()
        {
            // Appends the owner's index in brackets, such as "[2]".
            return super.describe() + MessageFormatter.format("[{0}]", new Object[] {Integer.valueOf(owner.getIndex())});
        }
    }
}
