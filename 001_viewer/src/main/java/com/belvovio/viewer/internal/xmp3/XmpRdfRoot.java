/*
 * Builds the rdf:RDF opening and closing tags, keeping namespace declarations as attributes of the
 * XmpElementBase parent. The constructor registers the rdf prefix. getXmlValue leaves a {0}
 * placeholder between the tags, and XmpMetadata.toXml fills that placeholder with the schema
 * descriptions.
 */
package com.belvovio.viewer.internal.xmp3;

import com.belvovio.viewer.internal.exceptions.ArgumentNullException2;
import com.belvovio.viewer.internal.io4.XmlNamespaceUtil;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.text.encodings.TextBuilder;
import com.belvovio.viewer.internal.collections.dictionary.DictionaryEntry2;

import java.util.Iterator;

@SuppressWarnings({"unused"})
public final class XmpRdfRoot extends XmpElementBase implements XmpValue {
    public XmpRdfRoot() {
        this.addNamespace("xmlns:rdf", "http://www.w3.org/1999/02/22-rdf-syntax-ns#");
    }

    public void addNamespace(String name, String value) {
        if (StringHelper.isNullOrEmpty(name)) {
            throw new ArgumentNullException2("prefix", "Prefix is not provided");
        } else if (StringHelper.isNullOrEmpty(value)) {
            throw new ArgumentNullException2("prefix", "Prefix is not provided");
        } else {
            // Names pass through XmlNamespaceUtil.stripXmlnsPrefix both here and in getNamespace,
            // so a lookup uses the same stored key as the add; getXmlValue writes xmlns: back in
            // front of each key.
            super.addAttribute(XmlNamespaceUtil.stripXmlnsPrefix(name), value);
        }
    }

    public String getNamespace(String name) {
        if (StringHelper.isNullOrEmpty(name)) {
            throw new ArgumentNullException2("prefix", "Prefix is not provided");
        } else {
            return super.getAttribute(XmlNamespaceUtil.stripXmlnsPrefix(name));
        }
    }

    @Override
    public String getXmlValue() {
        TextBuilder sb = new TextBuilder();
        sb.append('\n');
        sb.appendFormat("<{0}", new Object[]{"rdf:RDF"});
        Iterator<DictionaryEntry2<String, String>> iterator = this.attributes.iterator();

        while (iterator.hasNext()) {
            DictionaryEntry2<String, String> attribute = iterator.next();
            sb.appendFormat(" xmlns:{0}=\"{1}\"", new Object[]{attribute.getKey(), attribute.getValue()});
        }

        sb.append(" >");
        sb.append('\n');
        // The literal {0} is not substituted here; it is the slot that later format calls in
        // XmpMetadata.toXml fill.
        sb.appendLine("{0}");
        sb.appendFormat("</{0}>", new Object[]{"rdf:RDF"});
        return sb.toString();
    }
}
