/*
 * A cell section for a shape's 3-D format with nine cells: a typed bevel type, and measures for
 * bevel size, rotation on three axes and perspective. Each cell is created with the section and
 * exposed through a getter.
 */
package com.belvovio.viewer.internal.visio;

/**
 * The 3-D format cells of a shape.
 */
class ThreeDFormat extends CellSection {
    /**
     * Starts at Integer.MIN_VALUE, unlike the other cells, which start as default MeasureValue
     * objects.
     */
    private TypedIntValue bevelTopType = new TypedIntValue(Integer.MIN_VALUE);
    private MeasureValue bevelTopWidth = new MeasureValue();
    private MeasureValue bevelTopHeight = new MeasureValue();
    private MeasureValue bevelDepthSize = new MeasureValue();
    private MeasureValue bevelContourSize = new MeasureValue();
    private MeasureValue rotationXAngle = new MeasureValue();
    private MeasureValue rotationYAngle = new MeasureValue();
    private MeasureValue rotationZAngle = new MeasureValue();
    private MeasureValue perspective = new MeasureValue();

    ThreeDFormat(NamedNode parent) {
        super(parent);
    }

    @Override
    String getTypeName() {
        return "ThreeDFormat";
    }

    /**
     * Each getter returns the field itself, so every call yields the same cell object that was
     * created with the section.
     */
    public TypedIntValue getBevelTopType() {
        return bevelTopType;
    }

    public MeasureValue getBevelTopWidth() {
        return bevelTopWidth;
    }

    public MeasureValue getBevelTopHeight() {
        return bevelTopHeight;
    }

    public MeasureValue getBevelDepthSize() {
        return bevelDepthSize;
    }

    public MeasureValue getBevelContourSize() {
        return bevelContourSize;
    }

    public MeasureValue getRotationXAngle() {
        return rotationXAngle;
    }

    public MeasureValue getRotationYAngle() {
        return rotationYAngle;
    }

    public MeasureValue getRotationZAngle() {
        return rotationZAngle;
    }

    public MeasureValue getPerspective() {
        return perspective;
    }
}
