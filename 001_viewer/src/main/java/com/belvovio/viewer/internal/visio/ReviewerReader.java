package com.belvovio.viewer.internal.visio;

/**
 * Reads and writes one Reviewer row of the document sheet.
 */
class ReviewerReader extends CellTableMapper<Reviewer> {
    ReviewerReader(Reviewer row, WriteContext context) throws Exception {
        super(row, context);
        cell("Name", Reviewer::getReviewerName);
        cell("Initials", Reviewer::getInitials);
        cell("Color", Reviewer::getColor);
        cell("ReviewerID", Reviewer::getReviewerID);
        cell("CurrentIndex", Reviewer::getCurrentIndex);
    }
}
