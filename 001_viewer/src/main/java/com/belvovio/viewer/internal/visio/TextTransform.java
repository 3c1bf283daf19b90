/*
 * Holds the text transform cells of a shape (pin X and Y, width, height, angle, and local pin X
 * and Y) plus a Del number, and registers in the tree as "TextXForm". Every cell starts unset.
 * isDefault, which the inner node forwards to, stays true while Del is 0 and each of the seven
 * cells reports default. The getters return the stored cell objects and the setters replace them.
 * deepClone copies the object with clone and then hands the copy to
 * FieldDeepCloner.deepCloneFields.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.DeepCloneable;

public class TextTransform implements DeepCloneable, Cloneable {
    private int del;
    private NamedNode node;
    private MeasureValue pinX;
    private MeasureValue pinY;
    private MeasureValue width;
    private MeasureValue height;
    private MeasureValue angle;
    private MeasureValue locPinX;
    private MeasureValue locPinY;

    /**
     * All seven measures start at negative Double.MAX_VALUE with Integer.MIN_VALUE as the second
     * value; the node is created last.
     */
    TextTransform(final NamedNode parent) {
        this.del = 0;
        this.pinX = new MeasureValue(-1.7976931348623157E308, Integer.MIN_VALUE);
        this.pinY = new MeasureValue(-1.7976931348623157E308, Integer.MIN_VALUE);
        this.width = new MeasureValue(-1.7976931348623157E308, Integer.MIN_VALUE);
        this.height = new MeasureValue(-1.7976931348623157E308, Integer.MIN_VALUE);
        this.angle = new MeasureValue(-1.7976931348623157E308, Integer.MIN_VALUE);
        this.locPinX = new MeasureValue(-1.7976931348623157E308, Integer.MIN_VALUE);
        this.locPinY = new MeasureValue(-1.7976931348623157E308, Integer.MIN_VALUE);
        this.node = new TextTransformNode(this, parent);
    }

    NamedNode getNode() {
        return this.node;
    }

    /**
     * The tree name differs from the class name, and this is the name the node is given when it is
     * built.
     */
    String getTypeName() {
        return "TextXForm";
    }

    /**
     * Del is checked first, so a nonzero Del returns false without reading any cell.
     */
    boolean isDefault() {
        return this.del == 0 && this.pinX.isDefault() && this.pinY.isDefault() && this.width.isDefault() && this.height.isDefault() && this.angle.isDefault() && this.locPinX.isDefault() && this.locPinY.isDefault();
    }

    public int getDel() {
        return this.del;
    }

    public void setDel(final int del) {
        this.del = del;
    }

    public MeasureValue getPinX() {
        return this.pinX;
    }

    /**
     * Swaps in a new cell object; one obtained earlier from getPinX is no longer part of this
     * transform.
     */
    public void setPinX(final MeasureValue pinX) {
        this.pinX = pinX;
    }

    public MeasureValue getPinY() {
        return this.pinY;
    }

    public void setPinY(final MeasureValue pinY) {
        this.pinY = pinY;
    }

    public MeasureValue getWidth() {
        return this.width;
    }

    public void setWidth(final MeasureValue width) {
        this.width = width;
    }

    public MeasureValue getHeight() {
        return this.height;
    }

    public void setHeight(final MeasureValue height) {
        this.height = height;
    }

    public MeasureValue getAngle() {
        return this.angle;
    }

    public void setAngle(final MeasureValue angle) {
        this.angle = angle;
    }

    public MeasureValue getLocPinX() {
        return this.locPinX;
    }

    public void setLocPinX(final MeasureValue locPinX) {
        this.locPinX = locPinX;
    }

    public MeasureValue getLocPinY() {
        return this.locPinY;
    }

    public void setLocPinY(final MeasureValue locPinY) {
        this.locPinY = locPinY;
    }

    @Override
    public Object deepClone() throws Exception {
        // The shallow copy shares every cell object and the node with this transform when it is
        // passed to deepCloneFields.
        final Object clone = this.memberwiseClone();
        FieldDeepCloner.deepCloneFields(clone);
        return clone;
    }

    protected Object memberwiseClone() {
        // TextTransform implements Cloneable, so this call does not throw; the catch exists only
        // because the exception is checked.
        try {
            return this.clone();
        } catch (final CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    class TextTransformNode extends NamedNode {
        private TextTransform textTransform;

        TextTransformNode(final TextTransform textTransform, final NamedNode parent) {
            super(textTransform.getTypeName(), parent);
            this.textTransform = textTransform;
        }

        /**
         * Reads the transform's current Del and cells on each call, so later writes change the
         * answer.
         */
        @Override
        boolean isDefault() {
            return this.textTransform.isDefault();
        }
    }
}
