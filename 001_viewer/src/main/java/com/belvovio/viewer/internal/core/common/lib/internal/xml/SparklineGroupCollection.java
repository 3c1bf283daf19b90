/*
 * Edits the children of one DOM element through markup text: setInnerXml parses a fragment and
 * replaces all the children, and getInnerXml serializes them back. Both use the standard JAXP
 * factories, creating a new parser or transformer on each call, and wrap any failure in an
 * unchecked exception.
 */
package com.belvovio.viewer.internal.core.common.lib.internal.xml;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * An XML element (over org.w3c.dom) whose content can be set and read as markup.
 */
public class SparklineGroupCollection {
    private final Element element;

    public SparklineGroupCollection(Element element) {
        this.element = element;
    }

    /**
     * Replaces the children with the parsed markup. A leading XML declaration is taken as the
     * declaration of the markup and is not kept.
     */
    public void setInnerXml(String xml) {
        String body = xml;
        // Drops everything through the first "?>", so "<?xml version='1.0'?><a/>" leaves "<a/>"; a
        // declaration inside the wrapper below would not parse.
        if (body.startsWith("<?xml")) {
            body = body.substring(body.indexOf("?>") + 2);
        }
        try {
            // Wrapping the fragment in <r> lets several top-level nodes or bare text parse as one
            // document; the wrapper itself is never copied.
            Element parsed = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader("<r>" + body + "</r>"))).getDocumentElement();
            // The old children are removed only after parsing has succeeded, so bad markup throws
            // and leaves the element as it was.
            while (element.getFirstChild() != null) {
                element.removeChild(element.getFirstChild());
            }
            for (Node child = parsed.getFirstChild(); child != null; child = child.getNextSibling()) {
                // The parsed nodes belong to another document, so they are imported as deep copies
                // before they are appended.
                element.appendChild(element.getOwnerDocument().importNode(child, true));
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Invalid XML: " + e.getMessage(), e);
        }
    }

    public String getInnerXml() {
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            // Each child is written on its own, and without this setting every piece would begin
            // with a declaration.
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter writer = new StringWriter();
            for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
                transformer.transform(new DOMSource(child), new StreamResult(writer));
            }
            return writer.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
