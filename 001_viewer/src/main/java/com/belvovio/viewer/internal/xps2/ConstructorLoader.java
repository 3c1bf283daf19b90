package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.foundation.rendering.ApsNode;

/**
 * Gives the node a brush is shaped to (its area decides where a gradient image is drawn).
 */
class ConstructorLoader {
    private final ApsNode node;

    ConstructorLoader(ApsNode node) {
        this.node = node;
    }

    ApsNode getNode() {
        return node;
    }
}
