package com.belvovio.viewer.internal.visio;

/**
 * Base of the fills of a theme's fill style lists (solid, gradient, pattern, none): each has its
 * node under its list's and keeps the position its list gave it.
 */
abstract class FillBase {
    private NamedNode context;
    private int index;

    FillBase() {
    }

    FillBase(String tag, NamedNode parent) {
        context = new NamedNode(tag, parent);
    }

    int getIndex() {
        return index;
    }

    void setIndex(int value) {
        index = value;
    }

    boolean isVisible() {
        return false;
    }

    NamedNode getContext() {
        return context;
    }
}
