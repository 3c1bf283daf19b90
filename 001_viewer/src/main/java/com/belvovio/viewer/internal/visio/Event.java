/*
 * Holds the five cells of a sheet's Events section, each a TypedIntValue created with
 * Integer.MIN_VALUE and handed out by its getter; EventMapper reads and writes them through these
 * getters under the names TheData, TheText, EventDblClick, EventXFMod and EventDrop.
 */
package com.belvovio.viewer.internal.visio;

/**
 * The Events section of a sheet (cell formulas run on events).
 */
class Event extends CellSection {
    /**
     * Integer.MIN_VALUE is the value Fill.getFillType documents as meaning none.
     */
    private TypedIntValue theData = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue theText = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue eventDblClick = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue eventXFMod = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue eventDrop = new TypedIntValue(Integer.MIN_VALUE);

    Event(NamedNode parent) {
        super(parent);
    }

    @Override
    String getTypeName() {
        return "Event";
    }

    public TypedIntValue getTheData() {
        return theData;
    }

    public TypedIntValue getTheText() {
        return theText;
    }

    public TypedIntValue getEventDblClick() {
        return eventDblClick;
    }

    public TypedIntValue getEventXFMod() {
        return eventXFMod;
    }

    public TypedIntValue getEventDrop() {
        return eventDrop;
    }
}
