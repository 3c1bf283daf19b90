package com.belvovio.viewer.internal.visio;

/**
 * A row of the Actions section: a shortcut-menu command.
 */
class Act extends SectionRow {
    private int id = Integer.MIN_VALUE;
    private StrValue menu = new StrValue("");
    private StrValue action = new StrValue("");
    private TypedIntValue checked = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue disabled = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue readOnly = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue invisible = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue beginGroup = new TypedIntValue(Integer.MIN_VALUE);
    private StrValue tagName = new StrValue("");
    private TypedIntValue buttonFace = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue sortKey = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue flyoutChild = new TypedIntValue(Integer.MIN_VALUE);

    Act(NamedNode parent) {
        super(parent);
    }

    @Override
    String getTypeName() {
        return "Action";
    }

    /**
     * The row's ID: master and instance rows with the same ID are the same action.
     */
    public int getID() {
        return id;
    }

    public void setID(int value) {
        id = value;
    }

    public StrValue getMenu() {
        return menu;
    }

    public StrValue getAction() {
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

    public StrValue getTagName() {
        return tagName;
    }

    public TypedIntValue getButtonFace() {
        return buttonFace;
    }

    public TypedIntValue getSortKey() {
        return sortKey;
    }

    public TypedIntValue getFlyoutChild() {
        return flyoutChild;
    }
}
