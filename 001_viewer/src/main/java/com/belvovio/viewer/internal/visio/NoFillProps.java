package com.belvovio.viewer.internal.visio;

/**
 * A fill style that fills nothing (a:noFill; picture and group fills are kept as this too).
 */
class NoFillProps extends FillBase {
    NoFillProps(NamedNode parent) {
        super("noFill", parent);
    }
}
