package com.belvovio.viewer.internal.visio;

/**
 * Reads and writes one Annotation row of the document sheet: the marker position, reviewer and comment.
 */
class AnnotationMapper extends CellTableMapper<Annotation2> {
    AnnotationMapper(Annotation2 row, WriteContext context) throws Exception {
        super(row, context);
        cell("X", Annotation2::getX);
        cell("Y", Annotation2::getY);
        cell("ReviewerID", Annotation2::getReviewerID);
        cell("MarkerIndex", Annotation2::getMarkerIndex);
        cell("Date", Annotation2::getDate);
        cell("Comment", Annotation2::getComment);
        cell("LangID", Annotation2::getLangID);
    }
}
