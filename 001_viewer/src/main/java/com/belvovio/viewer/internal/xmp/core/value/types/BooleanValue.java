/*
 * Stores one boolean and writes it out as text through BooleanConverter.
 */
package com.belvovio.viewer.internal.xmp.core.value.types;

import com.belvovio.viewer.internal.exceptions.ArgumentNullException2;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.BooleanConverter;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.xmp.core.value.XmpValueBase;

public final class BooleanValue extends XmpValueBase {
    private boolean m_value;

    public BooleanValue(boolean value) {
        this.m_value = value;
    }

    /**
     * Defaults the stored value to false.
     */
    public BooleanValue() {
        this(false);
    }

    /**
     * A null or empty string is rejected with ArgumentNullException2 before parsing. Any other
     * text is left to BooleanConverter.parseBoolean.
     */
    public BooleanValue(String value) {
        if (Strings.isNullOrEmpty(value)) {
            throw new ArgumentNullException2("value");
        }

        this.m_value = BooleanConverter.parseBoolean(value);
    }

    @Override
    public String getXmlValue2() {
        return BooleanConverter.booleanToString(this.m_value);
    }
}
