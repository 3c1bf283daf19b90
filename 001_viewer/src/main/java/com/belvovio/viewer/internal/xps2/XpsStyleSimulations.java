package com.belvovio.viewer.internal.xps2;

/**
 * Bold and italic simulated on a font that lacks the style (the XPS StyleSimulations values).
 */
public enum XpsStyleSimulations {
    None,
    ItalicSimulation,
    BoldSimulation,
    BoldItalicSimulation
}
