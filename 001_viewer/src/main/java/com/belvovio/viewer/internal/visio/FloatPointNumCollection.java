package com.belvovio.viewer.internal.visio;

/**
 * A list of numbers (e.g. a window's snap angles, in degrees), in order.
 */
public class FloatPointNumCollection extends Collection {
    public void add(double value) {
        getList().add(value);
    }

    public double get(int index) {
        return (Double) getList().get(index);
    }

    /**
     * True while the list is empty.
     */
    public boolean capacity() {
        return isEmpty();
    }
}
