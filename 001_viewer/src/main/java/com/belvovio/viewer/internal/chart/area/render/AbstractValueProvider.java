package com.belvovio.viewer.internal.chart.area.render;

/**
 * Base of small value records that copy themselves field by field.
 */
public abstract class AbstractValueProvider implements Cloneable {
    @Override
    public abstract Object clone();

    /**
     * Same as clone (the .NET-style name).
     */
    public abstract Object Clone();
}
