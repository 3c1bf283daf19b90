package com.belvovio.viewer.internal.visio;

/**
 * Reads the glow cells (GlowColor, GlowColorTrans, GlowSize) of a shape from its Cell children.
 */
class GlowEffect extends CellSectionReader {
    GlowEffect(Glow section, ReadContext context) {
        super(section, context);
    }

    public void applyGlowProperty(String name) {
        loadProperty(name);
    }
}
