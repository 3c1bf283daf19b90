/*
 * Copies theme, quick-style, variation and sketch cells from a node into a ThemeProps object. The
 * constructor hands the source's node to the ElementLoader base and keeps the source for the
 * writers. applyProperty turns a cell name into its position in THEME_PROPERTY_NAMES and calls the
 * writer for that position. Each writer passes one ThemeProps member to the inherited applyValue,
 * or to applyMeasure for the angle. registerHandlers separately binds seventeen of the names to
 * handlers, so the name list, the switch and the handler table must be kept in step when a cell is
 * added.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.collections2.StringIndex;

/**
 * Reads theme and style cells from the node of a ThemeProps source and stores each value into
 * that source.
 */
class ThemeStyleHandler extends ElementLoader {
    /**
     * Target of every writer; set once in the constructor and never reassigned in this class.
     */
    private ThemeProps source;
    /**
     * Ordered cell names; each name's position is its case number in applyProperty, so inserting
     * or reordering a name shifts every later writer.
     */
    private static final StringIndex THEME_PROPERTY_NAMES;

    /**
     * source must be non-null, because its node is read for the base constructor before the field
     * is set.
     */
    public ThemeStyleHandler(ThemeProps source, ReadContext context) {
        super(source.getNode(), context);
        this.source = source;
    }

    /**
     * Any index other than 0 through 22 matches no case, so nothing is written. For example,
     * "QuickStyleType" sits at position 13 and reaches writeQuickStyleType, while
     * "SketchFillChange" at position 22 reaches writeSketchFillChange.
     */
    public void applyProperty(String name) {
        switch(THEME_PROPERTY_NAMES.indexOf(name)) {
            case 0:
                this.writeThemeIndex();
                break;
            case 1:
                this.writeColorSchemeIndex();
                break;
            case 2:
                this.writeConnectorSchemeIndex();
                break;
            case 3:
                this.writeEffectSchemeIndex();
                break;
            case 4:
                this.writeFontSchemeIndex();
                break;
            case 5:
                this.writeQuickStyleLineColor();
                break;
            case 6:
                this.writeQuickStyleFillColor();
                break;
            case 7:
                this.writeQuickStyleShadowColor();
                break;
            case 8:
                this.writeQuickStyleFontColor();
                break;
            case 9:
                this.writeQuickStyleLineMatrix();
                break;
            case 10:
                this.writeQuickStyleFillMatrix();
                break;
            case 11:
                this.writeQuickStyleEffectsMatrix();
                break;
            case 12:
                this.writeQuickStyleFontMatrix();
                break;
            case 13:
                this.writeQuickStyleType();
                break;
            case 14:
                this.writeQuickStyleVariation();
                break;
            case 15:
                this.writeVariationColorIndex();
                break;
            case 16:
                this.writeVariationStyleIndex();
                break;
            case 17:
                this.writeSketchAmount();
                break;
            case 18:
                this.writeSketchSeed();
                break;
            case 19:
                this.writeSketchEnabled();
                break;
            case 20:
                this.writeSketchLineWeight();
                break;
            case 21:
                this.writeSketchLineChange();
                break;
            // The last case needs no break because control leaves the switch either way.
            case 22:
                this.writeSketchFillChange();
        }

    }

    @Override
    protected void registerHandlers() throws Exception {
        this.getHandlers().add("ThemeIndex", new ElementHandler[]{new ElementHandler(this, "LoadThemeIndex")});
        this.getHandlers().add("ColorSchemeIndex", new ElementHandler[]{new ElementHandler(this, "LoadColorSchemeIndex")});
        this.getHandlers().add("ConnectorSchemeIndex", new ElementHandler[]{new ElementHandler(this, "LoadConnectorSchemeIndex")});
        this.getHandlers().add("EffectSchemeIndex", new ElementHandler[]{new ElementHandler(this, "LoadEffectSchemeIndex")});
        this.getHandlers().add("FontSchemeIndex", new ElementHandler[]{new ElementHandler(this, "LoadFontSchemeIndex")});
        this.getHandlers().add("QuickStyleLineColor", new ElementHandler[]{new ElementHandler(this, "LoadQuickStyleLineColor")});
        this.getHandlers().add("QuickStyleFillColor", new ElementHandler[]{new ElementHandler(this, "LoadQuickStyleFillColor")});
        this.getHandlers().add("QuickStyleShadowColor", new ElementHandler[]{new ElementHandler(this, "LoadQuickStyleShadowColor")});
        this.getHandlers().add("QuickStyleFontColor", new ElementHandler[]{new ElementHandler(this, "LoadQuickStyleFontColor")});
        this.getHandlers().add("QuickStyleLineMatrix", new ElementHandler[]{new ElementHandler(this, "LoadQuickStyleLineMatrix")});
        this.getHandlers().add("QuickStyleFillMatrix", new ElementHandler[]{new ElementHandler(this, "LoadQuickStyleFillMatrix")});
        this.getHandlers().add("QuickStyleEffectsMatrix", new ElementHandler[]{new ElementHandler(this, "LoadQuickStyleEffectsMatrix")});
        this.getHandlers().add("QuickStyleFontMatrix", new ElementHandler[]{new ElementHandler(this, "LoadQuickStyleFontMatrix")});
        this.getHandlers().add("QuickStyleType", new ElementHandler[]{new ElementHandler(this, "LoadQuickStyleType")});
        this.getHandlers().add("QuickStyleVariation", new ElementHandler[]{new ElementHandler(this, "LoadQuickStyleVariation")});
        this.getHandlers().add("VariationColorIndex", new ElementHandler[]{new ElementHandler(this, "LoadVariationColorIndex")});
        this.getHandlers().add("VariationStyleIndex", new ElementHandler[]{new ElementHandler(this, "LoadVariationStyleIndex")});
    }

    /**
     * Each writer below hands one ThemeProps member to applyValue, pairing cell and member as
     * written: ThemeIndex goes to the fill style, and ColorSchemeIndex goes to the line style.
     */
    public void writeThemeIndex() {
        this.applyValue(this.source.getFillStyle());
    }

    public void writeColorSchemeIndex() {
        this.applyValue(this.source.getLineStyle());
    }

    public void writeConnectorSchemeIndex() {
        this.applyValue(this.source.getEffectStyle());
    }

    public void writeEffectSchemeIndex() {
        this.applyValue(this.source.getTextStyle());
    }

    public void writeFontSchemeIndex() {
        this.applyValue(this.source.getFontStyle());
    }

    /**
     * The four QuickStyle color writers and the four matrix writers fill the glow, reflect,
     * soft-edge, bevel, 3-D, light, material and camera styles, in that order.
     */
    public void writeQuickStyleLineColor() {
        this.applyValue(this.source.getGlowStyle());
    }

    public void writeQuickStyleFillColor() {
        this.applyValue(this.source.getReflectStyle());
    }

    public void writeQuickStyleShadowColor() {
        this.applyValue(this.source.getSoftEdgeStyle());
    }

    public void writeQuickStyleFontColor() {
        this.applyValue(this.source.getBevelStyle());
    }

    public void writeQuickStyleLineMatrix() {
        this.applyValue(this.source.getThreeDStyle());
    }

    public void writeQuickStyleFillMatrix() {
        this.applyValue(this.source.getLightStyle());
    }

    public void writeQuickStyleEffectsMatrix() {
        this.applyValue(this.source.getMaterialStyle());
    }

    public void writeQuickStyleFontMatrix() {
        this.applyValue(this.source.getCameraStyle());
    }

    /**
     * QuickStyleType, QuickStyleVariation and the two Variation index cells go to the outline,
     * background, bold and shadow styles.
     */
    public void writeQuickStyleType() {
        this.applyValue(this.source.getOutlineStyle());
    }

    public void writeQuickStyleVariation() {
        this.applyValue(this.source.getBackgroundStyle());
    }

    public void writeVariationColorIndex() {
        this.applyValue(this.source.getBoldStyle());
    }

    public void writeVariationStyleIndex() {
        this.applyValue(this.source.getShadowStyle());
    }

    /**
     * Declared before writeSketchAmount even though SketchSeed is index 18 and SketchAmount is 17.
     * applyProperty calls each writer by name, so declaration order has no effect.
     */
    public void writeSketchSeed() {
        this.applyValue(this.source.getSceneStyle());
    }

    public void writeSketchAmount() {
        this.applyValue(this.source.getTextureStyle());
    }

    public void writeSketchEnabled() {
        this.applyValue(this.source.getColorScheme());
    }

    /**
     * The only writer that uses applyMeasure, for the angle member; every other writer uses
     * applyValue.
     */
    public void writeSketchLineWeight() {
        this.applyMeasure(this.source.getAngle());
    }

    public void writeSketchLineChange() {
        this.applyValue(this.source.getFillScheme());
    }

    /**
     * SketchLineChange and SketchFillChange go to the fill and line schemes respectively.
     */
    public void writeSketchFillChange() {
        this.applyValue(this.source.getLineScheme());
    }

    static {
        // Twenty-three names at positions 0 to 22, matching the switch cases one for one.
        THEME_PROPERTY_NAMES = new StringIndex(
                "ThemeIndex",
                "ColorSchemeIndex",
                "ConnectorSchemeIndex",
                "EffectSchemeIndex",
                "FontSchemeIndex",
                "QuickStyleLineColor",
                "QuickStyleFillColor",
                "QuickStyleShadowColor",
                "QuickStyleFontColor",
                "QuickStyleLineMatrix",
                "QuickStyleFillMatrix",
                "QuickStyleEffectsMatrix",
                "QuickStyleFontMatrix",
                "QuickStyleType",
                "QuickStyleVariation",
                "VariationColorIndex",
                "VariationStyleIndex",
                "SketchAmount",
                "SketchSeed",
                "SketchEnabled",
                "SketchLineWeight",
                "SketchLineChange",
                "SketchFillChange");
    }
}
