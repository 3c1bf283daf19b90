package com.belvovio.viewer.internal.visio;

/**
 * An effect style of a format scheme (a:effectStyle): its outer shadow, null when it has none.
 */
class EffectStyleHolder {
    private final NamedNode node;
    private OuterShadowEffect effectStyle;

    EffectStyleHolder(NamedNode parent) {
        node = new NamedNode("effectStyle", parent);
    }

    NamedNode getNode() {
        return node;
    }

    OuterShadowEffect getEffectStyle() {
        return effectStyle;
    }

    void setEffectStyle(OuterShadowEffect value) {
        effectStyle = value;
    }
}
