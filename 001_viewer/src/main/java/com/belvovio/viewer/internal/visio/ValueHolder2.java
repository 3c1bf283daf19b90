/*
 * Last-in first-out holder: getValue removes and returns the most recently set value.
 */
package com.belvovio.viewer.internal.visio;

class ValueHolder2 extends java.util.LinkedList<Object> {

    public ValueHolder2() {
    }

    public Object getValue() {
        return removeFirst();
    }

    public void setValue(Object value) {
        addFirst(value);
    }
}
