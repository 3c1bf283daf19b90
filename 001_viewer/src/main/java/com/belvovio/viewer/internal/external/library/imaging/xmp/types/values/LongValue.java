/*
 * Holds a 64-bit integer parsed once from decimal text and written back through Long.toString, so
 * " +042 " becomes "42".
 */
package com.belvovio.viewer.internal.external.library.imaging.xmp.types.values;

import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.exceptions.ArgumentNullException2;
import com.belvovio.viewer.internal.external.library.imaging.xmp.types.XmpTypedValue;

/**
 * An XMP integer value.
 */
public class LongValue extends XmpTypedValue {
    private final long value;

    /**
     * Parses decimal text; null, empty or non-numeric text is refused with ArgumentException.
     */
    public LongValue(String text) {
        // Null or empty text raises ArgumentNullException2 before parsing, while whitespace-only
        // text passes this check and fails in the parse below.
        if (StringHelper.isNullOrEmpty(text)) {
            throw new ArgumentNullException2("value");
        }
        try {
            // Text beyond the long range, such as 9223372036854775808, also throws
            // NumberFormatException and is reported as ArgumentException with the original text.
            this.value = Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            throw new ArgumentException(StringHelper.format("Invalid integer value: {0}", new Object[]{text}), "value");
        }
    }

    public long getValue() {
        return value;
    }

    @Override
    public String toXmpString() {
        return Long.toString(value);
    }
}
