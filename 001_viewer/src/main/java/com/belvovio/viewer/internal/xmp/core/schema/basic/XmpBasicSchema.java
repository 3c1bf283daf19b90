package com.belvovio.viewer.internal.xmp.core.schema.basic;

import com.belvovio.viewer.internal.collections2.StringIndex;
import com.belvovio.viewer.internal.exceptions.ArgumentNullException2;
import com.belvovio.viewer.internal.shaded.rendering.drawing.common.xmpkeys.XmpKeys;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DateTimeNow;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.xmp.core.value.types.DateValue;
import com.belvovio.viewer.internal.xmp.core.XmpArray;
import com.belvovio.viewer.internal.xmp.core.XmpSchema;

/**
 * The XMP basic schema contains XMP properties that provide
 * basic information.
 */
public class XmpBasicSchema extends XmpSchema {
    private static final StringIndex basicKeys = new StringIndex(
            "xmp:createdate", // Date
            "xmp:metadatadate", // Date
            "xmp:modifyDate", // Date
            "xmp:identifier", // Property of array kind
            "xmp:rating" // Integer
    );

    /**
     * Constructs the new instance of BasicSchema, without parameters
     */
    public XmpBasicSchema() {
        super("", "");
    }

    /**
     * Constructs the new instance of BasicSchema
     * @param prefix Simplified prefix for this namespace
     * @param nsUri XML namespace URI for this namespace
     */
    public XmpBasicSchema(String prefix, String nsUri) {
        super(prefix, nsUri);
    }

    /**
     * Adds a value as progressive value
     *
     * @param key   Metadata key in the form of "{prefix}:{property}"
     * @param value Value to set
     */
    @Override
    public void addValue(String key, String value) {
        if (Strings.isNullOrEmpty(key)) {
            throw new ArgumentNullException2("key", "Metadata key is not provided");
        }

        switch (basicKeys.indexOf(Strings.normalize(key))) {
            case 0: // Create Date
            case 1: // Metadata Date
            case 2: // Modify Date
                setXmpDate(key, value);
                break;

            case 3: // "identifier", which is an array with single item
                XmpArray idArray = new XmpArray(0);
                idArray.addItem(value);
                setProperty(key, idArray);
                break;

            case 4: // Rating, integer value
                setXmpInteger(key, value);
                break;

            default:
                super.addValue(key, value);
                break;
        }
    }

    /**
     * Specifies the date and time the resource was created.
     *
     * @param createDate To set
     */
    public void setCreateDate(DateTimeNow createDate) {
        setProperty(XmpKeys.CreateDate, DateValue.ofCalendar(createDate));
    }

    /**
     * Specifies the date and time the resource was changed.
     *
     * @param modifyDate To set
     */
    public void setModifyDate(DateTimeNow modifyDate) {
        setProperty(XmpKeys.ModifyDate, DateValue.ofCalendar(modifyDate));
    }
}
