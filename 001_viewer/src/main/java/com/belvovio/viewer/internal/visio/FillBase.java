package com.belvovio.viewer.internal.visio;

/**
 * Base of the fills of a theme's fill style lists (solid, gradient, pattern, none): each keeps
 * the position its list gave it.
 */
abstract class FillBase {
    private int index;

    int getIndex() {
        return index;
    }

    void setIndex(int value) {
        index = value;
    }

    abstract boolean isVisible();

    abstract NamedNode getContext();
}
