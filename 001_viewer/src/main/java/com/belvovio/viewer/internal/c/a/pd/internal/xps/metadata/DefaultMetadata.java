package com.belvovio.viewer.internal.c.a.pd.internal.xps.metadata;

/**
 * The empty print ticket a document gets when it has none.
 */
public class DefaultMetadata extends XpsMetadata {
}
