/*
 * Resolves a shape's theme styling into concrete fills, line styles, effects and colors. The
 * constructor reads style indices and theme color indices from a style copy of the shape and
 * builds the LoadOptions3 that every later lookup reads from; no field is assigned anywhere else.
 * Index getters turn a stored index into a list position, resolving values 100 to 103 through the
 * variation styles. The public getters then pick entries from the list set that listMode and the
 * connector test select. Colors come from a scheme slot and are then adjusted in sRGB, linear and
 * HSL terms, with an optional contrast pass against the background brightness.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.common.compat.ms.System.Drawing.Color;

class ShapeStyleResolver {
    private LoadOptions3 styleSheet;
    /**
     * The four index fields keep only the low byte of their style values, so a stored 356 becomes
     * 100 and later goes through variation lookup.
     */
    private int nextIndex;
    private int firstIndex;
    private int previousIndex;
    private int effectIndex;
    /**
     * Theme color fields hold whole values, passed as the index to getSchemeColor when a scheme
     * color has tint 0.
     */
    private int shadowThemeColor;
    private int fillThemeColor;
    private int textThemeColor;
    private int lineThemeColor;
    /**
     * effectFlags bit 2 enables contrast adjustment in getHighlightColor and bit 4 in
     * getTertiaryColor; listMode picks the list set in getActiveList and getSecondaryList.
     */
    private int effectFlags;
    private int listMode;
    private Shape shape;

    public ShapeStyleResolver(Shape shape) throws Exception {
        ThemeProps fragment = ShapeMerger.getStyleCopy(shape);
        this.styleSheet = LoadOptions3.fromShape(shape);
        this.previousIndex = fragment.getMaterialStyle().getValue() % 256;
        this.fillThemeColor = fragment.getReflectStyle().getValue();
        this.firstIndex = fragment.getLightStyle().getValue() % 256;
        this.lineThemeColor = fragment.getBevelStyle().getValue();
        this.effectIndex = fragment.getCameraStyle().getValue() % 256;
        this.shadowThemeColor = fragment.getGlowStyle().getValue();
        this.nextIndex = fragment.getThreeDStyle().getValue() % 256;
        this.textThemeColor = fragment.getSoftEdgeStyle().getValue();
        this.effectFlags = fragment.getBackgroundStyle().getValue();
        this.listMode = fragment.getOutlineStyle().getValue();
        this.shape = shape;
    }

    public boolean isStyled() {
        return this.styleSheet.isComplete();
    }

    /**
     * Uses a 1-based index: 0 or less, or an empty list, gives null, and an index past the end
     * falls back to entry 0; with 3 entries, idx 2 gives entry 1 and idx 5 gives entry 0.
     */
    public EffectStyleHolder getPreviousFill() {
        int idx = this.getLineIndex();
        StyleSheet2 list = this.getActiveList().getEffectStyleList();
        return idx <= 0 || list.getCount() == 0 ? null : (idx > list.getCount() ? list.getEffectStyleAt(0) : list.getEffectStyleAt(idx - 1));
    }

    /**
     * Same 1-based rule as getPreviousFill, but a missing entry yields a default LineStyle instead
     * of null.
     */
    public LineStyle getNextFill() {
        int idx = this.getFillIndex();
        StyleListCollection list = this.getActiveList().getLineStyleList();
        return idx <= 0 || list.getCount() == 0 ? LineStyle.createDefault() : (idx > list.getCount() ? list.getStyle(0) : list.getStyle(idx - 1));
    }

    public FillBase getPreviousLine() {
        int idx = this.getFirstIndex();
        FillStyleList list = this.getActiveList().getFillStyleList();
        return idx <= 0 || list.getCount() == 0 ? null : (idx > list.getCount() ? list.getFillAt(0) : list.getFillAt(idx - 1));
    }

    public VariationColorScheme getFontStyle() {
        return this.styleSheet.getCurrentFormat();
    }

    public VariationStyles getTimingNode() {
        return this.styleSheet.getIndexedEntry();
    }

    public ThemeColorScheme getColorScheme() {
        return this.styleSheet.getGeometry().getThemeColors();
    }

    public PathData getFormatStyle() {
        return this.styleSheet.getLineStyle().getPathData();
    }

    /**
     * listMode 1 or 2 selects the text style set, 3 the fill style set, and any other value
     * depends on whether the shape is a connecting object (fill set) or not (text set).
     */
    public FormatScheme getActiveList() {
        if (this.listMode != 1 && this.listMode != 2) {
            if (this.listMode == 3) {
                return this.styleSheet.getFillStyle().getListSet();
            } else {
                return ThemeModel.isConnectingObject(this.shape) ? this.styleSheet.getFillStyle().getListSet() : this.styleSheet.getTextStyle().getListSet();
            }
        } else {
            return this.styleSheet.getTextStyle().getListSet();
        }
    }

    public FillStyleCollection getLineList() {
        return this.styleSheet.getTextStyle().getFillStyles();
    }

    /**
     * Unlike the other lookups this index is 0-based: with 3 entries idx 2 gives entry 2, idx 3
     * falls back to entry 0, and idx 0 also gives entry 0.
     */
    public LineStyleEntry getSelectedFill() {
        PathSegment3 list;
        if (ThemeModel.isConnectingObject(this.shape)) {
            list = this.styleSheet.getFillStyle().getSegmentList();
        } else {
            list = this.styleSheet.getTextStyle().getSegments();
        }
        int idx = this.getFillIndex();
        if (list.getCount() == 0) {
            return LineStyleEntry.createEmpty();
        } else {
            return idx > list.getCount() - 1 ? list.getEntryAt(0) : list.getEntryAt(idx);
        }
    }

    /**
     * Both halves use the same fill index, read 0-based for the first and 1-based for the second,
     * so idx 2 pairs entry 2 with entry 1.
     */
    public StyleFillPair getFillAndStyle() {
        return new StyleFillPair(this.getSelectedFill(), this.getNextFill());
    }

    public FontStylesLoaderBase getSecondaryList() {
        if (this.listMode != 1 && this.listMode != 2) {
            if (this.listMode == 3) {
                return this.styleSheet.getFillStyle().getSecondaryStyles();
            } else {
                return ThemeModel.isConnectingObject(this.shape) ? this.styleSheet.getFillStyle().getSecondaryStyles() : this.styleSheet.getTextStyle().getSecondaryList();
            }
        } else {
            return this.styleSheet.getTextStyle().getSecondaryList();
        }
    }

    /**
     * An explicit color wins unless it is null or empty, in which case the scheme color is
     * resolved against fillThemeColor; resolveLine and resolveShadow follow the same rule with
     * their own theme index.
     */
    public Color resolveFill(Color color, SchemeColor schemeColor) {
        return color == null ? this.resolveColor(schemeColor, this.fillThemeColor) : (color.isEmpty() ? this.resolveColor(schemeColor, this.fillThemeColor) : color);
    }

    /**
     * Each stop is appended before it is filled in, keeping source order; a position of 50000
     * becomes a start of 0.5, and end is always 0.
     */
    public FillGradientCollection buildGradientStops(GradientFillElement source) {
        FillGradientCollection grads = new FillGradientCollection();
        for (ShapeStyle ss : (Iterable<ShapeStyle>) source.getStops()) {
            FillGradient stop = new FillGradient();
            grads.addGradient(stop);
            stop.getColor().setValue(DrawingUtils.formatColor(this.resolveFill(ss.getColor(), ss.getProperties())));
            stop.getStart().setValue(ss.getPosition() / 100000d);
            stop.getEnd().setValue(0.0);
        }
        return grads;
    }

    public Color resolveLine(Color color, SchemeColor schemeColor) {
        return color == null ? this.resolveColor(schemeColor, this.lineThemeColor) : (color.isEmpty() ? this.resolveColor(schemeColor, this.lineThemeColor) : color);
    }

    public Color resolveShadow(Color color, SchemeColor schemeColor) {
        return color == null ? this.resolveColor(schemeColor, this.shadowThemeColor) : (color.isEmpty() ? this.resolveColor(schemeColor, this.shadowThemeColor) : color);
    }

    public Color getSchemeColor(int index) {
        Color themeColor = null;
        VariationColorScheme fontStyle = this.getFontStyle();
        ThemeColorScheme colorScheme = this.getColorScheme();
        // indices 100..106 refer to variation colors when a variation scheme is present
        if (index >= 100 && index <= 106) {
            colorScheme.getSchemeIndex();
            // When the variation scheme is not populated, 103 becomes 203 and picks variation
            // color 4; when it is populated, every index from 100 to 106 becomes 200 and picks
            // variation color 1.
            index = !this.getFontStyle().isPopulated() ? index + 100 : 200;
        }

        switch (index) {
            case 200:
                themeColor = fontStyle.getVariationColor1();
                break;
            case 201:
                themeColor = fontStyle.getVariationColor2();
                break;
            case 202:
                themeColor = fontStyle.getVariationColor3();
                break;
            case 203:
                themeColor = fontStyle.getVariationColor4();
                break;
            case 204:
                themeColor = fontStyle.getVariationColor5();
                break;
            case 205:
                themeColor = fontStyle.getVariationColor6();
                break;
            case 206:
                themeColor = fontStyle.getVariationColor7();
                break;
            case 0:
                themeColor = colorScheme.getDark1();
                break;
            case 1:
                themeColor = colorScheme.getLight1();
                break;
            case 2:
                themeColor = colorScheme.getAccent1();
                break;
            case 3:
                themeColor = colorScheme.getAccent2();
                break;
            case 4:
                themeColor = colorScheme.getAccent3();
                break;
            case 5:
                themeColor = colorScheme.getAccent4();
                break;
            case 6:
                themeColor = colorScheme.getAccent5();
                break;
            case 7:
                themeColor = colorScheme.getAccent6();
                break;
            case 8:
                themeColor = colorScheme.getBackgroundColor();
                break;
            // Any index outside 0 to 8 and 200 to 206, including negatives and 107 upward, falls
            // back to accent 1.
            default:
                themeColor = colorScheme.getAccent1();
        }
        return themeColor;
    }

    public Color resolveColor(SchemeColor schemeColor, int index) {
        Color themeColor = null;
        ThemeColorScheme colorScheme = this.getColorScheme();
        // Tint 0 defers to the theme index passed in, 1 to 14 name fixed scheme slots (7 and 8
        // both give the background), and any other tint gives an empty color.
        switch (schemeColor.getTint()) {
            case 0:
                themeColor = this.getSchemeColor(index);
                break;
            case 1:
                themeColor = colorScheme.getAccent1();
                break;
            case 2:
                themeColor = colorScheme.getAccent2();
                break;
            case 3:
                themeColor = colorScheme.getAccent3();
                break;
            case 4:
                themeColor = colorScheme.getAccent4();
                break;
            case 5:
                themeColor = colorScheme.getAccent5();
                break;
            case 6:
                themeColor = colorScheme.getAccent6();
                break;
            case 7:
                themeColor = colorScheme.getBackgroundColor();
                break;
            case 8:
                themeColor = colorScheme.getBackgroundColor();
                break;
            case 9:
                themeColor = colorScheme.getDark1();
                break;
            case 10:
                themeColor = colorScheme.getDark2();
                break;
            case 11:
                themeColor = colorScheme.getHyperlink();
                break;
            case 12:
                themeColor = colorScheme.getFollowedHyperlink();
                break;
            case 13:
                themeColor = colorScheme.getLight1();
                break;
            case 14:
                themeColor = colorScheme.getLight2();
                break;
            default:
                themeColor = Color.getEmpty();
        }
        // The four adjustments run in this fixed order, each a no-op when its amount is 0, and
        // each reads the color the previous step produced.
        themeColor = this.applyShadeRgb(themeColor, schemeColor.getAlpha());
        themeColor = this.tintRgb(themeColor, schemeColor.getSatMod());
        themeColor = this.scaleSaturation(themeColor, schemeColor.getLumMod());
        themeColor = this.scaleLightness(themeColor, schemeColor.getLumOff());
        return themeColor;
    }

    public Color getBackground() {
        return this.getColorScheme().getBackgroundColor();
    }

    /**
     * Multiplies saturation by amount in 100000ths, so 50000 halves it, then rebuilds the color
     * from hue, the new saturation and the unchanged brightness.
     */
    public Color scaleSaturation(Color color, int amount) {
        if (amount == 0) {
            return color;
        } else {
            double sat = (double) color.getSaturation() * amount / 100000d;
            return fromHsl(color.getHue(), sat, (double) color.getBrightness());
        }
    }

    /**
     * Same scaling applied to brightness with hue and saturation kept; a result above 1 is clamped
     * inside fromHsl.
     */
    public Color scaleLightness(Color color, int amount) {
        if (amount == 0) {
            return color;
        } else {
            double light = (double) color.getBrightness() * amount / 100000d;
            return fromHsl(color.getHue(), (double) color.getSaturation(), light);
        }
    }

    /**
     * Each of the three channels is tinted independently in linear light.
     */
    public Color tintRgb(Color color, int amount) {
        if (amount == 0) {
            return color;
        } else {
            return Color.fromArgb(this.applyTintChannel(color.getR() & 0xFF, amount), this.applyTintChannel(color.getG() & 0xFF, amount), this.applyTintChannel(color.getB() & 0xFF, amount));
        }
    }

    /**
     * A positive amount t gives 1 - t + lin * t, and a negative one scales lin by 1 + t. Channel 0
     * at amount 25000 gives 0.75 linear, which converts back to about 0.881 and becomes 224 after
     * truncation.
     */
    private int applyTintChannel(int value, int amount) {
        double t = (double) amount / (double) 100000;
        double lin = this.srgbToLinear((double) value / 255);
        double adjusted = t > 0 ? 1 - t + lin * t : lin * (1 + t);
        if (adjusted <= 0) {
            return 0;
        } else {
            // Results are clamped to 0 and 255 before conversion, and the cast truncates rather
            // than rounds.
            return adjusted >= 1 ? 255 : (int) (this.linearToSrgb(adjusted) * 255);
        }
    }

    private Color applyShadeRgb(Color color, int amount) {
        if (amount == 0) {
            return color;
        } else {
            return Color.fromArgb(this.shadeChannel(color.getR() & 0xFF, amount), this.shadeChannel(color.getG() & 0xFF, amount), this.shadeChannel(color.getB() & 0xFF, amount));
        }
    }

    /**
     * Scales linear light by amount in 100000ths: channel 255 at 50000 gives 0.5 linear, about
     * 0.735 in sRGB, so 187.
     */
    private int shadeChannel(int value, int amount) {
        double lin = this.srgbToLinear((double) value / 255);
        double adjusted = lin * ((double) amount / 100000);
        if (adjusted <= 0) {
            return 0;
        } else {
            return adjusted >= 1 ? 255 : (int) (this.linearToSrgb(adjusted) * 255);
        }
    }

    /**
     * Standard sRGB encoding, linear segment below 0.0031308, clamped to 0 below zero and to 1 at
     * or above 1.
     */
    private double linearToSrgb(double value) {
        if (value < 0) {
            return 0;
        } else if (value <= 0.0031308) {
            return value * 12.92;
        } else {
            return value < 1 ? 1.055 * Math.pow(value, 1d / 2.4) - 0.055 : 1;
        }
    }

    /**
     * Inverse of linearToSrgb, with the linear segment up to 0.04045 and inputs above 1 clamped to
     * 1.
     */
    private double srgbToLinear(double value) {
        if (value < 0) {
            return 0;
        } else if (value <= 0.04045) {
            return value / 12.92;
        } else {
            return value <= 1 ? Math.pow((value + 0.055) / 1.055, 2.4) : 1;
        }
    }

    /**
     * Hue is in degrees, while saturation and lightness are fractions. Lightness 0 gives black and
     * saturation 0 gives a gray of that lightness.
     */
    public static Color fromHsl(double hue, double sat, double light) {
        double b = 0;
        double g = 0;
        double r = 0;
        double h = hue / (double) 360;
        if (light == 0) {
            b = 0;
            g = 0;
            r = 0;
        } else if (sat == 0) {
            b = light;
            g = light;
            r = light;
        } else {
            double q = light <= 0.5 ? light * (1 + sat) : light + sat - light * sat;
            double p = 2 * light - q;
            // Offsets of plus a third, zero and minus a third give the three channel hues; each is
            // wrapped into 0 to 1 and then mapped through the piecewise ramp between p and q.
            double[] temp = new double[]{h + (double) 1 / (double) 3, h, h - (double) 1 / (double) 3};
            double[] rgb = new double[]{0.0, 0.0, 0.0};
            for (int i = 0; i < 3; i++) {
                if (temp[i] < 0) {
                    temp[i] += 1;
                }

                if (temp[i] > 1) {
                    temp[i] -= 1;
                }

                // Hue 0, saturation 1, lightness 0.5 gives q 1 and p 0; offsets 1/3, 0 and 2/3
                // yield 1, 0 and 0, so the result is 255, 0, 0.
                if (6 * temp[i] < 1) {
                    rgb[i] = p + (q - p) * temp[i] * 6;
                } else if (2 * temp[i] < 1) {
                    rgb[i] = q;
                } else if (3 * temp[i] < 2) {
                    rgb[i] = p + (q - p) * ((double) 2 / (double) 3 - temp[i]) * 6;
                } else {
                    rgb[i] = p;
                }
            }
            // The first fromArgb argument receives the plus-a-third component and the last the
            // minus-a-third component.
            b = rgb[0];
            g = rgb[1];
            r = rgb[2];
        }
        if (b > 1) {
            b = 1;
        }
        if (g > 1) {
            g = 1;
        }
        if (r > 1) {
            r = 1;
        }
        if (b < 0) {
            b = 0;
        }
        if (g < 0) {
            g = 0;
        }
        if (r < 0) {
            r = 0;
        }
        return Color.fromArgb((int) (255 * b), (int) (255 * g), (int) (255 * r));
    }

    /**
     * Returns 0 when there are no variation styles; 100 to 103 is resolved through getStyleValue
     * with selector 1, values above 6 become 1, and 0 to 6 pass through, so 7 gives 1 and 3 stays
     * 3.
     */
    private int getFillIndex() {
        VariationStyles styleNode = this.getTimingNode();
        if (styleNode == null) {
            return 0;
        } else {
            int val = this.nextIndex % 256;
            if (val >= 100 && val <= 103) {
                val = styleNode.getStyleValue(val, 1);
            } else if (val > 6) {
                val = 1;
            }
            return val;
        }
    }

    /**
     * Same mapping as getFillIndex with selector 2; note the value is read before the null check,
     * which still returns 0.
     */
    private int getLineIndex() {
        VariationStyles styleNode = this.getTimingNode();
        int val = this.previousIndex % 256;
        if (styleNode == null) {
            return 0;
        } else {
            if (val >= 100 && val <= 103) {
                val = styleNode.getStyleValue(val, 2);
            } else if (val > 6) {
                val = 1;
            }
            return val;
        }
    }

    /**
     * Same mapping with selector 3.
     */
    private int getEffectIndex() {
        VariationStyles varStyles = this.getTimingNode();
        int val = this.effectIndex % 256;
        if (varStyles == null) {
            return 0;
        } else {
            if (val >= 100 && val <= 103) {
                val = varStyles.getStyleValue(val, 3);
            } else if (val > 6) {
                val = 1;
            }
            return val;
        }
    }

    /**
     * Same mapping with selector 0, except that 0 is also sent through getStyleValue instead of
     * being kept.
     */
    private int getFirstIndex() {
        VariationStyles varStyles = this.getTimingNode();
        int val = this.firstIndex % 256;
        if (varStyles == null) {
            return 0;
        } else {
            if (val >= 100 && val <= 103 || val == 0) {
                val = varStyles.getStyleValue(val, 0);
            } else if (val > 6) {
                val = 1;
            }
            return val;
        }
    }

    /**
     * True only when all five counts are zero, treating the geometry's default flag as a count as
     * well.
     */
    public boolean hasNoEffects() {
        LoadOptions3 ss = this.styleSheet;
        return ss.getGeometry().isDefaultGeometry() == 0 && ss.getLineStyle().getStyleCount() == 0 && ss.getTextStyle().getTextCount() == 0 && ss.getFillStyle().getFillCount() == 0 && ss.getEffects().getEffectCount() == 0;
    }

    /**
     * Scheme index 0 forces black. Otherwise an effect index of 0 or less, or an empty list, gives
     * an empty color, and an index past the end uses a black placeholder resolved through
     * resolveLine.
     */
    public Color getFirstEffectColor() {
        if (this.getColorScheme().getSchemeIndex() == 0) {
            return Color.getBlack();
        } else {
            FontProps shape = null;
            int idx = this.getEffectIndex();
            FontStylesLoaderBase templateCoords = this.getSecondaryList();
            if (idx > 0 && templateCoords.getCount() != 0) {
                if (idx > templateCoords.getCount()) {
                    shape = new FontProps(null);
                    shape.setColor(Color.getBlack());
                } else {
                    shape = templateCoords.getShapeAt(idx - 1);
                }
                return this.resolveLine(shape.getColor(), shape.getFontProps());
            } else {
                return Color.getEmpty();
            }
        }
    }

    public Color getHighlightColor() {
        Color color = this.getFirstEffectColor();
        if ((this.effectFlags & 2) > 0) {
            color = this.adjustContrast(color);
        }
        return color;
    }

    /**
     * Only brightness is compared, so two colors of different hue but equal brightness have
     * distance 0.
     */
    private float colorDistance(Color color1, Color color2) {
        return Math.abs((float) (color1.getBrightness()) - (float) (color2.getBrightness()));
    }

    /**
     * No effects gives black. A fill index of 0 or less gives an empty color, and an index past
     * the end, including any index into an empty list, uses a default line style. The chosen
     * style's line color is resolved against shadowThemeColor.
     */
    public Color getSecondaryColor() {
        Color color = null;
        if (this.hasNoEffects()) {
            color = Color.getBlack();
        } else {
            int idx = this.getFillIndex();
            if (idx <= 0) {
                color = Color.getEmpty();
            } else {
                StyleListCollection styleList = this.getActiveList().getLineStyleList();
                LineStyle style = null;
                style = idx > styleList.getCount() ? LineStyle.createDefault() : styleList.getStyle(idx - 1);
                color = this.resolveShadow(style.getLineFormat().getColor(), style.getLineFormat().getFillEncoder());
            }
        }
        return color;
    }

    public Color getTertiaryColor() {
        Color color = this.getSecondaryColor();
        if ((this.effectFlags & 4) > 0) {
            color = this.adjustContrast(color);
        }
        return color;
    }

    // Picks a color that stays readable against the background when the given color is too close to it.
    private Color adjustContrast(Color color) {
        Color color1 = color;
        Color background = this.getBackground();
        // Adjusts only when the brightness gap is under 0.1666; on a background of brightness
        // 0.7292 or less the answer is plain white.
        if ((double) this.colorDistance(color, background) < 0.1666) {
            if (background.getBrightness() <= 0.7292) {
                color1 = Color.getWhite();
            } else {
                Color fillColor = null;
                // A non-solid first fill contributes the background itself, which therefore can
                // never be the farthest candidate.
                fillColor = this.getFirstFill() instanceof SolidFillElement ? this.getFillColor() : background;
                Color lineColor = this.getSecondaryColor();
                Color effectColor = this.getFirstEffectColor();
                float fillDist = this.colorDistance(fillColor, background);
                float lineDist = this.colorDistance(lineColor, background);
                float effectDist = this.colorDistance(effectColor, background);
                // Strict comparisons mean ties go to the effect color: distances 0.3, 0.3 and 0.1
                // pick the effect color.
                if (fillDist > lineDist && fillDist > effectDist) {
                    color1 = fillColor;
                } else if (lineDist > fillDist && lineDist > effectDist) {
                    color1 = lineColor;
                } else {
                    color1 = effectColor;
                }
            }
        }
        return color1;
    }

    /**
     * No effects or index 0 gives a new white solid fill, as does an index past the end; otherwise
     * the 1-based entry of the active fill list is returned.
     */
    public FillBase getFirstFill() {
        int idx = this.getFirstIndex();
        FillBase fill = null;
        if (this.hasNoEffects() || idx == 0) {
            SolidFillElement solidFill = new SolidFillElement(null);
            solidFill.setColor(Color.getWhite());
            fill = solidFill;
        } else {
            FillStyleList fillList = this.getActiveList().getFillStyleList();
            if (idx > fillList.getCount()) {
                SolidFillElement solidFill = new SolidFillElement(null);
                solidFill.setColor(Color.getWhite());
                fill = solidFill;
            } else {
                fill = fillList.getFillAt(idx - 1);
            }
        }
        return fill;
    }

    /**
     * Only solid fills carry a color here, resolved against fillThemeColor; any other fill type
     * gives an empty color.
     */
    public Color getFillColor() {
        Color color = null;
        FillBase elem = this.getFirstFill();
        if (elem instanceof SolidFillElement) {
            SolidFillElement solidFill = (SolidFillElement) elem;
            color = this.resolveFill(solidFill.getColor(), solidFill.getFillEncoder());
        } else {
            color = Color.getEmpty();
        }
        return color;
    }

    /**
     * Returns 0 when the first index is 0 or the text style's scheme fill styles are empty.
     */
    public int getOpacity() {
        int idx = this.getFirstIndex();
        FillStyleCollection list = this.getLineList();
        if (idx == 0 || list.getSchemeFillStyles().isEmpty()) {
            return 0;
        } else {
            // Uses the 1-based index into the text style's fill styles, not into the active list.
            // An index past the end falls back to the first entry.
            return (idx > list.getSchemeFillStyles().size() ? list.getFillStyleAt(0) : list.getFillStyleAt(idx - 1)).getValue();
        }
    }

    /**
     * Connecting objects always get null; other shapes take the effect style of getPreviousFill,
     * or null when no entry is found.
     */
    public OuterShadowEffect getLinkedShape() {
        if (!ThemeModel.isConnectingObject(this.shape)) {
            EffectStyleHolder fill = this.getPreviousFill();
            if (fill != null) {
                return fill.getEffectStyle();
            }
        }
        return null;
    }
}
