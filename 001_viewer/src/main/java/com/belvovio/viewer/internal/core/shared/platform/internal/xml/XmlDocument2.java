/*
 * Builds one empty DOM Document per instance with a JAXP factory that is not namespace-aware, and
 * wraps each element created from it in a SparklineGroupCollection.
 */
package com.belvovio.viewer.internal.core.shared.platform.internal.xml;

import com.belvovio.viewer.internal.core.common.lib.internal.xml.SparklineGroupCollection;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import org.w3c.dom.Document;

/**
 * An XML document (over org.w3c.dom) that creates elements.
 */
public class XmlDocument2 {
    private final Document document;

    public XmlDocument2() {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(false);
            this.document = factory.newDocumentBuilder().newDocument();
        } catch (ParserConfigurationException e) {
            // A configuration failure becomes an unchecked IllegalStateException, so the
            // constructor declares no checked exception.
            throw new IllegalStateException(e);
        }
    }

    public SparklineGroupCollection createElement(String name) {
        // The DOM element belongs to this document but is not yet attached to any parent node.
        return new SparklineGroupCollection(document.createElement(name));
    }
}
