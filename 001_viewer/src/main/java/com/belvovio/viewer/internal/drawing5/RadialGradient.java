package com.belvovio.viewer.internal.drawing5;

import com.belvovio.viewer.internal.core.api.impl.internal.paths.Node;

/**
 * A path gradient: colours run from the centre colour at the middle of the node's bounds out to
 * the surround colour at its edge.
 */
public class RadialGradient extends Brush2 {
    private final Node node;
    private final Color2 centerColor;
    private final Color2 surroundColor;

    public RadialGradient(Node node, Color2 centerColor, Color2 surroundColor) {
        this.node = node;
        this.centerColor = centerColor;
        this.surroundColor = surroundColor;
    }

    public Node getNode() {
        return node;
    }

    public Color2 getCenterColor() {
        return centerColor;
    }

    public Color2 getSurroundColor() {
        return surroundColor;
    }

    @Override
    public int getType() {
        return 4;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
