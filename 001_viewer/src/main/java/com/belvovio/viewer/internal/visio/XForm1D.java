/*
 * Holds a 1-D shape transform as four MeasureValue cells and a del int. Each cell starts at
 * -Double.MAX_VALUE with Integer.MIN_VALUE, the same start values XForm uses. The begin and end
 * accessors return the same field objects as getOffX through getHeight, so a change under one name
 * is seen under the other. isDefault checks del and every cell, deepClone rebuilds them through
 * the setters under the same parent, and the node asks its owner.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.DeepCloneable;

public class XForm1D implements DeepCloneable
{
    private NamedNode node;

    XForm1D(NamedNode parent)
    {
        this.node = new XForm1DNode(this, parent);
    }

    NamedNode getNode()
    {
        return this.node;
    }

    String getTypeName()
    {
        return "XForm1D";
    }

    private int del = 0;

    public int getDel()
    {
        return this.del;
    }

    public void setDel(int value)
    {
        this.del = value;
    }

    private MeasureValue offX = new MeasureValue(-1.7976931348623157E308, Integer.MIN_VALUE);

    public MeasureValue getOffX()
    {
        return this.offX;
    }

    public void setOffX(MeasureValue value)
    {
        this.offX = value;
    }

    private MeasureValue offY = new MeasureValue(-1.7976931348623157E308, Integer.MIN_VALUE);

    public MeasureValue getOffY()
    {
        return this.offY;
    }

    public void setOffY(MeasureValue value)
    {
        this.offY = value;
    }

    private MeasureValue width = new MeasureValue(-1.7976931348623157E308, Integer.MIN_VALUE);

    public MeasureValue getWidth()
    {
        return this.width;
    }

    public void setWidth(MeasureValue value)
    {
        this.width = value;
    }

    private MeasureValue height = new MeasureValue(-1.7976931348623157E308, Integer.MIN_VALUE);

    public MeasureValue getHeight()
    {
        return this.height;
    }

    public void setHeight(MeasureValue value)
    {
        this.height = value;
    }

    /**
     * Five checks: del must be 0 and each of the four cells must report default.
     */
    boolean isDefault()
    {
        return this.del == 0 && this.offX.isDefault() && this.offY.isDefault() && this.width.isDefault() && this.height.isDefault();
    }

    // The cells under their ShapeSheet names: offX/offY are the begin point, width/height the
    // end point.
    public MeasureValue getBeginX()
    {
        return this.offX;
    }

    public MeasureValue getBeginY()
    {
        return this.offY;
    }

    public MeasureValue getEndX()
    {
        return this.width;
    }

    public MeasureValue getEndY()
    {
        return this.height;
    }

    /**
     * Gives the same result as isDefault.
     */
    boolean isEmpty()
    {
        return isDefault();
    }

    @Override
    public Object deepClone() throws Exception
    {
        // The new node shares this node's parent. Each cell is the result of its own deepClone and
        // del is copied through setDel; the setters are independent, so their order does not
        // matter.
        XForm1D clone = new XForm1D(this.getNode().getParent());

        clone.setOffX((MeasureValue) this.getOffX().deepClone());
        clone.setOffY((MeasureValue) this.getOffY().deepClone());
        clone.setWidth((MeasureValue) this.getWidth().deepClone());
        clone.setHeight((MeasureValue) this.getHeight().deepClone());
        clone.setDel(this.getDel());

        return clone;
    }

    class XForm1DNode extends NamedNode
    {
        private XForm1D owner;

        XForm1DNode(XForm1D owner, NamedNode parent)
        {
            super(owner.getTypeName(), parent);
            this.owner = owner;
        }

        @Override
        boolean isDefault()
        {
            // Default state comes from the owning transform, read on each call.
            return this.owner.isDefault();
        }
    }
}
