package com.belvovio.viewer.internal.visio;

/**
 * The Help section of a sheet (help text and copyright).
 */
class HelpFormat extends CellSection {
    private StrValue helpTopic = new StrValue("");
    private StrValue copyright = new StrValue("");

    HelpFormat(NamedNode parent) {
        super(parent);
    }

    @Override
    String getTypeName() {
        return "Help";
    }

    /** The help topic. */
    StrValue getPrimaryCell() {
        return helpTopic;
    }

    /** The copyright text. */
    StrValue getSecondaryCell() {
        return copyright;
    }
}
