/*
 * Holds one row of a shape's Text Fields section: a ValueRecord built for the row's node plus
 * format and UI cells. FieldRecord reads and writes these cells through the getters, and
 * FieldTextBuilder.applyField picks the row whose IX matches a text field item and appends its
 * value.
 */
package com.belvovio.viewer.internal.visio;

/**
 * A row of the Text Fields section.
 */
class Field extends SectionRow {
    /**
     * Final and set only in the constructor, so every row has a value record from the start.
     */
    private final ValueRecord value;
    /**
     * The format starts as an empty string rather than null.
     */
    private StrValue format = new StrValue("");
    private TypedIntValue type = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue uICat = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue uICod = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue uIFmt = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue calendar = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue objectKind = new TypedIntValue(Integer.MIN_VALUE);

    Field(NamedNode parent) {
        super(parent);
        // Needs the node that super(parent) set up, so it must come after the super call.
        value = new ValueRecord("Value", getNode());
    }

    @Override
    String getTypeName() {
        return "Field";
    }

    public ValueRecord getValue() {
        return value;
    }

    public StrValue getFormat() {
        return format;
    }

    public TypedIntValue getType() {
        return type;
    }

    public TypedIntValue getUICat() {
        return uICat;
    }

    public TypedIntValue getUICod() {
        return uICod;
    }

    public TypedIntValue getUIFmt() {
        return uIFmt;
    }

    public TypedIntValue getCalendar() {
        return calendar;
    }

    public TypedIntValue getObjectKind() {
        return objectKind;
    }
}
