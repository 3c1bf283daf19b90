package com.belvovio.viewer.internal.xmp.core;

import com.belvovio.viewer.internal.collections.dictionary.Dictionary2;
import com.belvovio.viewer.internal.collections3.KeyValuePair2;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.sync.Disposable;
import com.belvovio.viewer.internal.c.a.a.c.misc.StringComparer;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

import java.util.Iterator;

/**
 * The Class XmpElement
 */
public abstract class XmpElement {
    /**
     * The key-value attributes
     */
    protected final Dictionary2<String, String> attributes;

    /**
     * Initializes a new instance of the XmpElement class with an empty attribute set.
     */
    protected XmpElement() {
        attributes = new Dictionary2<String, String>(
                StringComparer.getDefaultComparer());
    }

    /**
     * Adds an attribute, or replaces the value of an existing one.
     *
     * @param name  Name of the attribute.
     * @param value Value of the attribute.
     */
    public void addAttribute(String name, String value) {
        // New names are added and existing ones overwritten, so each name holds exactly one value
        // and addItem never sees a key already present.
        if (!attributes.containsKey(name)) {
            attributes.addItem(name, value);
        } else {
            attributes.set_Item(name, value);
        }
    }

    /**
     * Gets an attribute.
     *
     * @param name Name of the attribute to receive the value of.
     * @return the attribute value, or null if absent
     */
    public String getAttribute(String name) {
        // Checked first so a missing name yields null instead of depending on how get_Item treats
        // an absent key.
        if (!attributes.containsKey(name)) {
            return null;
        }
        return attributes.get_Item(name);
    }

    /**
     * Compares the attributes of this element with those of the element passed in as an argument.
     *
     * @param other XmpElement to be compared with this element.
     * @return boolean
     */
    public boolean equalsContent(XmpElement other) {
        if (other == null) {
            return false;
        }

        // The same dictionary instance has identical content, so the walk is skipped.
        if (DelegateUtils.areSame(this.attributes, other.attributes)) {
            return true;
        }

        // Keys are unique, so with equal sizes, finding every key of this element in the other
        // proves both key sets match; different sizes are unequal at once.
        if (this.attributes.size() == other.attributes.size()) {
            if (this.attributes.size() == 0) {
                return true;
            }

            Iterator iterator = attributes.iterator();
            try {
                while (iterator.hasNext()) {
                    KeyValuePair2<String, String> pair = (KeyValuePair2<String, String>) iterator.next();
                    if (!(other.attributes).containsKey(pair.getKey())) {
                        return false;
                    } else {
                        String otherValue = (other.attributes).get_Item(pair.getKey());
                        // Values use Strings.areEqual with mode 5, the same mode XmpHeader and
                        // XmpMeta use for their strings.
                        if (!Strings.areEqual(pair.getValue(), otherValue, (short) 5)) {
                            return false;
                        }
                    }
                }
            } finally {
                if (TypeHelper.is(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }

            return true;
        }

        return false;

    }

    /**
     * Determines whether the specified XmpElement instances can be considered equal.
     *
     * @param obj The obj
     * @return true, if obj is XmpElement and references the same object or has  the same content; otherwise, false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        // Any XmpElement subclass is accepted and only attributes are compared, unless a subclass
        // overrides equals as XmpMeta does.
        if (!(obj instanceof XmpElement)) {
            return false;
        }
        return equalsContent((XmpElement) obj);
    }

    /**
     * Returns a hash code computed from the attributes.
     *
     * @return an Int hash code for the current Object
     */
    @Override
    public int hashCode() {
        // A sum does not depend on iteration order, so the same attributes in any order give the
        // same hash; null keys or values count as empty strings.
        int result = 13;

        Iterator iterator = attributes.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair2<String, String> pair = (KeyValuePair2<String, String>) iterator.next();
                result +=
                        Strings.nullToEmpty(pair.getKey()).hashCode()
                                + Strings.nullToEmpty(pair.getValue()).hashCode();
            }
        } finally {
            if (TypeHelper.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        // With no attributes the result is 13 plus this constant.
        result += "XmpElementBase".hashCode();

        return result;
    }
}
