/*
 * Holds a 2-D shape transform: seven MeasureValue cells, two ThemableIntValue cells, a
 * TypedIntValue and a del int. Several accessor families (off/pivot/color/mode names, ShapeSheet
 * names, *Cell names and getRotation) return the same field objects, so a value changed under one
 * name is seen under all of them. isDefault asks every cell, and deepClone copies each cell into a
 * new XForm under the same parent. The node asks its owner whether it is default.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.DeepCloneable;

public class XForm implements DeepCloneable
{
    private NamedNode node;

    XForm(NamedNode parent)
    {
        this.node = new XFormNode(this, parent);
    }

    NamedNode getNode()
    {
        return this.node;
    }

    /**
     * Returns the same node object as getNode.
     */
    NamedNode getElement()
    {
        return this.node;
    }

    String getTypeName()
    {
        return "XForm";
    }

    /**
     * isDefault accepts only 0 here, and deepClone copies the value directly.
     */
    private int del = 0;

    public int getDel()
    {
        return this.del;
    }

    public void setDel(int value)
    {
        this.del = value;
    }

    /**
     * -1.7976931348623157E308 is -Double.MAX_VALUE. Every MeasureValue here starts from it
     * together with Integer.MIN_VALUE, and isDefault asks each value for its own default state.
     */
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

    private MeasureValue angle = new MeasureValue(-1.7976931348623157E308, Integer.MIN_VALUE);

    public MeasureValue getAngle()
    {
        return this.angle;
    }

    public void setAngle(MeasureValue value)
    {
        this.angle = value;
    }

    private MeasureValue pivot = new MeasureValue(-1.7976931348623157E308, Integer.MIN_VALUE);

    public MeasureValue getPivot()
    {
        return this.pivot;
    }

    public void setPivot(MeasureValue value)
    {
        this.pivot = value;
    }

    private MeasureValue extra = new MeasureValue(-1.7976931348623157E308, Integer.MIN_VALUE);

    public MeasureValue getExtra()
    {
        return this.extra;
    }

    public void setExtra(MeasureValue value)
    {
        this.extra = value;
    }

    private ThemableIntValue colorA = new ThemableIntValue(0, Integer.MIN_VALUE);

    public ThemableIntValue getColorA()
    {
        return this.colorA;
    }

    public void setColorA(ThemableIntValue value)
    {
        this.colorA = value;
    }

    private ThemableIntValue colorB = new ThemableIntValue(0, Integer.MIN_VALUE);

    public ThemableIntValue getColorB()
    {
        return this.colorB;
    }

    public void setColorB(ThemableIntValue value)
    {
        this.colorB = value;
    }

    private TypedIntValue mode = new TypedIntValue(Integer.MIN_VALUE);

    public TypedIntValue getMode()
    {
        return this.mode;
    }

    public void setMode(TypedIntValue value)
    {
        this.mode = value;
    }

    /**
     * Checks six measures for NaN: offX, offY, angle, pivot, width and height. A NaN only in extra
     * leaves the result false.
     */
    boolean hasNaN()
    {
        return Double.isNaN(offX.getValue()) || Double.isNaN(offY.getValue()) || Double.isNaN(angle.getValue()) || Double.isNaN(pivot.getValue()) || Double.isNaN(width.getValue()) || Double.isNaN(height.getValue());
    }

    /**
     * Requires del to be 0 and every cell to report default, eleven checks in all. The cells are
     * asked, not compared by reference.
     */
    boolean isDefault()
    {
        return this.del == 0 && this.offX.isDefault() && this.offY.isDefault() && this.width.isDefault() && this.height.isDefault() && this.angle.isDefault() && this.pivot.isDefault() && this.extra.isDefault() && this.colorA.isDefault() && this.colorB.isDefault() && this.mode.isDefault();
    }

    // The cells under their ShapeSheet names: offX/offY are the pin, pivot/extra the local pin,
    // colorA/colorB the flips and mode the resize mode; the *Cell forms give the same cells.
    public MeasureValue getPinX()
    {
        return this.offX;
    }

    public MeasureValue getPinY()
    {
        return this.offY;
    }

    public MeasureValue getLocPinX()
    {
        return this.pivot;
    }

    public MeasureValue getLocPinY()
    {
        return this.extra;
    }

    public ThemableIntValue getFlipX()
    {
        return this.colorA;
    }

    public ThemableIntValue getFlipY()
    {
        return this.colorB;
    }

    public TypedIntValue getResizeMode()
    {
        return this.mode;
    }

    public MeasureValue getPinXCell()
    {
        return this.offX;
    }

    public MeasureValue getPinYCell()
    {
        return this.offY;
    }

    public MeasureValue getLocPinXCell()
    {
        return this.pivot;
    }

    public MeasureValue getLocPinYCell()
    {
        return this.extra;
    }

    public MeasureValue getWidthCell()
    {
        return this.width;
    }

    public MeasureValue getHeightCell()
    {
        return this.height;
    }

    public MeasureValue getAngleCell()
    {
        return this.angle;
    }

    public ThemableIntValue getFlipXCell()
    {
        return this.colorA;
    }

    public ThemableIntValue getFlipYCell()
    {
        return this.colorB;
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
        // The clone gets its own new node under the same parent. Each cell is then replaced by the
        // result of that cell's deepClone, and del is copied as a plain int.
        XForm clone = new XForm(this.getNode().getParent());
        clone.width = new MeasureValue();
        clone.width = (MeasureValue) this.getWidth().deepClone();
        clone.height = (MeasureValue) this.getHeight().deepClone();
        clone.offX = (MeasureValue) this.getOffX().deepClone();
        clone.offY = (MeasureValue) this.getOffY().deepClone();
        clone.extra = (MeasureValue) this.getExtra().deepClone();
        clone.angle = (MeasureValue) this.getAngle().deepClone();
        clone.pivot = (MeasureValue) this.getPivot().deepClone();
        clone.colorA = (ThemableIntValue) this.getColorA().deepClone();
        clone.colorB = (ThemableIntValue) this.getColorB().deepClone();
        clone.mode = (TypedIntValue) this.getMode().deepClone();
        clone.del = this.del;

        return clone;
    }

    class XFormNode extends NamedNode
    {
        private XForm owner;

        XFormNode(XForm owner, NamedNode parent)
        {
            super(owner.getTypeName(), parent);
            this.owner = owner;
        }

        @Override
        boolean isDefault()
        {
            return this.owner.isDefault();
        }
    }

    /**
     * Replaces the field that setOffX writes, so getOffX, getPinX and getPinXCell all return the
     * new object.
     */
    public void setPinX(MeasureValue value)
    {
        offX = value;
    }

    public void setPinY(MeasureValue value)
    {
        offY = value;
    }

    /**
     * Writes pivot, which getPivot, getLocPinX and getLocPinXCell return.
     */
    public void setLocPinX(MeasureValue value)
    {
        pivot = value;
    }

    /**
     * Writes extra, which getExtra, getLocPinY and getLocPinYCell return.
     */
    public void setLocPinY(MeasureValue value)
    {
        extra = value;
    }

    /**
     * Writes colorA, which getColorA, getFlipX and getFlipXCell return; setFlipY does the same for
     * colorB.
     */
    public void setFlipX(ThemableIntValue value)
    {
        colorA = value;
    }

    public void setFlipY(ThemableIntValue value)
    {
        colorB = value;
    }

    /**
     * The resize mode under the name the merge uses.
     */
    public TypedIntValue getRotation()
    {
        return mode;
    }

    /**
     * Writes mode, which getMode and getResizeMode also return.
     */
    public void setRotation(TypedIntValue value)
    {
        mode = value;
    }
}
