/*
 * One control-handle row: measure cells for the handle's position and its dynamic point, integer
 * cells for its constraints and glue, and a text prompt, each created with the row.
 */
package com.belvovio.viewer.internal.visio;

/**
 * A row of the Controls section: a control handle.
 */
class Control extends SectionRow {
    private MeasureValue x = new MeasureValue();
    private MeasureValue y = new MeasureValue();
    private MeasureValue xDyn = new MeasureValue();
    private MeasureValue yDyn = new MeasureValue();
    private TypedIntValue xCon = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue yCon = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue canGlue = new TypedIntValue(Integer.MIN_VALUE);
    /**
     * The prompt starts as an empty string, not null.
     */
    private StrValue prompt = new StrValue("");

    /**
     * Makes a row with no parent node by passing null on to the other constructor.
     */
    Control() {
        this(null);
    }

    Control(NamedNode parent) {
        super(parent);
    }

    @Override
    String getTypeName() {
        return "Control";
    }

    public MeasureValue getX() {
        return x;
    }

    public MeasureValue getY() {
        return y;
    }

    public MeasureValue getXDyn() {
        return xDyn;
    }

    public MeasureValue getYDyn() {
        return yDyn;
    }

    public TypedIntValue getXCon() {
        return xCon;
    }

    public TypedIntValue getYCon() {
        return yCon;
    }

    public TypedIntValue getCanGlue() {
        return canGlue;
    }

    /**
     * The CanGlue cell as a flag: set to 1.
     */
    boolean canGlue() {
        // Only exactly 1 counts; 0 and the starting Integer.MIN_VALUE both give false.
        return canGlue.getValue() == 1;
    }

    public StrValue getPrompt() {
        return prompt;
    }
}
