/*
 * Specializes the HTML page renderer for XHTML 1.0 Transitional output by supplying the doctype, a
 * content-type element that names the writer's encoding, and the XHTML namespace.
 */
package com.belvovio.viewer.internal.xhtml.catalog;

import com.belvovio.viewer.internal.c.a.a.c.misc.StringUtils;
import com.belvovio.viewer.internal.html.HtmlPageRenderer;
import com.belvovio.viewer.internal.html.HtmlSaveContext;

/**
 * Writes XHTML 1.0 Transitional documents.
 */
public class XhtmlWriter extends HtmlPageRenderer {
    
    
    public XhtmlWriter(HtmlSaveContext context) {
        super(context);
    }
    
    
    @Override
    protected void renderBody() {
        // Writes the doctype with the XHTML 1.0 Transitional public and system identifiers.
        getHtmlWriter().writeDocType("html",
                "-//W3C//DTD XHTML 1.0 Transitional//EN",
                "http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd",
                null);
    }

    @Override
    protected void renderFooter() {
        // The charset comes from the web name of the writer's encoding, so an encoding named utf-8
        // gives text/html;charset=utf-8.
        getHtmlWriter()
                .writeStartElement(24)
                .writeAttribute(39, "content-type")
                .writeAttribute(40, StringUtils.format("text/html;charset={0}", new Object[]{getHtmlWriter().getEncoding().getWebName()}))
                .writeEndElement();
    }
    
    @Override
    protected String getXmlNamespace() {
        return "http://www.w3.org/1999/xhtml";
    }
}
