/*
 * Writes one Issue element with its ID, an Ignored value only when the issue is ignored, then an
 * IssueTarget child naming the page and shape and a RuleInfo child naming the rule set and rule.
 */
package com.belvovio.viewer.internal.visio;

/**
 * Writes one Issue element of the validation part: the shape it targets and the rule it breaks.
 */
class IssueWriter {
    private final Issue issue;
    private final XmlWriter writer;

    IssueWriter(Issue issue, XmlWriter writer) {
        this.issue = issue;
        this.writer = writer;
    }

    void write() {
        writer.writeStartElement("Issue");
        writer.writeAttribute("ID", issue.id);
        if (issue.ignored) {
            writer.writeValue("Ignored", true);
        }
        writer.writeStartElement("IssueTarget");
        writer.writeAttribute("PageID", issue.pageId);
        writer.writeAttribute("ShapeID", issue.shapeId);
        writer.writeEndElement();
        writer.writeStartElement("RuleInfo");
        writer.writeAttribute("RuleSetID", issue.ruleSetId);
        writer.writeAttribute("RuleID", issue.ruleId);
        writer.writeEndElement();
        // Closes Issue; each end call pairs with the start call before it, so the two children
        // must be closed before this one or the element tree comes out unbalanced.
        writer.writeEndElement();
    }
}
