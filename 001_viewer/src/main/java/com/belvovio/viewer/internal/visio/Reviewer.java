/*
 * Holds the cells of one Reviewer-section row as value objects, which start as empty strings or
 * Integer.MIN_VALUE. Getters return these objects themselves, so callers fill in or read a cell
 * through the object they get back.
 */
package com.belvovio.viewer.internal.visio;

/**
 * A row of the document's Reviewer section: who reviewed, and the colour of their marks.
 */
class Reviewer extends SectionRow {
    private StrValue reviewerName = new StrValue("");
    private StrValue initials = new StrValue("");
    /**
     * The colour cell starts with both an empty string and Integer.MIN_VALUE.
     */
    private ColorValue color = new ColorValue("", Integer.MIN_VALUE);
    private TypedIntValue reviewerID = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue currentIndex = new TypedIntValue(Integer.MIN_VALUE);

    Reviewer(NamedNode parent) {
        super(parent);
    }

    @Override
    String getTypeName() {
        return "Reviewer";
    }

    public StrValue getReviewerName() {
        return reviewerName;
    }

    public StrValue getInitials() {
        return initials;
    }

    public ColorValue getColor() {
        return color;
    }

    public TypedIntValue getReviewerID() {
        return reviewerID;
    }

    public TypedIntValue getCurrentIndex() {
        return currentIndex;
    }
}
