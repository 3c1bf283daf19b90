/*
 * Holds one Layers-section row as a set of cell objects, one field each, which callers read and
 * change through the getters. The int-valued cells and the colour start at Integer.MIN_VALUE, and
 * the text cells start at an empty string until set. copyFrom replaces all of them at once from a
 * deep clone of another row.
 */
package com.belvovio.viewer.internal.visio;

/**
 * A row of the Layers section of a page: the layer's IX, name and colour (255 for none), its
 * colour transparency and its state cells, among them whether it is hidden and whether it is
 * left out when printing.
 */
class Layer2 extends CellSection {
    private int ix = Integer.MIN_VALUE;
    private StrValue name = new StrValue("");
    private ColorValue color = new ColorValue("", Integer.MIN_VALUE);
    private MeasureValue colorTrans = new MeasureValue();
    private TypedIntValue fillType = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue lineColor = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue lineWeight = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue lineDash = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue lineCap = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue lineJoin = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue lineEnd = new TypedIntValue(Integer.MIN_VALUE);
    private Str2Value arrow = new Str2Value("");
    private TypedIntValue hidden = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue suppressed = new TypedIntValue(Integer.MIN_VALUE);

    /**
     * Used for a row with no parent node; the superclass receives null.
     */
    Layer2() {
        this(null);
    }

    Layer2(NamedNode parent) {
        super(parent);
    }

    @Override
    String getTypeName() {
        return "Layer";
    }

    /**
     * Takes copies of other's IX and cells.
     */
    void copyFrom(Layer2 other) {
        // Every field is read from the object that other.deepClone() returns rather than from
        // other, so this row ends up holding the clone's cell objects instead of other's; state
        // held by the superclass is not touched.
        Layer2 copy;
        // deepClone may throw a checked exception, which is rethrown unchecked so copyFrom needs
        // no throws clause.
        try {
            copy = (Layer2) other.deepClone();
        } catch (Exception e) {
            // The cells clone without failing; a failure here is not expected.
            throw new IllegalStateException(e);
        }
        ix = copy.ix;
        name = copy.name;
        color = copy.color;
        colorTrans = copy.colorTrans;
        fillType = copy.fillType;
        lineColor = copy.lineColor;
        lineWeight = copy.lineWeight;
        lineDash = copy.lineDash;
        lineCap = copy.lineCap;
        lineJoin = copy.lineJoin;
        lineEnd = copy.lineEnd;
        arrow = copy.arrow;
        hidden = copy.hidden;
        suppressed = copy.suppressed;
    }

    int getIX() {
        return ix;
    }

    /**
     * Any int is accepted, with no range check.
     */
    void setIX(int value) {
        ix = value;
    }

    /**
     * Each getter returns the field itself, so changing the returned value changes this row;
     * copyFrom swaps in new objects, so references taken before it no longer belong to the row.
     */
    StrValue getName() {
        return name;
    }

    ColorValue getColor() {
        return color;
    }

    MeasureValue getColorTrans() {
        return colorTrans;
    }

    TypedIntValue getFillType() {
        return fillType;
    }

    TypedIntValue getLineColor() {
        return lineColor;
    }

    TypedIntValue getLineWeight() {
        return lineWeight;
    }

    TypedIntValue getLineDash() {
        return lineDash;
    }

    TypedIntValue getLineCap() {
        return lineCap;
    }

    TypedIntValue getLineJoin() {
        return lineJoin;
    }

    TypedIntValue getLineEnd() {
        return lineEnd;
    }

    Str2Value getArrow() {
        return arrow;
    }

    TypedIntValue getHidden() {
        return hidden;
    }

    TypedIntValue getSuppressed() {
        return suppressed;
    }
}
