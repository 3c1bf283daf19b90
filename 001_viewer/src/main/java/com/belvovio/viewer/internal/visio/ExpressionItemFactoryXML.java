package com.belvovio.viewer.internal.visio;

/**
 * Formula items of the XML formats. Cells there keep their formulas as text (the F attribute), so
 * the reader holds one factory and builds no items from it.
 */
class ExpressionItemFactoryXML {
}
