package com.belvovio.viewer.internal.io4;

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
     * Makes text safe to write as element content by escaping &amp;, &lt; and &gt;; with
     * inAttribute set, double quotes are escaped too. Null gives an empty string.
     */
    public static String normalizeNamespace(String value, boolean inAttribute) {
        if (value == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&':
                    sb.append("&amp;");
                    break;
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '"':
                    sb.append(inAttribute ? "&quot;" : "\"");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }
}
