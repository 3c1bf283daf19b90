/*
 * Holds six group-behaviour cells of a sheet section, each a TypedIntValue built with
 * Integer.MIN_VALUE, and reports "Group" as its type name to the CellSection base. Getters hand
 * out the stored objects themselves, so callers change the section by mutating them. Select mode
 * and display mode also have package-level Cell accessors that return the same objects.
 */
package com.belvovio.viewer.internal.visio;

/**
 * The Group Properties section of a sheet.
 */
class GroupStyle extends CellSection {
    /**
     * No setters exist, so these fields keep the objects created here for the section's whole
     * life.
     */
    private TypedIntValue selectMode = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue displayMode = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue isDropTarget = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue isSnapTarget = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue isTextEditTarget = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue dontMoveChildren = new TypedIntValue(Integer.MIN_VALUE);

    GroupStyle(NamedNode parent) {
        // The parent is passed straight to CellSection; nothing in this class reads it.
        super(parent);
    }

    @Override
    String getTypeName() {
        return "Group";
    }

    public TypedIntValue getSelectMode() {
        return selectMode;
    }

    /**
     * Returns the same instance as getSelectMode, so a change made through either is seen through
     * both; getDisplayModeCell does the same for displayMode.
     */
    TypedIntValue getSelectModeCell() {
        return selectMode;
    }

    public TypedIntValue getDisplayMode() {
        return displayMode;
    }

    TypedIntValue getDisplayModeCell() {
        return displayMode;
    }

    public TypedIntValue getIsDropTarget() {
        return isDropTarget;
    }

    public TypedIntValue getIsSnapTarget() {
        return isSnapTarget;
    }

    public TypedIntValue getIsTextEditTarget() {
        return isTextEditTarget;
    }

    public TypedIntValue getDontMoveChildren() {
        return dontMoveChildren;
    }
}
