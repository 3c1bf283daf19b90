package com.belvovio.viewer.internal.xmp.core;

import com.belvovio.viewer.internal.collections3.KeyValuePair2;
import com.belvovio.viewer.internal.exceptions.ArgumentNullException2;
import com.belvovio.viewer.internal.io4.XmlNamespaceUtil;
import com.belvovio.viewer.internal.sync.Disposable;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.encoding2.StringBuilderWrapper;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

import java.util.Iterator;

/**
 * The Class RdfRoot
 */
public final class RdfRoot extends XmpElement implements XmlValue {
    /**
     * Initializes a new instance of the RdfRoot class with the rdf namespace registered.
     */
    public RdfRoot() {
        // Every root declares the rdf namespace, so the rdf:RDF and rdf:Description elements
        // written by toXml resolve.
        addNamespace("xmlns:rdf",
                "http://www.w3.org/1999/02/22-rdf-syntax-ns#");
    }

    /**
     * Adds the namespace.
     *
     * @param prefix       the prefix
     * @param namespaceUri the namespace URI
     */
    public void addNamespace(String prefix, String namespaceUri) {
        // Both prefix and URI must be non-empty; an existing prefix gets its URI replaced through
        // addAttribute.
        if (Strings.isNullOrEmpty(prefix)) {
            throw new ArgumentNullException2("prefix",
                    "Prefix is not provided");
        }
        if (Strings.isNullOrEmpty(namespaceUri))
            throw new ArgumentNullException2("prefix",
                    "Prefix is not provided");
        // Keys are stored as returned by XmlNamespaceUtil.stripXmlnsPrefix and written after
        // xmlns: in getXmlValue, so getNamespace must strip the same way for lookups to match.
        super.addAttribute(XmlNamespaceUtil.stripXmlnsPrefix(prefix),
                namespaceUri);
    }

    /**
     * Gets the namespace URI.
     *
     * @param prefix the prefix
     * @return The string namespace URI
     */
    public String getNamespace(String prefix) {
        if (Strings.isNullOrEmpty(prefix)) {
            throw new ArgumentNullException2("prefix", "Prefix is not provided");
        }
        // Null when the prefix was never added.
        return super.getAttribute(XmlNamespaceUtil.stripXmlnsPrefix(prefix));
    }

    /**
     * Gets the value serialized as an XML string.
     *
     * @return String
     */
    @Override
    public String getXmlValue() {
        // Returns a template that starts with a newline; its literal {0} line is filled with the
        // rdf:Description blocks by XmpMetadata.toXml.
        StringBuilderWrapper result = new StringBuilderWrapper();
        result.appendChar('\n');
        result.appendFormat("<{0}", "rdf:RDF");
        Iterator iterator = attributes.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair2<String, String> pair = (KeyValuePair2<String, String>) iterator
                        .next();
                result.appendFormat(" xmlns:{0}=\"{1}\"", pair.getKey(),
                        pair.getValue());
            }
        } finally {
            if (TypeHelper.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        result.append(" >");

        result.appendChar('\n');

        result.appendLine("{0}");
        result.appendFormat("</{0}>", "rdf:RDF");

        return result.toString();
    }

}
