/*
 * Stores one XMP schema: a prefix, a namespace URI, a dictionary of named property values and a
 * second dictionary of extra namespace declarations for complex types. getXmlValue renders each
 * property as a child element, either from the value's own XML or from its formatted text.
 * get_Item hands typed values back unwrapped as plain Java values. The protected setXmp helpers
 * try to parse text into a typed value and fall back to a StringValue. copyFrom, deepCopy and
 * merge move entries between instances.
 */
package com.belvovio.viewer.internal.xmp3;

import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.exceptions.ArgumentNullException2;
import com.belvovio.viewer.internal.core.common.lib.internal.Exceptions.FormatException;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.io4.XmlNamespaceUtil;
import com.belvovio.viewer.internal.core.common.lib.internal.resources2.ConnectorShape;
import com.belvovio.viewer.internal.arrays2.DeepCloneable;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.ObjectFactory;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.TypeNames;
import com.belvovio.viewer.internal.text.encodings.TextBuilder;
import com.belvovio.viewer.internal.core.common.lib.internal.xml.SparklineGroupCollection;
import com.belvovio.viewer.internal.core.shared.platform.internal.xml.XmlDocument2;
import com.belvovio.viewer.internal.sync.Disposable;
import com.belvovio.viewer.internal.collections.dictionary.BufferIterable;
import com.belvovio.viewer.internal.collections.dictionary.Dictionary2;
import com.belvovio.viewer.internal.collections.dictionary.DictionaryEntry2;
import com.belvovio.viewer.internal.collections.dictionary.Enumerator;
import com.belvovio.viewer.internal.external.library.imaging.xmp.types.XmpStructuredValue;
import com.belvovio.viewer.internal.external.library.imaging.xmp.types.XmpTypedValue;
import com.belvovio.viewer.internal.external.library.imaging.xmp.types.values.BooleanValue;
import com.belvovio.viewer.internal.external.library.imaging.xmp.types.values.DateValue;
import com.belvovio.viewer.internal.external.library.imaging.xmp.types.values.LongValue;
import com.belvovio.viewer.internal.external.library.imaging.xmp.types.values.StringValue;
import com.belvovio.viewer.internal.core.common.lib.xmp3.types.extended.XmpGuidValue;

import java.util.Iterator;

public class XmpSchema implements BufferIterable<DictionaryEntry2<String, Object>>, XmpValue {
    protected final String prefix;
    protected final String namespaceUri;
    /**
     * Keyed by property name using the comparer from ConnectorShape.getComparer(); getXmlValue
     * walks this dictionary's keys, so their order decides element order in the output.
     */
    protected Dictionary2<String, Object> properties;
    /**
     * Maps extra namespace prefixes to URIs that are declared on the rdf:Description element;
     * addComplexTypeNamespace sets them, and a repeated prefix replaces its URI.
     */
    private final Dictionary2<String, String> complexTypeNamespaces;
    /**
     * Created on the first formatValue call that sees an XML declaration, then reused by later
     * calls.
     */
    private XmlDocument2 scratchDocument;

    @SuppressWarnings("unused")
    public String getXmlNamespace() {
        // For example, prefix p with URI u gives xmlns:p="u".
        return StringHelper.format("xmlns:{0}=\"{1}\"", new Object[]{prefix, namespaceUri});
    }

    public XmpSchema(String prefix, String namespaceUri) {
        this.prefix = prefix;
        this.namespaceUri = namespaceUri;
        this.properties = new Dictionary2<String, Object>(ConnectorShape.getComparer());
        this.complexTypeNamespaces = new Dictionary2<String, String>(ConnectorShape.getComparer());
    }

    public String getPrefix() {
        return prefix;
    }

    public String getNamespaceUri() {
        return namespaceUri;
    }

    /**
     * Looks the key up without throwing on a miss; a missing or null value renders as an element
     * with no content, for example <p:a></p:a> for key p:a.
     */
    protected String getKeyValueAsXml(String key) {
        Object[] values = new Object[]{null};
        this.properties.tryGetValue(key, values);
        Object value = values[0];
        String xmlValue = StringHelper.EMPTY;
        if (value != null) {
            // XmpValue is tested before XmpStructuredValue, so a value that implements both is
            // rendered with getXmlValue; any other value is rendered from its toString text
            // through formatValue.
            if (TypeHelper.isInstanceOf((Object) value, XmpValue.class)) {
                XmpValue valueElement = (XmpValue) ((value instanceof XmpValue) ? value : null);
                xmlValue = valueElement.getXmlValue();
            } else if (TypeHelper.isInstanceOf((Object) value, XmpStructuredValue.class)) {
                XmpStructuredValue structedValue = (XmpStructuredValue) ((value instanceof XmpStructuredValue) ? value : null);
                xmlValue = structedValue.toXmpString();
            } else {
                xmlValue = formatValue(value.toString());
            }
        }
        return StringHelper.format("<{0}>{1}</{0}>", new Object[]{key, xmlValue});
    }

    @SuppressWarnings("unused")
    public Dictionary2.KeyCollection<String, Object> getKeys() {
        return properties.getKeys();
    }

    public boolean containsKey(String key) {
        return this.properties.containsKey(key);
    }

    public Object get_Item(String key) {
        Object[] val = new Object[]{null};
        this.properties.tryGetValue(key, val);

        // Typed wrappers come back as their plain value, for instance the date held by a
        // DateValue, while the dictionary itself keeps the wrapper.
        Object value = unwrapValue(val[0]);
        return value;
    }

    public void set_Item(String key, Object value) {
        // Adds the key or replaces its current value; addValue, setValue, setXmpTypeValue and
        // merge all store through here.
        this.properties.set_Item(key, value);
    }

    public void addValue(String key, String value) {
        if (StringHelper.isNullOrEmpty(key)) {
            throw new ArgumentNullException2("key");
        }

        set_Item(key, value);
    }

    public boolean remove(String key) {
        // Returns false without touching the dictionary when the key is absent.
        if (properties.containsKey(key)) {
            return this.properties.removeItemByKey(key);
        }

        return false;
    }

    @SuppressWarnings("unused")
    public void clear() {
        this.properties.clear();
    }

    @SuppressWarnings("unused")
    public void setValue(String key, XmpValue value) {
        set_Item(key, value);
    }

    public void setXmpTypeValue(String name, XmpTypedValue value) {
        set_Item(name, value);
    }

    @Override
    public String getXmlValue() {
        TextBuilder sb = new TextBuilder();
        // A newline goes before each property, so the result starts with a newline when there is
        // at least one key and has no content when there are none.
        Iterator<String> iterator = getKeys().iterator();

        try {
            while (iterator.hasNext()) {
                String key = iterator.next();
                sb.append('\n');
                sb.append(getKeyValueAsXml(key));
            }
        } finally {
            if (TypeHelper.canCastTo(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        return sb.toString();
    }

    @Override
    @SuppressWarnings({"NullableProblems", "unused"})
    public Enumerator<DictionaryEntry2<String, Object>> iterator() {
        return this.properties.iterator();
    }

    public void copyFrom(XmpSchema value) {
        // Existing properties and namespace declarations are cleared first, so this replaces
        // rather than merges; prefix and namespace URI are final and are not copied.
        this.properties.clear();
        Iterator<DictionaryEntry2<String, Object>> enumerator = value.properties.iterator();

        DictionaryEntry2 current;
        try {
            while (enumerator.hasNext()) {
                current = (DictionaryEntry2) enumerator.next();
                // Values that implement DeepCloneable are cloned, and other values are shared by
                // reference with the source instance.
                this.properties.addItem((String) current.getKey(), TypeHelper.isInstanceOf(current.getValue(), DeepCloneable.class) ? ((DeepCloneable) current.getValue()).deepClone() : current.getValue());
            }
        } finally {
            if (TypeHelper.canCastTo(enumerator, Disposable.class)) {
                ((Disposable) enumerator).dispose();
            }
        }

        this.complexTypeNamespaces.clear();
        Iterator<DictionaryEntry2<String, String>> namespaceIterator = value.complexTypeNamespaces.iterator();

        try {
            while (namespaceIterator.hasNext()) {
                current = namespaceIterator.next();
                this.complexTypeNamespaces.addItem((String) current.getKey(), (String) current.getValue());
            }
        } finally {
            if (TypeHelper.canCastTo(namespaceIterator, Disposable.class)) {
                ((Disposable) namespaceIterator).dispose();
            }
        }
    }

    public final XmpSchema deepCopy() {
        // A plain XmpSchema is rebuilt with the same prefix and URI. For a subclass, ObjectFactory
        // creates an instance of the runtime type with an empty argument list, so the subclass's
        // own construction must set its prefix and URI, because copyFrom copies only the two
        // dictionaries.
        XmpSchema xmpSchema = TypeNames.getType(this) == TypeHelper.typeOf(XmpSchema.class) ? new XmpSchema(prefix, namespaceUri) : (XmpSchema) ((XmpSchema) ObjectFactory.createInstance(TypeNames.getType(this), new Object[0]));
        xmpSchema.copyFrom(this);
        return xmpSchema;
    }

    protected void setXmpGuid(String name, String value) {
        try {
            // If the constructor throws ArgumentException, the raw text is still stored under the
            // same name as a StringValue; the date and integer helpers below follow the same
            // pattern.
            XmpGuidValue ex = new XmpGuidValue(value);
            this.setXmpTypeValue(name, ex);
        } catch (ArgumentException e) {
            this.setXmpTypeValue(name, new StringValue(value));
        }

    }

    protected void setXmpDate(String name, String value) {
        try {
            DateValue ex = new DateValue(value);
            this.setXmpTypeValue(name, ex);
        } catch (ArgumentException e) {
            this.setXmpTypeValue(name, new StringValue(value));
        }

    }

    protected void setXmpInteger(String name, String value) {
        try {
            LongValue ex = new LongValue(value);
            this.setXmpTypeValue(name, ex);
        } catch (ArgumentException e) {
            this.setXmpTypeValue(name, new StringValue(value));
        }

    }

    protected void setXmpBoolean(String name, String value) {
        try {
            // Unlike the other helpers, this one falls back to a StringValue only on
            // FormatException.
            BooleanValue ex = new BooleanValue(value);
            this.setXmpTypeValue(name, ex);
        } catch (FormatException e) {
            this.setXmpTypeValue(name, new StringValue(value));
        }

    }

    public void addComplexTypeNamespace(String typePrefix, String typeNamespaceUri) {
        if (StringHelper.isNullOrEmpty(typePrefix)) {
            throw new ArgumentNullException2("typePrefix");
        } else if (StringHelper.isNullOrEmpty(typeNamespaceUri)) {
            throw new ArgumentNullException2("typeNamespaceUri");
        } else {
            this.complexTypeNamespaces.set_Item(typePrefix, typeNamespaceUri);
        }
    }

    String getComplexTypesNamespaces() {
        // Returns an empty string when there are no complex-type namespaces; otherwise the result
        // starts with a space, so it can follow getXmlNamespace directly inside the
        // rdf:Description tag.
        if (this.complexTypeNamespaces.size() == 0) {
            return StringHelper.EMPTY;
        } else {
            TextBuilder sb = new TextBuilder(" ");
            boolean first = true;
            for (DictionaryEntry2<String, String> entry : this.complexTypeNamespaces) {
                // The schema's own prefix is skipped because getXmlNamespace already declares it.
                // For example, with prefix a and entries a to u1 and b to u2, the result is '
                // xmlns:b="u2"'; if the only entry is a, the result is a single space.
                if (entry.getKey().equals(this.prefix)) {
                    continue;
                }
                if (!first) {
                    sb.append(' ');
                }
                first = false;
                sb.appendFormat("xmlns:{0}=\"{1}\"", new Object[]{entry.getKey(), entry.getValue()});
            }

            return sb.toString();
        }
    }

    /// <summary>
    /// Adds the entries of another instance whose keys are not yet present in the current instance.
    /// </summary>
    /// <param name="other">Another instance to merge.</param>
    @SuppressWarnings("unused")
    public void merge(XmpSchema other) {
        if (other == null) {
            throw new ArgumentNullException2("other");
        }

        // Entries already present in this schema are kept, and copied values are shared rather
        // than cloned, unlike in copyFrom.
        Iterator<DictionaryEntry2<String, Object>> iterator = other.iterator();

        try {
            while (iterator.hasNext()) {
                DictionaryEntry2<String, Object> entry = iterator.next();
                if (!this.containsKey(entry.getKey())) {
                    this.set_Item(entry.getKey(), entry.getValue());
                }
            }
        } finally {
            if (TypeHelper.canCastTo(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * Only StringValue, LongValue, DateValue, BooleanValue and XmpGuidValue are unwrapped; other
     * typed values are returned as stored, and an XmpArray is replaced by its getValues result.
     */
    private static Object unwrapValue(Object value) {
        if (TypeHelper.isInstanceOf(value, XmpTypedValue.class)) {
            if (value instanceof StringValue) {
                return ((StringValue) value).getValue();
            }

            if (value instanceof LongValue) {
                return ((LongValue) value).getValue();
            }

            if (value instanceof DateValue) {
                return ((DateValue) value).getDate();
            }

            if (value instanceof BooleanValue) {
                return ((BooleanValue) value).getValue();
            }

            if (value instanceof XmpGuidValue) {
                XmpGuidValue typedValue = (XmpGuidValue) value;
                return typedValue.getGuid();
            }
        }

        if (TypeHelper.isInstanceOf(value, XmpArray.class)) {
            XmpArray list = (XmpArray) value;
            return list.getValues();
        }

        return value;
    }

    private String formatValue(String value) {
        if (!StringHelper.startsWith(value, "<?xml", (short) 3)) {
            return XmlNamespaceUtil.normalizeNamespace(value, false);
        } else {
            // Text starting with an XML declaration is reserialized through a temporary element.
            if (this.scratchDocument == null) {
                this.scratchDocument = new XmlDocument2();
            }

            SparklineGroupCollection xmlElement = this.scratchDocument.createElement("temp");
            xmlElement.setInnerXml(value);
            String result = xmlElement.getInnerXml();
            return result;
        }
    }
}
