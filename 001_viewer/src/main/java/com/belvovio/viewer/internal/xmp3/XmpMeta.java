/*
 * Writes the xmpmeta opening tag with the xmlns:x declaration and each stored attribute, then a
 * "{0}" line, then the closing tag.
 */
package com.belvovio.viewer.internal.xmp3;

import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.collections.dictionary.DictionaryEntry2;
import com.belvovio.viewer.internal.io4.XmlNamespaceUtil;
import com.belvovio.viewer.internal.text.encodings.TextBuilder;
import com.belvovio.viewer.internal.xmp2.XmpConstants;

/**
 * The x:xmpmeta wrapper. Its XML value is a template whose "{0}" line takes the rdf:RDF element;
 * the toolkit name is kept as the x:xmptk attribute.
 */
public class XmpMeta extends XmpElementBase implements XmpValue {
    public XmpMeta(String toolkit) {
        // With a null toolkit no attribute is stored, so the tag carries only the namespace
        // declaration.
        if (toolkit != null) {
            addAttribute(XmpConstants.XMPTK_TAG, toolkit);
        }
    }

    public XmpMeta() {
        this(null);
    }

    @Override
    public String getXmlValue() {
        TextBuilder sb = new TextBuilder();
        sb.appendFormat("<{0} xmlns:x=\"{1}\"", new Object[]{XmpConstants.XMPMETA_TAG, XmpConstants.ADOBE_META_NS});
        for (DictionaryEntry2<String, String> attribute : attributes) {
            // Attribute values are normalized with true, unlike array items, which use false.
            sb.appendFormat(" {0}=\"{1}\"", new Object[]{attribute.getKey(), XmlNamespaceUtil.normalizeNamespace(attribute.getValue(), true)});
        }
        sb.append('>');
        // appendLine is used here rather than appendFormat, so the "{0}" placeholder stays in the
        // output for the caller to fill.
        sb.appendLine("{0}");
        sb.appendFormat("</{0}>", new Object[]{XmpConstants.XMPMETA_TAG});
        return sb.toString();
    }
}
