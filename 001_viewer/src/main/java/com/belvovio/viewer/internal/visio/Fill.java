/*
 * Holds a shape's Fill Format section: fill and shadow colours, patterns, transparencies and
 * shadow placement, each as a value object reached by a getter and, for most cells, replaced by a
 * setter. Colours start as ColorValue("", Integer.MIN_VALUE), pattern and shadow switches as
 * TypedIntValue(Integer.MIN_VALUE), and measures as empty MeasureValue objects. The gradient is
 * made lazily on the section's own node the first time getGradientFill is called.
 */
package com.belvovio.viewer.internal.visio;

/**
 * The Fill Format section: fill and shadow colours, patterns and transparencies.
 */
public class Fill extends CellSection {
    /**
     * Null until getGradientFill first runs; code that reads the field directly sees null before
     * then.
     */
    private GradientFill gradient;
    /**
     * Each colour cell begins as an empty string with Integer.MIN_VALUE, the same marker the int
     * cells start with.
     */
    private ColorValue fillForegnd = new ColorValue("", Integer.MIN_VALUE);
    private ColorValue fillBkgnd = new ColorValue("", Integer.MIN_VALUE);
    private TypedIntValue fillPattern = new TypedIntValue(Integer.MIN_VALUE);
    private ColorValue shdwForegnd = new ColorValue("", Integer.MIN_VALUE);
    private ColorValue shdwBkgnd = new ColorValue("", Integer.MIN_VALUE);
    private TypedIntValue shdwPattern = new TypedIntValue(Integer.MIN_VALUE);
    /**
     * Transparencies, shadow offsets, angle, scale and blur start as MeasureValue objects built
     * with no arguments.
     */
    private MeasureValue fillForegndTrans = new MeasureValue();
    private MeasureValue fillBkgndTrans = new MeasureValue();
    private MeasureValue shdwForegndTrans = new MeasureValue();
    private MeasureValue shdwBkgndTrans = new MeasureValue();
    private TypedIntValue shapeShdwType = new TypedIntValue(Integer.MIN_VALUE);
    private MeasureValue shapeShdwOffsetX = new MeasureValue();
    private MeasureValue shapeShdwOffsetY = new MeasureValue();
    private MeasureValue shapeShdwObliqueAngle = new MeasureValue();
    private MeasureValue shapeShdwScaleFactor = new MeasureValue();
    private TypedIntValue shapeShdwShow = new TypedIntValue(Integer.MIN_VALUE);
    private MeasureValue shapeShdwBlur = new MeasureValue();
    /**
     * A plain int rather than a value object; it starts as Integer.MIN_VALUE, which getFillType
     * reports as no fill type.
     */
    private int fillType = Integer.MIN_VALUE;

    Fill(NamedNode parent) {
        super(parent);
    }

    @Override
    String getTypeName() {
        return "Fill";
    }

    public ColorValue getFillForegnd() {
        return fillForegnd;
    }

    public ColorValue getFillBkgnd() {
        return fillBkgnd;
    }

    public TypedIntValue getFillPattern() {
        return fillPattern;
    }

    public ColorValue getShdwForegnd() {
        return shdwForegnd;
    }

    public ColorValue getShdwBkgnd() {
        return shdwBkgnd;
    }

    public TypedIntValue getShdwPattern() {
        return shdwPattern;
    }

    public MeasureValue getFillForegndTrans() {
        return fillForegndTrans;
    }

    public MeasureValue getFillBkgndTrans() {
        return fillBkgndTrans;
    }

    public MeasureValue getShdwForegndTrans() {
        return shdwForegndTrans;
    }

    public MeasureValue getShdwBkgndTrans() {
        return shdwBkgndTrans;
    }

    public TypedIntValue getShapeShdwType() {
        return shapeShdwType;
    }

    public MeasureValue getShapeShdwOffsetX() {
        return shapeShdwOffsetX;
    }

    public MeasureValue getShapeShdwOffsetY() {
        return shapeShdwOffsetY;
    }

    public MeasureValue getShapeShdwObliqueAngle() {
        return shapeShdwObliqueAngle;
    }

    public MeasureValue getShapeShdwScaleFactor() {
        return shapeShdwScaleFactor;
    }

    public TypedIntValue getShapeShdwShow() {
        return shapeShdwShow;
    }

    /**
     * The gradient of the fill.
     */
    GradientFill getGradientFill() {
        // Builds the GradientFill on the first call and stores it, so every later call returns
        // that same object.
        return gradient != null ? gradient : (gradient = new GradientFill(getNode()));
    }

    /**
     * The setters replace the whole value object; a reference taken from a getter before the call
     * still points to the old object.
     */
    public void setFillBkgnd(ColorValue value) {
        fillBkgnd = value;
    }

    public void setFillBkgndTrans(MeasureValue value) {
        fillBkgndTrans = value;
    }

    public void setFillForegnd(ColorValue value) {
        fillForegnd = value;
    }

    public void setFillForegndTrans(MeasureValue value) {
        fillForegndTrans = value;
    }

    public void setFillPattern(TypedIntValue value) {
        fillPattern = value;
    }

    public void setShapeShdwObliqueAngle(MeasureValue value) {
        shapeShdwObliqueAngle = value;
    }

    public void setShapeShdwOffsetX(MeasureValue value) {
        shapeShdwOffsetX = value;
    }

    public void setShapeShdwOffsetY(MeasureValue value) {
        shapeShdwOffsetY = value;
    }

    public void setShapeShdwScaleFactor(MeasureValue value) {
        shapeShdwScaleFactor = value;
    }

    public void setShapeShdwType(TypedIntValue value) {
        shapeShdwType = value;
    }

    public void setShapeShdwShow(TypedIntValue value) {
        shapeShdwShow = value;
    }

    public void setShdwBkgnd(ColorValue value) {
        shdwBkgnd = value;
    }

    public void setShdwBkgndTrans(MeasureValue value) {
        shdwBkgndTrans = value;
    }

    public void setShdwForegnd(ColorValue value) {
        shdwForegnd = value;
    }

    public void setShdwForegndTrans(MeasureValue value) {
        shdwForegndTrans = value;
    }

    public void setShdwPattern(TypedIntValue value) {
        shdwPattern = value;
    }

    public MeasureValue getShapeShdwBlur() {
        return shapeShdwBlur;
    }

    /**
     * The kind of fill a binary drawing records (3 for a gradient), Integer.MIN_VALUE when none.
     */
    int getFillType() {
        // For example, a binary drawing that records a gradient gives 3 here; with nothing
        // recorded the value stays Integer.MIN_VALUE.
        return fillType;
    }
}
