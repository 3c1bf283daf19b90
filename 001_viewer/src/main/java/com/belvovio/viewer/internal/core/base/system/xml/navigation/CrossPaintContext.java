package com.belvovio.viewer.internal.core.base.system.xml.navigation;

/**
 * A value computed outside the expression (by the host), handed in as its result.
 */
public class CrossPaintContext {
    private final Object result;

    public CrossPaintContext(Object result) {
        this.result = result;
    }

    public Object getResult() {
        return result;
    }
}
