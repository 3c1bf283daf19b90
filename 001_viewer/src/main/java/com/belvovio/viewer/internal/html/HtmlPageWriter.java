/*
 * Fills in the HTML 4.01 parts that HtmlPageRenderer leaves to its subclass: the strict document
 * type and a meta element naming the markup writer's encoding.
 */
package com.belvovio.viewer.internal.html;

/**
 * Writes HTML 4.01 documents.
 */
public class HtmlPageWriter extends HtmlPageRenderer {
    public HtmlPageWriter(HtmlSaveContext context) {
        super(context);
    }

    @Override
    protected void renderBody() {
        getHtmlWriter().writeDocType("HTML", "-//W3C//DTD HTML 4.01//EN", "http://www.w3.org/TR/html4/strict.dtd", null);
    }

    @Override
    protected void renderFooter() {
        getHtmlWriter()
                .writeStartElement(HtmlMarkupWriter.TAG_META)
                .writeAttribute(HtmlMarkupWriter.ATTR_HTTP_EQUIV, "Content-Type")
                .writeAttribute(HtmlMarkupWriter.ATTR_CONTENT, "text/html; charset=" + getHtmlWriter().getEncoding().getWebName())
                .writeEndElement();
    }

    @Override
    protected String getXmlNamespace() {
        // Null makes beginDocument build a non-XML markup writer and leave out the xmlns
        // attribute.
        return null;
    }
}
