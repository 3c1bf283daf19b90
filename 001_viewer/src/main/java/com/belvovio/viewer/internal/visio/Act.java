/*
 * Holds the cells of one Actions-section row as value objects, which start as empty strings,
 * Integer.MIN_VALUE or a default MeasureValue, and exposes them through getters that return the
 * objects themselves rather than copies. Two sets of getters reach these objects: public ones
 * named after the cells, and package-private ones under the binary reader's names. Some getters in
 * each set return the same object, so a value filled in through one name is seen through the
 * other. The class has no setters; callers change a cell through the object a getter returns.
 */
package com.belvovio.viewer.internal.visio;

/**
 * A row of the Actions section: a shortcut-menu command.
 */
class Act extends SectionRow {
    private StrValue menu = new StrValue("");
    private Str2Value action = new Str2Value("");
    /**
     * Each integer cell of the row starts at Integer.MIN_VALUE, like the other flag fields below.
     */
    private TypedIntValue checked = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue disabled = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue readOnly = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue invisible = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue beginGroup = new TypedIntValue(Integer.MIN_VALUE);
    private Str2Value tagName = new Str2Value("");
    private Str2Value buttonFace = new Str2Value("");
    private Str2Value sortKey = new Str2Value("");
    /**
     * Has only the package-private getXValue accessor and no public getter.
     */
    private MeasureValue xValue = new MeasureValue();
    private TypedIntValue flyoutChild = new TypedIntValue(Integer.MIN_VALUE);

    Act(NamedNode parent) {
        super(parent);
    }

    @Override
    String getTypeName() {
        return "Action";
    }

    public StrValue getMenu() {
        return menu;
    }

    public Str2Value getAction() {
        return action;
    }

    public TypedIntValue getChecked() {
        return checked;
    }

    public TypedIntValue getDisabled() {
        return disabled;
    }

    public TypedIntValue getReadOnly() {
        return readOnly;
    }

    public TypedIntValue getInvisible() {
        return invisible;
    }

    public TypedIntValue getBeginGroup() {
        return beginGroup;
    }

    public Str2Value getTagName() {
        return tagName;
    }

    public Str2Value getButtonFace() {
        return buttonFace;
    }

    public Str2Value getSortKey() {
        return sortKey;
    }

    public TypedIntValue getFlyoutChild() {
        return flyoutChild;
    }

    /**
     * A number cell of the row, read from binary drawings.
     */
    MeasureValue getXValue() {
        return xValue;
    }

    // the binary reader's names for the row's cells
    Str2Value getMacro() {
        // Returns the same object as getAction, not a copy.
        return action;
    }

    Str2Value getExtra() {
        return sortKey;
    }

    /**
     * Flags 1 and 3 to 6 map to checked, readOnly, invisible, beginGroup and flyoutChild. No
     * getter here returns disabled under a flag name, so it is reached only through getDisabled.
     */
    TypedIntValue getBoolFlag1() {
        return checked;
    }

    TypedIntValue getBoolFlag3() {
        return readOnly;
    }

    TypedIntValue getBoolFlag4() {
        return invisible;
    }

    TypedIntValue getBoolFlag5() {
        return beginGroup;
    }

    TypedIntValue getBoolFlag6() {
        return flyoutChild;
    }
}
