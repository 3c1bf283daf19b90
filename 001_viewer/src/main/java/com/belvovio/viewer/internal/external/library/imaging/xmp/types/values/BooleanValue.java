/*
 * Holds a boolean parsed once from text and written back as capitalised XMP text, so " true " and
 * "TRUE" both come out as "True".
 */
package com.belvovio.viewer.internal.external.library.imaging.xmp.types.values;

import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.exceptions.ArgumentNullException2;
import com.belvovio.viewer.internal.core.common.lib.internal.Exceptions.FormatException;
import com.belvovio.viewer.internal.external.library.imaging.xmp.types.XmpTypedValue;

/**
 * An XMP boolean value, written "True" or "False".
 */
public class BooleanValue extends XmpTypedValue {
    private final boolean value;

    /**
     * Accepts "true" or "false" in any case; other text is refused with FormatException.
     */
    public BooleanValue(String text) {
        // Null is refused here because the trim below would otherwise throw NullPointerException.
        if (text == null) {
            throw new ArgumentNullException2("value");
        }
        // Surrounding whitespace is ignored, so " False" parses as false, though the error message
        // quotes the untrimmed text.
        String trimmed = text.trim();
        if (!"true".equalsIgnoreCase(trimmed) && !"false".equalsIgnoreCase(trimmed)) {
            throw new FormatException(StringHelper.format("String '{0}' was not recognized as a valid Boolean.", new Object[]{text}));
        }
        // Only the word "true" gives true here, since every other word was rejected above.
        this.value = "true".equalsIgnoreCase(trimmed);
    }

    public boolean getValue() {
        return value;
    }

    @Override
    public String toXmpString() {
        return value ? "True" : "False";
    }
}
