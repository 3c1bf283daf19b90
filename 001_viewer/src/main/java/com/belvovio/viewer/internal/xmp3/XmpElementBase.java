package com.belvovio.viewer.internal.xmp3;

import com.belvovio.viewer.internal.c.a.i.internal.resources2.ObjectFactory;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.TypeNames;
import com.belvovio.viewer.internal.collections.dictionary.Dictionary2;
import com.belvovio.viewer.internal.collections.dictionary.DictionaryEntry2;
import com.belvovio.viewer.internal.core.common.lib.internal.resources2.ConnectorShape;

/**
 * An XMP element with named attributes, kept in the order they were first added.
 */
public abstract class XmpElementBase {
    protected final Dictionary2<String, String> attributes = new Dictionary2<String, String>(ConnectorShape.getComparer());

    /**
     * Adds the attribute, or replaces the value of one with the same name.
     */
    public void addAttribute(String name, String value) {
        attributes.set_Item(name, value);
    }

    /**
     * Returns the attribute value, or null when there is none of that name.
     */
    public String getAttribute(String name) {
        Object[] value = new Object[]{null};
        attributes.tryGetValue(name, value);
        return (String) value[0];
    }

    /**
     * A new element of the same class (made with its no-argument constructor) holding the same
     * attributes.
     */
    public XmpElementBase copy() {
        XmpElementBase copy = (XmpElementBase) ObjectFactory.createInstance(TypeNames.getType(this), new Object[0]);
        copy.attributes.clear();
        for (DictionaryEntry2<String, String> attribute : attributes) {
            copy.attributes.addItem(attribute.getKey(), attribute.getValue());
        }
        return copy;
    }
}
