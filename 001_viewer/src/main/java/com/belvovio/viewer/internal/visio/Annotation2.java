package com.belvovio.viewer.internal.visio;

/**
 * A row of the document's Annotation section: a reviewer's comment and where its marker sits.
 */
class Annotation2 extends SectionRow {
    private MeasureValue x = new MeasureValue();
    private MeasureValue y = new MeasureValue();
    private TypedIntValue reviewerID = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue markerIndex = new TypedIntValue(Integer.MIN_VALUE);
    private StrValue date = new StrValue("");
    private StrValue comment = new StrValue("");
    private TypedIntValue langID = new TypedIntValue(Integer.MIN_VALUE);

    Annotation2(NamedNode parent) {
        super(parent);
    }

    @Override
    String getTypeName() {
        return "Annotation";
    }

    public MeasureValue getX() {
        return x;
    }

    public MeasureValue getY() {
        return y;
    }

    public TypedIntValue getReviewerID() {
        return reviewerID;
    }

    public TypedIntValue getMarkerIndex() {
        return markerIndex;
    }

    public StrValue getDate() {
        return date;
    }

    public StrValue getComment() {
        return comment;
    }

    /**
     * The comment text, as the renderer asks for it; not public, so CellWriter (which writes a
     * row's public cell getters) does not write the Comment cell a second time as TextCell.
     */
    StrValue getTextCell() {
        return comment;
    }

    public TypedIntValue getLangID() {
        return langID;
    }
}
