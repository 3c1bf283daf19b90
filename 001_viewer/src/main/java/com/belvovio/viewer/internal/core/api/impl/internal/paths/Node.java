package com.belvovio.viewer.internal.core.api.impl.internal.paths;

import com.belvovio.viewer.internal.drawing.paths.NodeVisitor;

/**
 * Base of the page node model: every node hands itself to a visitor.
 */
public abstract class Node {
    public abstract void accept(NodeVisitor visitor);
}
