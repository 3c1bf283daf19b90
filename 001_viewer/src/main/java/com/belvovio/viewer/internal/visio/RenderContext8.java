/*
 * Writes the two namespace attributes that every drawing part's root element carries: the default
 * drawing namespace, and the r prefix that relationship ids such as r:id resolve under.
 */
package com.belvovio.viewer.internal.visio;

/**
 * The namespace declarations every drawing part's root element carries.
 */
class RenderContext8 {
    static final String NAMESPACE = "http://schemas.microsoft.com/office/visio/2012/main";
    static final String REL_NAMESPACE = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";

    static void writeCommonAttributes(XmlWriter writer) {
        writer.writeAttribute("xmlns", NAMESPACE);
        writer.writeAttribute("xmlns:r", REL_NAMESPACE);
    }
}
