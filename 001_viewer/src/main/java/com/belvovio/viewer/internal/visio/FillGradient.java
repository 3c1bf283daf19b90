package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.DeepCloneable;

/**
 * One stop of a gradient: its colour.
 */
public class FillGradient implements DeepCloneable {
    ColorValue color = new ColorValue("", Integer.MIN_VALUE);

    public ColorValue getColor() {
        return color;
    }

    @Override
    public Object deepClone() throws Exception {
        FillGradient copy = new FillGradient();
        copy.color = (ColorValue) color.deepClone();
        return copy;
    }
}
