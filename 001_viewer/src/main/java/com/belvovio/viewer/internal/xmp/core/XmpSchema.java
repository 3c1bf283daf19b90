package com.belvovio.viewer.internal.xmp.core;

import com.belvovio.viewer.internal.collections.dictionary.BufferIterable;
import com.belvovio.viewer.internal.collections.dictionary.Dictionary2;
import com.belvovio.viewer.internal.collections.dictionary.DictionaryEntry2;
import com.belvovio.viewer.internal.collections.dictionary.Enumerator;
import com.belvovio.viewer.internal.collections3.KeyValuePair2;
import com.belvovio.viewer.internal.xmp.core.value.XmpValue;
import com.belvovio.viewer.internal.xmp.core.value.XmpValueBase;
import com.belvovio.viewer.internal.xmp.core.value.guid.GuidValue;
import com.belvovio.viewer.internal.xmp.core.value.types.BooleanValue;
import com.belvovio.viewer.internal.xmp.core.value.types.DateValue;
import com.belvovio.viewer.internal.xmp.core.value.types.LongValue;
import com.belvovio.viewer.internal.xmp.core.value.types.StringValue;
import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import com.belvovio.viewer.internal.exceptions.ArgumentNullException2;
import com.belvovio.viewer.internal.core.common.lib.internal.Exceptions.FormatException;
import com.belvovio.viewer.internal.sync.Disposable;
import com.belvovio.viewer.internal.c.a.a.c.misc.StringComparer;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.encoding2.StringBuilderWrapper;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.core.common.lib.internal.xml.SparklineGroupCollection;
import com.belvovio.viewer.internal.core.shared.platform.internal.xml.XmlDocument2;

import java.util.Iterator;

/**
 * The Class XmpSchema
 */

public class XmpSchema
        implements
        BufferIterable<DictionaryEntry2<String, Object>>,
        XmlValue {
    /**
     * The prefix
     */
    protected final String prefix;

    /**
     * The namespace URI
     */
    protected final String namespaceUri;

    /**
     * The Dictionary2{String,Object} of properties.
     */
    protected Dictionary2<String, Object> properties;

    /**
     * The type namespaces
     */
    private final Dictionary2<String, String> typeNamespaces;

    /**
     * The serializer
     */
    private XmlDocument2 serializer;

    /**
     * Initializes a new instance of the XmpSchema class with the prefix and namespace URI.
     *
     * @param prefix the prefix
     * @param namespaceUri the namespace URI
     */
    public XmpSchema(String prefix, String namespaceUri) {
        // Prefix and namespace URI never change after construction; XmpMetadata identifies schemas
        // by this URI.
        this.prefix = prefix;
        this.namespaceUri = namespaceUri;
        properties = new Dictionary2<String, Object>(
                StringComparer.getDefaultComparer());
        typeNamespaces = new Dictionary2<String, String>(
                StringComparer.getDefaultComparer());
    }

    /**
     * Gets the XML namespace.
     *
     * @return The XmlNamespace
     */
    public String getXmlNamespace() {
        // Example: prefix "ex" and URI U give xmlns:ex="U"; toXml places this on each
        // rdf:Description.
        return Strings.format("xmlns:{0}=\"{1}\"", new Object[]{prefix, namespaceUri});
    }

    /**
     * Gets the prefix.
     *
     * @return The string prefix
     */
    public String getPrefix() {
        return prefix;
    }

    /**
     * Gets the namespace URI.
     *
     * @return The namespace URI
     */
    public String getNamespaceUri() {
        return namespaceUri;
    }

    /**
     * Gets the value as an XML string.
     *
     * @param key The key of the property
     * @return String
     */

    protected String getKeyValueAsXml(String key) {
        // tryGetValue writes into the one-element holder; a missing key leaves it null, as does a
        // stored null value.
        Object[] objectKeyHolder = {null};
        properties.tryGetValue(key, objectKeyHolder);
        Object objectKey = objectKeyHolder[0];
        String value = Strings.EMPTY;
        // A missing or null value yields an empty element such as <ex:Name></ex:Name> rather than
        // an exception.
        if (objectKey != null) {
            // XmlValue is tested before XmpValue, so an object implementing both is written with
            // getXmlValue; anything else, such as a string from addValue, goes through toString
            // and formatXml.
            if (TypeHelper.isInstance(objectKey, XmlValue.class)) {
                value = ((XmlValue) objectKey).getXmlValue();
            } else if (TypeHelper.isInstance(objectKey, XmpValue.class)) {
                value = ((XmpValue) objectKey).getXmlValue2();
            } else {
                value = formatXml(objectKey.toString());
            }
        }

        // Example: key "ex:Name" holding "abc" gives <ex:Name>abc</ex:Name>; the key itself
        // becomes the element name.
        return Strings.format("<{0}>{1}</{0}>", new Object[]{key, value});
    }

    /**
     * Gets the keys of the items contained in the Dictionary2{String,Object}.
     *
     * @return KeyCollection
     */

    public Dictionary2.KeyCollection<String, Object> getKeys() {
        return properties.getKeys();
    }

    /**
     * Determines whether the properties contain the specified key.
     *
     * @param key The key to look up
     * @return true if the properties contain an element with the specified key; otherwise, false.
     */

    public boolean containsKey(String key) {
        return properties.containsKey(key);
    }

    /**
     * Sets the value associated with the specified key.
     *
     * @param key   The key
     * @param value The value
     */
    public void set_Item(String key, Object value) {
        // No key validation happens here, unlike in addValue and addTypeNamespace.
        properties.set_Item(key, value);
    }

    /**
     * Adds the value.
     *
     * @param key   The key
     * @param value The value
     */

    public void addValue(String key, String value) {
        // A null or empty key is rejected, since it would become an empty element name in
        // getXmlValue.
        if (Strings.isNullOrEmpty(key)) {
            throw new ArgumentNullException2("key");
        }

        set_Item(key, value);
    }

    /**
     * Sets the property.
     *
     * @param key   the key
     * @param value the value
     */
    public void setProperty(String key, XmlValue value) {
        set_Item(key, value);
    }

    /**
     * Sets the property.
     *
     * @param key   the key
     * @param value the value
     */

    public void setProperty(String key, XmpValueBase value) {
        set_Item(key, value);
    }

    /**
     * Gets the properties serialized as an XML string.
     *
     * @return String
     */
    @Override
    public String getXmlValue() {

        // Each property is preceded by a newline, in key iteration order; with no properties the
        // result is empty and toXml writes an empty rdf:Description.
        StringBuilderWrapper content = new StringBuilderWrapper();

        Iterator iterator = getKeys().iterator();
        try {
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                content.appendChar('\n');
                content.append(getKeyValueAsXml(key));
            }
        } finally {
            if (TypeHelper.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        return content.toString();
    }

    /**
     * Iterates the properties in the schema.
     *
     * @return Enumerator{DictionaryEntry2{String,Object}}
     */
    @Override
    public Enumerator<DictionaryEntry2<String, Object>> iterator() {
        return properties.iterator();
    }

    /**
     * Sets a GUID type of value; falls back to a string value if it can't be parsed.
     *
     * @param key   the key
     * @param value the value
     */
    protected void setXmpGuid(String key, String value) {
        // A value GuidValue rejects with ArgumentException2 is kept as plain text instead of being
        // lost; other exceptions still propagate.
        try {
            setProperty(key, new GuidValue(value));
        } catch (ArgumentException2 exc) {
            setProperty(key, new StringValue(value));
        }
    }

    /**
     * Sets a Date-type of value; falls back to a string value if it can't be parsed.
     *
     * @param key   the key
     * @param value the value
     */
    protected void setXmpDate(String key, String value) {
        // Same fallback: text DateValue rejects is stored as a StringValue.
        try {
            setProperty(key, new DateValue(value));
        } catch (ArgumentException2 exc) {
            setProperty(key, new StringValue(value));
        }
    }

    /**
     * Sets an Integer type of value; falls back to a string value if it can't be parsed.
     *
     * @param key   the key
     * @param value the value
     */
    protected void setXmpInteger(String key, String value) {
        // Same fallback: text LongValue rejects is stored as a StringValue.
        try {
            setProperty(key, new LongValue(value));
        } catch (ArgumentException2 exc) {
            setProperty(key, new StringValue(value));
        }
    }

    /**
     * Sets a Boolean type of value; falls back to a string value if it can't be parsed.
     *
     * @param key   the key
     * @param value the value
     */
    protected void setXmpBoolean(String key, String value) {
        // Here only FormatException2 triggers the string fallback, where the other typed setters
        // catch ArgumentException2.
        try {
            setProperty(key, new BooleanValue(value));
        } catch (FormatException exc) {
            setProperty(key, new StringValue(value));
        }
    }

    /**
     * Adds the type namespace.
     *
     * @param typePrefix   the type prefix
     * @param namespaceUri the namespace URI
     */
    public void addTypeNamespace(String typePrefix, String namespaceUri) {
        // Both parts must be non-empty; registering an existing prefix again replaces its URI.
        if (Strings.isNullOrEmpty(typePrefix)) {
            throw new ArgumentNullException2("typePrefix");
        }
        if (Strings.isNullOrEmpty(namespaceUri)) {
            throw new ArgumentNullException2("typeNamespaceUri");
        }

        typeNamespaces.set_Item(typePrefix, namespaceUri);
    }

    /**
     * Gets the namespace declarations of the type namespaces, skipping the schema's own prefix.
     *
     * @return The string namespace declarations
     */
    public String getNamespaceDeclarations() {
        // No type namespaces gives an empty string, not a lone space.
        if (typeNamespaces.size() == 0) {
            return Strings.EMPTY;
        } else {
            // Each declaration is preceded by a space, which also separates these from the schema's
            // own xmlns declaration in toXml, e.g. {"t": "A"} gives  xmlns:t="A".
            StringBuilderWrapper result = new StringBuilderWrapper();

            Iterator iterator = typeNamespaces.iterator();

            try {
                while (iterator.hasNext()) {
                    KeyValuePair2<String, String> pair = (KeyValuePair2<String, String>) iterator
                            .next();
                    // The schema's own prefix is already declared by getXmlNamespace, so it is
                    // skipped to avoid a duplicate attribute; if it is the only entry the result
                    // is empty.
                    if (Strings.equals(pair.getKey(), prefix)) {
                        continue;
                    }
                    result.appendFormat(" xmlns:{0}=\"{1}\"", pair.getKey(),
                            pair.getValue());
                }
            } finally {
                if (TypeHelper.is(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
            return result.toString();
        }
    }

    /**
     * Merges all non-existent properties from the specified XMP schema into this one.
     *
     * @param schema XmpSchema to merge
     */
    public void mergeFrom(XmpSchema schema) {
        if (schema == null) {
            throw new ArgumentNullException2("other");
        }

        Iterator iterator = schema.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair2<String, Object> pair = (KeyValuePair2<String, Object>) iterator
                        .next();
                // Existing keys win: only keys missing here are copied, so a merge never
                // overwrites local values.
                if (!containsKey(pair.getKey())) {
                    set_Item(pair.getKey(), pair.getValue());
                }
            }
        } finally {
            if (TypeHelper.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * Formats the xml string; strings not starting with an XML declaration are returned as they are.
     *
     * @param xml string to be formatted
     * @return string
     */
    private String formatXml(String xml) {
        // Only text beginning with an XML declaration is reparsed; everything else, including
        // markup without a declaration, is returned unchanged.
        if (!Strings.startsWith(xml, "<?xml", (short) 3)) {
            return xml;
        }

        // Created on first use and reused for every later call on this schema.
        if (serializer == null) {
            serializer = new XmlDocument2();
        }

        // The text is round-tripped through a temporary element, so the result is the serializer's
        // rendering of it.
        SparklineGroupCollection result = serializer.createElement("temp");
        result.setInnerXml(xml);

        return result.getInnerXml();
    }
}
