package com.belvovio.viewer.internal.visio;

/**
 * A fill style that fills nothing (a:noFill; picture and group fills are kept as this too).
 */
class NoFillProps extends FillBase {
    private final NamedNode context;

    NoFillProps(NamedNode parent) {
        context = new NamedNode("noFill", parent);
    }

    @Override
    boolean isVisible() {
        return false;
    }

    @Override
    NamedNode getContext() {
        return context;
    }
}
