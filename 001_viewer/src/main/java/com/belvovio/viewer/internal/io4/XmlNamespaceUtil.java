package com.belvovio.viewer.internal.io4;

import com.belvovio.viewer.internal.xml2.XmlElement2;

/**
 * Helpers for XML names and text: namespace declaration names and text content.
 */
public final class XmlNamespaceUtil {
    private static final String XMLNS_PREFIX = "xmlns:";

    private XmlNamespaceUtil() {
    }

    /**
     * Gives the declared prefix of a namespace declaration name: "xmlns:rdf" gives "rdf"; a name
     * without "xmlns:" is returned as is.
     */
    public static String stripXmlnsPrefix(String name) {
        return name.startsWith(XMLNS_PREFIX) ? name.substring(XMLNS_PREFIX.length()) : name;
    }

    /**
     * Makes text safe to write as element content or as an attribute value (inAttribute): the
     * five XML special characters are escaped either way. Null gives an empty string.
     */
    public static String normalizeNamespace(String value, boolean inAttribute) {
        return value == null ? "" : XmlElement2.escape(value);
    }
}
