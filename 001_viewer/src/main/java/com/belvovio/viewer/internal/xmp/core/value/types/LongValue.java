/*
 * Parses a string into a long with CadHandleFactory and writes it back with longToString.
 */
package com.belvovio.viewer.internal.xmp.core.value.types;

import com.belvovio.viewer.internal.exceptions.ArgumentNullException2;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.CadHandleFactory;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.xmp.core.value.XmpValueBase;

public final class LongValue extends XmpValueBase {
    private long m_value;

    /**
     * Null or empty text throws ArgumentNullException2. Other bad text is left to
     * CadHandleFactory.parseLong.
     */
    public LongValue(String value) {
        if (Strings.isNullOrEmpty(value)) {
            throw new ArgumentNullException2("value");
        }

        this.m_value = CadHandleFactory.parseLong(value);
    }

    @Override
    public String getXmlValue2() {
        return CadHandleFactory.longToString(this.m_value);
    }
}
