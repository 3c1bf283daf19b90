/*
 * Writes twenty-three theme settings from a ThemeProps as child elements through an XmlWriter.
 * write() calls one method per setting in a fixed order, and each passes an element name and one
 * getter value to writeElement. No parent element is opened or closed here, so the caller must
 * have the enclosing element open before calling write.
 */
package com.belvovio.viewer.internal.visio;

class ThemeWriter {
    private ThemeProps theme;
    private XmlWriter writer;

    /**
     * Both references are kept without checks; a null theme or writer surfaces as a
     * NullPointerException on the first write call.
     */
    ThemeWriter(ThemeProps theme, XmlWriter writer) {
        this.theme = theme;
        this.writer = writer;
    }

    /**
     * The order of these calls is the order of the elements in the output, running from ThemeIndex
     * to SketchFillChange; reordering calls reorders the written elements.
     */
    void write()
            throws Exception {
        writeThemeIndex();
        writeColorSchemeIndex();
        writeConnectorSchemeIndex();
        writeEffectSchemeIndex();
        writeFontSchemeIndex();
        writeQuickStyleLineColor();
        writeQuickStyleFillColor();
        writeQuickStyleShadowColor();
        writeQuickStyleFontColor();
        writeQuickStyleLineMatrix();
        writeQuickStyleFillMatrix();
        writeQuickStyleEffectsMatrix();
        writeQuickStyleFontMatrix();
        writeQuickStyleType();
        writeQuickStyleVariation();
        writeVariationColorIndex();
        writeVariationStyleIndex();
        writeSketchSeed();
        writeSketchAmount();
        writeSketchEnabled();
        writeSketchLineWeight();
        writeSketchLineChange();
        writeSketchFillChange();
    }

    /**
     * The element names differ from the ThemeProps getter names, so which value lands in which
     * element is set only by these methods; here ThemeIndex receives whatever getFillStyle
     * returns.
     */
    void writeThemeIndex()
            throws Exception {
        writer.writeElement("ThemeIndex", theme.getFillStyle());
    }

    void writeColorSchemeIndex()
            throws Exception {
        writer.writeElement("ColorSchemeIndex", theme.getLineStyle());
    }

    void writeConnectorSchemeIndex()
            throws Exception {
        writer.writeElement("ConnectorSchemeIndex", theme.getEffectStyle());
    }

    void writeEffectSchemeIndex()
            throws Exception {
        writer.writeElement("EffectSchemeIndex", theme.getTextStyle());
    }

    void writeFontSchemeIndex()
            throws Exception {
        writer.writeElement("FontSchemeIndex", theme.getFontStyle());
    }

    void writeQuickStyleLineColor()
            throws Exception {
        // The QuickStyle color elements take their values from the glow, reflect, soft-edge and
        // bevel getters, in that order across these four methods.
        writer.writeElement("QuickStyleLineColor", theme.getGlowStyle());
    }

    void writeQuickStyleFillColor()
            throws Exception {
        writer.writeElement("QuickStyleFillColor", theme.getReflectStyle());
    }

    void writeQuickStyleShadowColor()
            throws Exception {
        writer.writeElement("QuickStyleShadowColor", theme.getSoftEdgeStyle());
    }

    void writeQuickStyleFontColor()
            throws Exception {
        writer.writeElement("QuickStyleFontColor", theme.getBevelStyle());
    }

    void writeQuickStyleLineMatrix()
            throws Exception {
        writer.writeElement("QuickStyleLineMatrix", theme.getThreeDStyle());
    }

    void writeQuickStyleFillMatrix()
            throws Exception {
        writer.writeElement("QuickStyleFillMatrix", theme.getLightStyle());
    }

    void writeQuickStyleEffectsMatrix()
            throws Exception {
        writer.writeElement("QuickStyleEffectsMatrix", theme.getMaterialStyle());
    }

    void writeQuickStyleFontMatrix()
            throws Exception {
        writer.writeElement("QuickStyleFontMatrix", theme.getCameraStyle());
    }

    void writeQuickStyleType()
            throws Exception {
        writer.writeElement("QuickStyleType", theme.getOutlineStyle());
    }

    void writeQuickStyleVariation()
            throws Exception {
        writer.writeElement("QuickStyleVariation", theme.getBackgroundStyle());
    }

    void writeVariationColorIndex()
            throws Exception {
        writer.writeElement("VariationColorIndex", theme.getBoldStyle());
    }

    void writeVariationStyleIndex()
            throws Exception {
        writer.writeElement("VariationStyleIndex", theme.getShadowStyle());
    }

    void writeSketchSeed()
            throws Exception {
        // The five Sketch elements are filled from getSceneStyle, getTextureStyle, getColorScheme,
        // getAngle, getFillScheme and getLineScheme as paired in each method below.
        writer.writeElement("SketchSeed", theme.getSceneStyle());
    }

    void writeSketchAmount()
            throws Exception {
        writer.writeElement("SketchAmount", theme.getTextureStyle());
    }

    void writeSketchEnabled()
            throws Exception {
        writer.writeElement("SketchEnabled", theme.getColorScheme());
    }

    void writeSketchLineWeight()
            throws Exception {
        writer.writeElement("SketchLineWeight", theme.getAngle());
    }

    void writeSketchLineChange()
            throws Exception {
        writer.writeElement("SketchLineChange", theme.getFillScheme());
    }

    void writeSketchFillChange()
            throws Exception {
        writer.writeElement("SketchFillChange", theme.getLineScheme());
    }
}
