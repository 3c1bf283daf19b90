/*
 * Holds the ten cells of the Ruler and Grid section of a page or style sheet, paired by x and y
 * axis. Each cell is created with the section and handed out by reference from its getter.
 */
package com.belvovio.viewer.internal.visio;

/**
 * The Ruler and Grid section of a page or style sheet.
 */
class RulerGrid extends CellSection {
    /**
     * Both ruler densities start at Integer.MIN_VALUE, the value the IndexValue2 comment gives as
     * meaning unset for these typed integer cells.
     */
    private TypedIntValue xRulerDensity = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue yRulerDensity = new TypedIntValue(Integer.MIN_VALUE);
    /**
     * Origins and spacings start as default MeasureValue objects rather than null, so no getter
     * here returns null.
     */
    private MeasureValue xRulerOrigin = new MeasureValue();
    private MeasureValue yRulerOrigin = new MeasureValue();
    /**
     * Grid densities use the same Integer.MIN_VALUE starting value as the ruler densities.
     */
    private TypedIntValue xGridDensity = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue yGridDensity = new TypedIntValue(Integer.MIN_VALUE);
    private MeasureValue xGridSpacing = new MeasureValue();
    private MeasureValue yGridSpacing = new MeasureValue();
    private MeasureValue xGridOrigin = new MeasureValue();
    private MeasureValue yGridOrigin = new MeasureValue();

    RulerGrid(NamedNode parent) {
        super(parent);
    }

    @Override
    String getTypeName() {
        return "RulerGrid";
    }

    /**
     * Each getter returns the held object itself rather than a copy, so any change a caller makes
     * to it is seen by this section.
     */
    public TypedIntValue getXRulerDensity() {
        return xRulerDensity;
    }

    public TypedIntValue getYRulerDensity() {
        return yRulerDensity;
    }

    public MeasureValue getXRulerOrigin() {
        return xRulerOrigin;
    }

    public MeasureValue getYRulerOrigin() {
        return yRulerOrigin;
    }

    public TypedIntValue getXGridDensity() {
        return xGridDensity;
    }

    public TypedIntValue getYGridDensity() {
        return yGridDensity;
    }

    public MeasureValue getXGridSpacing() {
        return xGridSpacing;
    }

    public MeasureValue getYGridSpacing() {
        return yGridSpacing;
    }

    public MeasureValue getXGridOrigin() {
        return xGridOrigin;
    }

    public MeasureValue getYGridOrigin() {
        return yGridOrigin;
    }
}
