package com.belvovio.viewer.internal.xmp.core;

import com.belvovio.viewer.internal.collections3.KeyValuePair2;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.sync.Disposable;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.encoding2.StringBuilderWrapper;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

import java.util.Iterator;

/**
 * The Class XmpMeta
 */
public final class XmpMeta extends XmpElement implements XmlValue {

    /**
     * The toolkit name
     */
    private String toolkit;

    /**
     * Initializes a new instance of the class XmpMeta with a given toolkit.
     *
     * @param toolkitName the toolkit name
     */
    public XmpMeta(String toolkitName) {
        this.toolkit = toolkitName;
    }

    /**
     * Initializes a new instance of the class XmpMeta without a toolkit name.
     */
    public XmpMeta() {
        this(null);
    }

    /**
     * Sets the Toolkit
     *
     * @param toolkitName the toolkit name
     */
    public void setToolkit(String toolkitName) {
        this.toolkit = toolkitName;
    }

    /**
     * Adds the attribute; the meta namespace and toolkit attributes are ignored.
     *
     * @param fieldName  the field name
     * @param fieldValue the field value
     */
    @Override
    public void addAttribute(String fieldName, String fieldValue) {
        // getXmlValue always writes these from fixed values and the toolkit field, so storing them
        // would duplicate them; any attribute whose value is "adobe:ns:meta/" is dropped whatever
        // its name. Use setToolkit to change the toolkit.
        if ("xmlns:x".equals(fieldName)
                || "adobe:ns:meta/".equals(fieldValue)) {
            return;
        } else if ("x:xmptk".equals(fieldName)) {
            return;
        }

        super.addAttribute(fieldName, fieldValue);
    }

    /**
     * Returns the representation of xml as a string.
     *
     * @return String
     */
    @Override
    public String getXmlValue() {
        // Returns a template, not finished XML: the literal {0} line is later replaced by
        // XmpMetadata.toXml with the RDF content, so that placeholder must stay.
        StringBuilderWrapper sb = new StringBuilderWrapper();
        sb.appendFormat("<{0} ", "x:xmpmeta");
        sb.appendFormat("xmlns:x=\"{0}\" ", "adobe:ns:meta/");
        sb.appendFormat("{0}=\"{1}\"", "x:xmptk", toolkit);

        // Draw the attributes
        Iterator iterator = attributes.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair2<String, String> pair = (KeyValuePair2<String, String>) iterator
                        .next();
                sb.appendFormat(" {0}=\"{1}\" ", pair.getKey(), pair.getValue());
            }
        } finally {
            if (TypeHelper.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        sb.append(">");

        sb.appendLine("{0}");

        sb.appendFormat("</{0}>", "x:xmpmeta");

        return sb.toString();
    }

    /**
     * Determines whether the specified XmpMeta has the same content.
     *
     * @param xmpMetaToCompare the xmp meta to compare to the current xmp meta.
     * @return true, if is equals content
     */
    public boolean equalsContent(XmpMeta xmpMetaToCompare) {
        if (xmpMetaToCompare == null) {
            return false;
        }

        boolean isEquals = false;
        // Null and empty toolkits count as equal; only two non-empty toolkits are compared by
        // value.
        if (Strings.isNullOrEmpty(toolkit)
                && Strings.isNullOrEmpty(xmpMetaToCompare.toolkit)) {
            isEquals = true;
        } else if (!Strings.isNullOrEmpty(toolkit)
                && !Strings.isNullOrEmpty(xmpMetaToCompare.toolkit)) {
            isEquals = Strings.areEqual(this.toolkit,
                    xmpMetaToCompare.toolkit, (short) 5);
        }

        if (!isEquals) {
            return false;
        }

        // The cast selects the inherited XmpElement overload for the attribute check; without it
        // this call would resolve to this method and recurse forever.
        return equalsContent((XmpElement) xmpMetaToCompare);
    }

    /**
     * Specifies whether this object is equal to other, or not.
     *
     * @param obj The object to be compared to the current object.
     * @return true, if is equals
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (DelegateUtils.areSame(this, obj)) {
            return true;
        }

        // The runtime types must match exactly, so an XmpMeta never equals another XmpElement
        // subclass with the same attributes.
        if (DelegateUtils.getTypeInfo(this) != DelegateUtils.getTypeInfo(obj)) {
            return false;
        }
        XmpMeta xmpMetaToCompare = TypeHelper.cast(obj, XmpMeta.class);

        return equalsContent(xmpMetaToCompare);
    }

    /**
     * Returns a hash code for the Object.
     *
     * @return the Int of hash code for the current Object
     */
    @Override
    public int hashCode() {
        // A null toolkit adds nothing and an empty one adds 0, matching equalsContent treating
        // them alike.
        int result = 5 * super.hashCode();

        if (toolkit != null) {
            result += toolkit.hashCode();
        }

        return result;
    }
}
