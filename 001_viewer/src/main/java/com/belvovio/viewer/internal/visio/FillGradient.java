/*
 * Holds one gradient stop as an index, a colour and start and end measures. The setters store the
 * given objects by reference, and deepClone builds a copy that shares none of them.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.DeepCloneable;

/**
 * One stop of a gradient: its index among the stops, its colour and where it starts and ends.
 */
public class FillGradient implements DeepCloneable {
    private int index;
    /**
     * Unlike the other fields, this one is package-visible, so code in this package can read or
     * replace it without the accessors.
     */
    ColorValue color = new ColorValue("", Integer.MIN_VALUE);
    private MeasureValue start = new MeasureValue();
    private MeasureValue end = new MeasureValue();

    /**
     * Only deepClone writes index, copying it from the source stop; otherwise it keeps Java's
     * default of 0.
     */
    int getIndex() {
        return index;
    }

    public ColorValue getColor() {
        return color;
    }

    public void setColor(ColorValue value) {
        color = value;
    }

    public MeasureValue getStart() {
        return start;
    }

    public void setStart(MeasureValue value) {
        start = value;
    }

    public MeasureValue getEnd() {
        return end;
    }

    public void setEnd(MeasureValue value) {
        end = value;
    }

    @Override
    public Object deepClone() throws Exception {
        // index is copied by value, and color, start and end are cloned through their own
        // deepClone rather than shared; all three must be non-null or the call throws
        // NullPointerException.
        FillGradient copy = new FillGradient();
        copy.index = index;
        copy.color = (ColorValue) color.deepClone();
        copy.start = (MeasureValue) start.deepClone();
        copy.end = (MeasureValue) end.deepClone();
        return copy;
    }
}
