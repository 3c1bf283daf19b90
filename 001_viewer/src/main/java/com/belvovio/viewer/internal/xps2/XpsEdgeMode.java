package com.belvovio.viewer.internal.xps2;

/**
 * Whether the edges of a canvas's content are anti-aliased (None) or not (Aliased).
 */
public enum XpsEdgeMode {
    None,
    Aliased
}
