/*
 * Holds the nine cells of one Hyperlinks row under the parent node given to the constructor: six
 * text cells (description, address, sub-address, extra info, frame and sort key) and three integer
 * flag cells (new window, default, invisible). Each cell is created once with its field, and every
 * getter, public or package, returns that same object.
 */
package com.belvovio.viewer.internal.visio;

/**
 * A row of the Hyperlinks section.
 */
class Hyperlink extends SectionRow {
    private Str2Value description = new Str2Value("");
    private Str2Value address = new Str2Value("");
    private Str2Value subAddress = new Str2Value("");
    private Str2Value extraInfo = new Str2Value("");
    private Str2Value frame = new Str2Value("");
    private TypedIntValue newWindow = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue isDefault = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue invisible = new TypedIntValue(Integer.MIN_VALUE);
    private Str2Value sortKey = new Str2Value("");

    Hyperlink(NamedNode parent) {
        super(parent);
    }

    @Override
    String getTypeName() {
        return "Hyperlink";
    }

    public Str2Value getDescription() {
        return description;
    }

    public Str2Value getAddress() {
        return address;
    }

    public Str2Value getSubAddress() {
        return subAddress;
    }

    public Str2Value getExtraInfo() {
        return extraInfo;
    }

    public Str2Value getFrame() {
        return frame;
    }

    public TypedIntValue getNewWindow() {
        return newWindow;
    }

    public TypedIntValue getDefault() {
        return isDefault;
    }

    public TypedIntValue getInvisible() {
        return invisible;
    }

    public Str2Value getSortKey() {
        return sortKey;
    }

    // the binary reader's names for the row's cells
    Str2Value getLeftOffset() {
        // Each alias below returns the same cell object as a public getter, so a value written
        // through one name is read back through the other: LeftOffset is Address, TopOffset
        // SubAddress, RightOffset ExtraInfo, BottomOffset Frame and SpecialFlag SortKey.
        return address;
    }

    Str2Value getTopOffset() {
        return subAddress;
    }

    Str2Value getRightOffset() {
        return extraInfo;
    }

    Str2Value getBottomOffset() {
        return frame;
    }

    Str2Value getSpecialFlag() {
        return sortKey;
    }

    /**
     * The flags follow field order: FirstFlag is NewWindow, SecondFlag Default and ThirdFlag
     * Invisible.
     */
    TypedIntValue getFirstFlag() {
        return newWindow;
    }

    TypedIntValue getSecondFlag() {
        return isDefault;
    }

    TypedIntValue getThirdFlag() {
        return invisible;
    }
}
