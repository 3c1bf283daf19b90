/*
 * Finds the single rdf:RDF element of a loaded XMP document and copies each of its attributes, by
 * name and value, into a new RdfRoot as a namespace entry. A null return means no usable root.
 * XmpMetadataReader turns that null into a Countable error.
 */
package com.belvovio.viewer.internal.xmp;

import com.belvovio.viewer.internal.xml.ArrayBase;
import com.belvovio.viewer.internal.xml.AttributeNode;
import com.belvovio.viewer.internal.xml.XmlElement;
import com.belvovio.viewer.internal.xml.XmlNodeList;
import com.belvovio.viewer.internal.xmp.core.RdfRoot;
import com.belvovio.viewer.internal.c.a.ps.errors.Countable;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.exceptions.ArgumentNullException2;
import com.belvovio.viewer.internal.c.a.a.c.misc.StringUtils;
import com.belvovio.viewer.internal.c.a.a.c.misc.Task;

import java.util.Iterator;

class XmpRdfParser extends ParserBase implements XmpRdfReader {
    public final RdfRoot readRdf(ArrayBase xmlDocument) {
        if (xmlDocument == null)
            throw new ArgumentNullException2("xmlDocument");
        XmlNodeList descriptionNodeList = xmlDocument.getElementsByTagName("rdf:RDF");
        // Exactly one match is required: zero matches or two or more both return null rather than
        // picking one.
        if (descriptionNodeList.getCount() != 1)
            return null;
        XmlElement rdfElement = TypeHelper.safeCast(descriptionNodeList.item(0), XmlElement.class);
        if (rdfElement == null)
            return null;
        // The tag name match alone does not prove the prefix is bound correctly, so the element's
        // actual namespace URI is checked too, and a mismatch throws.
        if (!"http://www.w3.org/1999/02/22-rdf-syntax-ns#".equals(rdfElement.getNamespaceURI()))
            throw new Countable(StringUtils.format("XmpMeta does not contain correct uri. XMP: {0}",
                    new Object[] { xmlDocument.getOuterXml() }));
        RdfRoot rdfRoot = new RdfRoot();
        // With no attributes the returned root has no namespace entries, which is not treated as
        // an error.
        if (rdfElement.hasAttributes()) {
            Iterator<?> attributeIterator = rdfElement.getAttributes().getEnumerator();

            try {
                while (attributeIterator.hasNext()) {
                    AttributeNode attribute = (AttributeNode) attributeIterator.next();
                    rdfRoot.addNamespace(attribute.getName(), attribute.getValue());
                }
            } finally {
                // Disposal runs even if a cast or addNamespace throws, and only for iterators that
                // are Tasks.
                if (TypeHelper.isInstance(attributeIterator, Task.class)) {
                    ((Task) attributeIterator).dispose();
                }

            }
        }

        return rdfRoot;
    }
}
