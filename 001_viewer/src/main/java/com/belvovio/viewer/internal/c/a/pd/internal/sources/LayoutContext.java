package com.belvovio.viewer.internal.c.a.pd.internal.sources;

/**
 * Which converter is using the document, for licensing: None for direct API use.
 */
public enum LayoutContext {
    None,
    XpsConverter
}
