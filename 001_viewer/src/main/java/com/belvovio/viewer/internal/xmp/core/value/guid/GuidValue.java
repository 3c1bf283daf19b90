package com.belvovio.viewer.internal.xmp.core.value.guid;

import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.core.common.lib.xmp3.types.extended.XmpGuidValue;
import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import com.belvovio.viewer.internal.xmp.core.value.XmpValueBase;

/**
 * A GUID value such as "uuid:0f8fad5b-d9cb-469f-a165-70867728950e", read and written as
 * XmpGuidValue does. Text that is no GUID fails with ArgumentException2.
 */
public final class GuidValue extends XmpValueBase {
    private final XmpGuidValue guid;

    public GuidValue(String value) {
        try {
            this.guid = new XmpGuidValue(value);
        } catch (ArgumentException2 e) {
            throw e;
        } catch (ArgumentException e) {
            throw new ArgumentException2(e.getMessage(), "value");
        }
    }

    @Override
    public String getXmlValue2() {
        return guid.toXmpString();
    }
}
