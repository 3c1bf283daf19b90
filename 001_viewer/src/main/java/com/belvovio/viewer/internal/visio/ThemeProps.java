/*
 * Holds a shape's theme and quick-style cells: mostly ArrayBase values, plus ThemableIntValue
 * schemes and an angle MeasureValue, each exposed by a getter and most by a setter. A second set
 * of getters reads the same fields under ShapeSheet cell names, so both views always return the
 * same objects. The constructor links a ThemeNode into a NamedNode tree under the given parent,
 * and that node answers isDefault by asking this object, so the tree learns whether any checked
 * cell differs from its initial state. deepClone makes a shallow Object.clone copy and then passes
 * it to FieldDeepCloner.deepCloneFields.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.DeepCloneable;

class ThemeProps implements DeepCloneable, Cloneable {
    /**
     * Inner node type that stands for a ThemeProps in the NamedNode tree; it keeps an explicit
     * owner reference and takes its name from the owner's getTypeName(), which returns
     * "ThemeProps" unless overridden.
     */
    class ThemeNode extends NamedNode {
        private ThemeProps owner;

        ThemeNode(ThemeProps owner, NamedNode parent) {
            // Runs while the owning ThemeProps is still inside its constructor, so an override of
            // getTypeName must not rely on state that a subclass sets up later.
            super(owner.getTypeName(), parent);
            this.owner = owner;
        }

        @Override
        boolean isDefault() {
            return this.owner.isDefault();
        }
    }

    private NamedNode rootNode;

    /**
     * Must stay 0 for isDefault to return true; nothing shown here changes it.
     */
    private int flags = 0;

    /**
     * Each ArrayBase field starts as its own instance built with the same two Integer.MIN_VALUE
     * arguments; isDefault on the whole object holds only while every field it checks still
     * reports isDefault.
     */
    private ArrayBase fillStyle = new ArrayBase(Integer.MIN_VALUE, Integer.MIN_VALUE);
    private ArrayBase lineStyle = new ArrayBase(Integer.MIN_VALUE, Integer.MIN_VALUE);
    private ArrayBase textStyle = new ArrayBase(Integer.MIN_VALUE, Integer.MIN_VALUE);
    private ArrayBase effectStyle = new ArrayBase(Integer.MIN_VALUE, Integer.MIN_VALUE);

    private ArrayBase fontStyle = new ArrayBase(Integer.MIN_VALUE, Integer.MIN_VALUE);
    private ArrayBase boldStyle = new ArrayBase(Integer.MIN_VALUE, Integer.MIN_VALUE);
    private ArrayBase shadowStyle = new ArrayBase(Integer.MIN_VALUE, Integer.MIN_VALUE);

    private ArrayBase glowStyle = new ArrayBase(Integer.MIN_VALUE, Integer.MIN_VALUE);
    private ArrayBase reflectStyle = new ArrayBase(Integer.MIN_VALUE, Integer.MIN_VALUE);
    private ArrayBase softEdgeStyle = new ArrayBase(Integer.MIN_VALUE, Integer.MIN_VALUE);

    private ArrayBase bevelStyle = new ArrayBase(Integer.MIN_VALUE, Integer.MIN_VALUE);
    private ArrayBase threeDStyle = new ArrayBase(Integer.MIN_VALUE, Integer.MIN_VALUE);
    private ArrayBase lightStyle = new ArrayBase(Integer.MIN_VALUE, Integer.MIN_VALUE);
    private ArrayBase materialStyle = new ArrayBase(Integer.MIN_VALUE, Integer.MIN_VALUE);
    private ArrayBase cameraStyle = new ArrayBase(Integer.MIN_VALUE, Integer.MIN_VALUE);

    private ArrayBase outlineStyle = new ArrayBase(Integer.MIN_VALUE, Integer.MIN_VALUE);
    private ArrayBase backgroundStyle = new ArrayBase(Integer.MIN_VALUE, Integer.MIN_VALUE);

    private ArrayBase sceneStyle = new ArrayBase(Integer.MIN_VALUE, Integer.MIN_VALUE);
    /**
     * colorScheme, angle, fillScheme and lineScheme, like sceneStyle and textureStyle, have only
     * getters, so they cannot be replaced through this class and the instance created here is the
     * one every getter call returns.
     */
    private ThemableIntValue colorScheme = new ThemableIntValue(0, Integer.MIN_VALUE);
    private ArrayBase textureStyle = new ArrayBase(Integer.MIN_VALUE, Integer.MIN_VALUE);
    private MeasureValue angle = new MeasureValue(-Double.MAX_VALUE, Integer.MIN_VALUE);
    private ThemableIntValue fillScheme = new ThemableIntValue(0, Integer.MIN_VALUE);
    private ThemableIntValue lineScheme = new ThemableIntValue(0, Integer.MIN_VALUE);

    /**
     * Field initializers run before this constructor body, so by the time the ThemeNode is built
     * and might call back into isDefault, every field already holds its initial object.
     */
    ThemeProps(NamedNode root) {
        this.rootNode = new ThemeNode(this, root);
    }

    NamedNode getRootNode() {
        return this.rootNode;
    }

    /**
     * Returns the same node as getRootNode.
     */
    NamedNode getNode() {
        return this.rootNode;
    }

    String getTypeName() {
        return "ThemeProps";
    }

    /**
     * Stops at the first non-default part. sceneStyle, textureStyle, colorScheme, angle,
     * fillScheme and lineScheme are not consulted, so a change confined to them leaves this
     * returning true.
     */
    boolean isDefault() {
        return this.flags == 0
                && this.fillStyle.isDefault()
                && this.lineStyle.isDefault()
                && this.textStyle.isDefault()
                && this.effectStyle.isDefault()
                && this.fontStyle.isDefault()
                && this.boldStyle.isDefault()
                && this.shadowStyle.isDefault()
                && this.glowStyle.isDefault()
                && this.reflectStyle.isDefault()
                && this.softEdgeStyle.isDefault()
                && this.bevelStyle.isDefault()
                && this.threeDStyle.isDefault()
                && this.lightStyle.isDefault()
                && this.materialStyle.isDefault()
                && this.cameraStyle.isDefault()
                && this.outlineStyle.isDefault()
                && this.backgroundStyle.isDefault();
    }

    public ArrayBase getFillStyle() {
        return this.fillStyle;
    }

    /**
     * Setters replace the field's object rather than changing it, so a reference a caller fetched
     * earlier no longer reflects this instance; the ShapeSheet-named getters below read the fields
     * directly and so return the new object.
     */
    public void setFillStyle(ArrayBase arrayBase) {
        this.fillStyle = arrayBase;
    }

    public ArrayBase getLineStyle() {
        return this.lineStyle;
    }

    public void setLineStyle(ArrayBase arrayBase) {
        this.lineStyle = arrayBase;
    }

    public ArrayBase getEffectStyle() {
        return this.effectStyle;
    }

    public void setEffectStyle(ArrayBase arrayBase) {
        this.effectStyle = arrayBase;
    }

    public ArrayBase getTextStyle() {
        return this.textStyle;
    }

    public void setTextStyle(ArrayBase arrayBase) {
        this.textStyle = arrayBase;
    }

    public ArrayBase getFontStyle() {
        return this.fontStyle;
    }

    public void setFontStyle(ArrayBase arrayBase) {
        this.fontStyle = arrayBase;
    }

    public ArrayBase getGlowStyle() {
        return this.glowStyle;
    }

    public void setGlowStyle(ArrayBase arrayBase) {
        this.glowStyle = arrayBase;
    }

    public ArrayBase getReflectStyle() {
        return this.reflectStyle;
    }

    public void setReflectStyle(ArrayBase arrayBase) {
        this.reflectStyle = arrayBase;
    }

    public ArrayBase getSoftEdgeStyle() {
        return this.softEdgeStyle;
    }

    public void setSoftEdgeStyle(ArrayBase arrayBase) {
        this.softEdgeStyle = arrayBase;
    }

    public ArrayBase getBevelStyle() {
        return this.bevelStyle;
    }

    public void setBevelStyle(ArrayBase arrayBase) {
        this.bevelStyle = arrayBase;
    }

    public ArrayBase getThreeDStyle() {
        return this.threeDStyle;
    }

    public void setThreeDStyle(ArrayBase arrayBase) {
        this.threeDStyle = arrayBase;
    }

    public ArrayBase getLightStyle() {
        return this.lightStyle;
    }

    public void setLightStyle(ArrayBase arrayBase) {
        this.lightStyle = arrayBase;
    }

    public ArrayBase getMaterialStyle() {
        return this.materialStyle;
    }

    public void setMaterialStyle(ArrayBase arrayBase) {
        this.materialStyle = arrayBase;
    }

    public ArrayBase getCameraStyle() {
        return this.cameraStyle;
    }

    public void setCameraStyle(ArrayBase arrayBase) {
        this.cameraStyle = arrayBase;
    }

    public ArrayBase getOutlineStyle() {
        return this.outlineStyle;
    }

    public void setOutlineStyle(ArrayBase arrayBase) {
        this.outlineStyle = arrayBase;
    }

    public ArrayBase getBackgroundStyle() {
        return this.backgroundStyle;
    }

    public void setBackgroundStyle(ArrayBase arrayBase) {
        this.backgroundStyle = arrayBase;
    }

    public ArrayBase getBoldStyle() {
        return this.boldStyle;
    }

    public void setBoldStyle(ArrayBase arrayBase) {
        this.boldStyle = arrayBase;
    }

    public ArrayBase getShadowStyle() {
        return this.shadowStyle;
    }

    public void setShadowStyle(ArrayBase arrayBase) {
        this.shadowStyle = arrayBase;
    }

    public ArrayBase getSceneStyle() {
        return this.sceneStyle;
    }

    public ThemableIntValue getColorScheme() {
        return this.colorScheme;
    }

    public ArrayBase getTextureStyle() {
        return this.textureStyle;
    }

    public MeasureValue getAngle() {
        return this.angle;
    }

    public ThemableIntValue getFillScheme() {
        return this.fillScheme;
    }

    public ThemableIntValue getLineScheme() {
        return this.lineScheme;
    }

    // The cells under their ShapeSheet names, as ThemeStyleHandler maps them: fillStyle is
    // ThemeIndex, lineStyle ColorSchemeIndex, glowStyle QuickStyleLineColor, bevelStyle
    // QuickStyleFontColor, threeDStyle QuickStyleLineMatrix, outlineStyle QuickStyleType and
    // boldStyle VariationColorIndex.
    public ArrayBase getThemeIndex() {
        return this.fillStyle;
    }

    public ArrayBase getColorSchemeIndex() {
        return this.lineStyle;
    }

    public ArrayBase getLineColorIndex() {
        return this.glowStyle;
    }

    public ArrayBase getFontColorIndex() {
        return this.bevelStyle;
    }

    public ArrayBase getLineWeightIndex() {
        return this.threeDStyle;
    }

    /** QuickStyleFillColor. */
    public ArrayBase getFillColorIndex() {
        return this.reflectStyle;
    }

    /** QuickStyleFontMatrix. */
    public ArrayBase getFontMatrixIndex() {
        return this.cameraStyle;
    }

    public ArrayBase getStyleType() {
        return this.outlineStyle;
    }

    public ArrayBase getVariationIndex() {
        return this.boldStyle;
    }

    /**
     * After the shallow copy, every field object is shared with the original, including rootNode,
     * whose ThemeNode owner is this instance; FieldDeepCloner.deepCloneFields is then applied to
     * the copy before it is returned.
     */
    @Override
    public Object deepClone() throws Exception {
        Object copy = this.copyObject();
        FieldDeepCloner.deepCloneFields(copy);
        return copy;
    }

    /**
     * Because the class implements Cloneable, clone() does not throw here; the checked exception
     * is still caught and rethrown unchecked so callers need not declare it. Subclasses can
     * override this method to change how the first copy is made.
     */
    protected Object copyObject() {
        try {
            return this.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
