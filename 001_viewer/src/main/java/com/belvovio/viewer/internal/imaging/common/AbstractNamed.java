package com.belvovio.viewer.internal.imaging.common;

import com.belvovio.viewer.internal.xmp.core.XmlValue;

/**
 * A value written as XML; the subclass gives the markup through getName.
 */
public abstract class AbstractNamed implements XmlValue {
    public abstract String getName();

    @Override
    public String getXmlValue() {
        return getName();
    }
}
