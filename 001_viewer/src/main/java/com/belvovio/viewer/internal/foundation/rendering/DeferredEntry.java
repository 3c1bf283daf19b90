package com.belvovio.viewer.internal.foundation.rendering;

/**
 * A node that collects children while a tree is being built (canvases, paths, figures).
 */
public abstract class DeferredEntry extends ApsNode {
}
