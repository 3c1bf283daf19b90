/*
 * Builds the comments part as nested XML: first an AuthorList with one entry per row of the
 * document sheet, then a CommentList with one entry per comment of each page, stamped with that
 * page's ID.
 */
package com.belvovio.viewer.internal.visio;

/**
 * Writes the comments part (comments.xml): the reviewers of the document sheet as authors, then
 * every page's comments with the page they are on, their author, date and text.
 */
class CommentsWriter {
    private final VisioDocument document;
    private final XmlWriter writer;

    CommentsWriter(VisioDocument document, XmlWriter writer) {
        this.document = document;
        this.writer = writer;
    }

    void write() {
        writer.writeStartElement("Comments");
        RenderContext8.writeCommonAttributes(writer);
        writer.writeStartElement("AuthorList");
        // Every row is cast to Reviewer, so a row of any other type fails here with a
        // ClassCastException.
        for (Object row : document.getDocumentSheet().getGeometry()) {
            Reviewer reviewer = (Reviewer) row;
            writer.writeStartElement("AuthorEntry");
            // This ID is the value each CommentEntry's AuthorID refers back to.
            writer.writeAttribute("ID", reviewer.getReviewerID().getValue());
            writer.writeAttribute("Name", reviewer.getReviewerName().getValue());
            writer.writeAttribute("Initials", reviewer.getInitials().getValue());
            writer.writeEndElement();
        }
        writer.writeEndElement();
        writer.writeStartElement("CommentList");
        // Entries come out in page order, then in each page's comment-list order.
        for (Object item : document.getPages()) {
            Page2 page = (Page2) item;
            for (Object row : page.getSheet().getCommentList()) {
                Annotation2 comment = (Annotation2) row;
                writer.writeStartElement("CommentEntry");
                writer.writeAttribute("AuthorID", comment.getReviewerID().getValue());
                writer.writeAttribute("PageID", page.getID());
                writer.writeAttribute("Date", comment.getDate().getValue());
                // The comment text is written as element content, not as an attribute.
                writer.writeString(comment.getComment().getValue());
                writer.writeEndElement();
            }
        }
        // The first close ends CommentList and the second ends the root Comments element,
        // mirroring the order they were opened.
        writer.writeEndElement();
        writer.writeEndElement();
    }
}
