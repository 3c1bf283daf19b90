/*
 * Holds the cells of one Smart Tags row as value objects, and each getter returns the held object
 * itself, so SmartTagDefRecord reads and writes those objects in place rather than through
 * setters. The row's ID comes from SectionRow, and SmartTagDefCollection looks rows up by that ID.
 */
package com.belvovio.viewer.internal.visio;

/**
 * A row of the Smart Tags section of a shape: the tag's ID and names, where its button sits and
 * how it shows.
 */
class SmartTagDef extends SectionRow {
    private MeasureValue x = new MeasureValue();
    private MeasureValue y = new MeasureValue();
    /**
     * The integer cells start at Integer.MIN_VALUE and the text cells at an empty string. They
     * keep those values until a reader sets them.
     */
    private TypedIntValue xJustify = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue yJustify = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue displayMode = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue disabled = new TypedIntValue(Integer.MIN_VALUE);
    private Str2Value tagName = new Str2Value("");
    private Str2Value buttonFace = new Str2Value("");
    private Str2Value description = new Str2Value("");

    SmartTagDef(NamedNode parent) {
        super(parent);
    }

    @Override
    String getTypeName() {
        return "SmartTagDef";
    }

    public MeasureValue getX() {
        return x;
    }

    public MeasureValue getY() {
        return y;
    }

    public TypedIntValue getXJustify() {
        return xJustify;
    }

    public TypedIntValue getYJustify() {
        return yJustify;
    }

    public TypedIntValue getDisplayMode() {
        return displayMode;
    }

    public TypedIntValue getDisabled() {
        return disabled;
    }

    public Str2Value getTagName() {
        return tagName;
    }

    public Str2Value getButtonFace() {
        return buttonFace;
    }

    public Str2Value getDescription() {
        return description;
    }
}
