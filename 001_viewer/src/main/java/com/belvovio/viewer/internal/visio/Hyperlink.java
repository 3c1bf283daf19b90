package com.belvovio.viewer.internal.visio;

/**
 * A row of the Hyperlinks section.
 */
class Hyperlink extends SectionRow {
    private StrValue description = new StrValue("");
    private StrValue address = new StrValue("");
    private StrValue subAddress = new StrValue("");
    private StrValue extraInfo = new StrValue("");
    private StrValue frame = new StrValue("");
    private TypedIntValue newWindow = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue isDefault = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue invisible = new TypedIntValue(Integer.MIN_VALUE);
    private StrValue sortKey = new StrValue("");

    Hyperlink(NamedNode parent) {
        super(parent);
    }

    @Override
    String getTypeName() {
        return "Hyperlink";
    }

    public StrValue getDescription() {
        return description;
    }

    public StrValue getAddress() {
        return address;
    }

    public StrValue getSubAddress() {
        return subAddress;
    }

    public StrValue getExtraInfo() {
        return extraInfo;
    }

    public StrValue getFrame() {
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

    public StrValue getSortKey() {
        return sortKey;
    }
}
