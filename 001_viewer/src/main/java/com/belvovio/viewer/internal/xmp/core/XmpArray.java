package com.belvovio.viewer.internal.xmp.core;

import com.belvovio.viewer.internal.collections.dictionary.ObjectList;
import com.belvovio.viewer.internal.io4.XmlNamespaceUtil;
import com.belvovio.viewer.internal.sync.Disposable;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.encoding2.StringBuilderWrapper;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

import java.util.Arrays;
import java.util.Iterator;

/**
 * The Class XmpArray
 */
public class XmpArray implements XmlValue {
    /**
     * The array type
     */
    protected String arrayType;
    /**
     * an ObjectList{String}.
     */
    private final ObjectList<String> items;

    /**
     * Initializes a new instance of the XmpArray class with the given array kind and initial items.
     *
     * @param arrayType the array kind: 0 for bag, 1 for sequence, 2 for alternative.
     * @param items     the initial items; may be null.
     */
    public XmpArray(int arrayType, String[] items) {
        // The kind is resolved first, so an invalid kind throws before any items are stored; the
        // field holds the element name, e.g. 1 gives "rdf:Seq".
        this.arrayType = ArrayTypes.getTypeName(arrayType);
        // A null array yields an empty list, so addItem and serialization never see a null list.
        this.items = items == null ? new ObjectList<String>()
                : new ObjectList<String>(Arrays.asList(items));
    }

    /**
     * Initializes a new empty instance of the XmpArray class.
     *
     * @param arrayType the array kind: 0 for bag, 1 for sequence, 2 for alternative.
     */
    public XmpArray(int arrayType) {
        this(arrayType, (String[]) null);
    }

    /**
     * Adds a specified string to the end of the current array.
     *
     * @param item Given string to add to the end of the current array.
     */
    public void addItem(String item) {
        items.addItem(item);
    }

    /**
     * Gets the value serialized as an XML string.
     *
     * @return String
     */
    @Override
    public String getXmlValue() {
        // Example: a bag holding A and B (as returned by XmlNamespaceUtil.normalizeNamespace) serializes as
        // <rdf:Bag><rdf:li>A</rdf:li><rdf:li>B</rdf:li></rdf:Bag>; an empty array gives
        // <rdf:Bag></rdf:Bag>.
        StringBuilderWrapper sb = new StringBuilderWrapper("<");
        sb.append(arrayType);
        sb.appendChar('>');

        Iterator iterator = items.iterator();
        try {
            while (iterator.hasNext()) {
                String value = (String) iterator.next();
                sb.appendFormat("<{0}>", "rdf:li");
                sb.append(XmlNamespaceUtil.normalizeNamespace(value, false));
                sb.appendFormat("</{0}>", "rdf:li");
            }
        } finally {
            // Disposal sits in finally so the iterator is released even if building the string
            // throws.
            if (TypeHelper.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        sb.append("</");
        sb.append(arrayType);
        sb.appendChar('>');

        return sb.toString();
    }

    /**
     * Returns a String that represents the current converted Object.
     *
     * @return String
     */
    @Override
    public String toString() {
        StringBuilderWrapper message = new StringBuilderWrapper();
        // Debug form, e.g. "type: rdf:Bag| a b"; here values are written raw, without normalizeNamespace.
        message.append(Strings.concat(new String[]{"type: ", arrayType, "|"}));

        Iterator iterator = items.iterator();
        try {
            while (iterator.hasNext()) {
                String value = (String) iterator.next();
                message.appendFormat(" {0}", value);
            }
        } finally {
            if (TypeHelper.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        return message.toString();
    }
}
