package com.belvovio.viewer.internal.c.a.pd.internal.export;

/**
 * The kind of output a node tree is built for.
 */
public enum OutputKind {
    PDF,
    XPS,
    IMAGE
}
