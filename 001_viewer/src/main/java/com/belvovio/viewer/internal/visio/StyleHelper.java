/*
 * Turns diagram style data into PDF drawing objects: fills, pens, fonts, resolved colors and layer
 * visibility. createFill picks a branch from the numeric fill type. Depending on the type it
 * returns a solid color, a mapped gradient shading, a FillBuilder fill, or a raster image of a
 * master shape drawn with the fill's colors. createPen builds a Pen and looks up a dash pattern
 * for it. The color parsers accept hex strings, numeric indexes or names, and use a shared default
 * collection when the caller's collection is empty. The font methods choose a Font from a
 * FontCollection and pass its name to the FontCatalog singleton.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.common.compat.ms.System.Drawing.Color;

import com.belvovio.viewer.internal.io.stream2.MemoryStream2;
import com.belvovio.viewer.internal.pdf.objects3.DirectObject;
import com.belvovio.viewer.internal.pdf.objects3.FontCatalog;
import com.belvovio.viewer.internal.pdf.objects3.FontNames;
import com.belvovio.viewer.internal.pdf.objects3.PaletteImage;
import com.belvovio.viewer.internal.pdf.objects3.PathFill;
import com.belvovio.viewer.internal.pdf.objects3.PdfColor;
import com.belvovio.viewer.internal.pdf.objects3.PdfHelper;
import com.belvovio.viewer.internal.pdf.objects3.Pen;
import com.belvovio.viewer.internal.pdf.objects3.TextFont;
import com.belvovio.viewer.internal.visio.runtime.system.IntFormatter;
import com.belvovio.viewer.internal.visio.runtime.system.MessageFormatter;
import com.belvovio.viewer.internal.visio.runtime.system.NumberRounder;
import com.belvovio.viewer.internal.drawing.style.ColorConverter2;
import com.belvovio.viewer.internal.c.a.i.internal.archive.RasterImage2;
import com.belvovio.viewer.internal.c.a.pd.internal.regex.Regex2;

class StyleHelper {
    /**
     * Shared by every call to parseColor and parseIndexedColor, and used whenever the caller's
     * collection has no entries; it has no parent collection.
     */
    private static ColorEntryCollection defaultColors = new ColorEntryCollection(null);

    static {
        // Runs once when the class loads, so the defaults are filled before any color lookup can
        // read them.
        ShapeTransform2.addDefaultColors(defaultColors);
    }

    /**
     * Returns null when nothing should be painted: a transparent solid color, a zero width or
     * height, a scale of 1, a missing master, or a type outside the handled ranges. The ranges are
     * 1 solid, 2–24 shading, 25–30, 31–35, 36–40, and 254 master fill.
     */
    public static PathFill createFill(FillInfoReader source, ShapeConverter converter) throws Exception {
        int fillStyle = source.getType();
        GradientFill gradient = source.getGradient();

        // Check for gradient stop collection first
        if (gradient != null && !gradient.isDefaultGradient() &&
            gradient.getStops().getCount() > 0 &&
            gradient.getOffset().getValue() == 2) {   //We use gradient stop object if we have such information
            // Gradient stop data takes priority over the fill type when the gradient is not the
            // default, has at least one stop and its offset value is 2; in that case the type
            // branches below are never reached.
            return FillBuilder.buildFill(source, converter);
        }

        // Handle different fill types based on style
        if (fillStyle == 1) {  //SolidColor
	    // An alpha of 0 on the start color means a fully transparent solid fill, so no fill object
	    // is produced.
	    if (source.getStartColor().getA() == 0)
		    return null;

            return new DirectObject(PdfColor.fromColor(source.getStartColor()));
        } else if (fillStyle > 1 && fillStyle < 25) {
            // Types 2 through 24 only choose a shading kind through mapGradientType; the start and
            // end colors are used as they are.
            return createGradient(fillStyle, PdfColor.fromColor(source.getStartColor()), PdfColor.fromColor(source.getEndColor()));
        } else if (fillStyle >= 25 && fillStyle < 31) {
            // Skip rendering if dimensions are zero
            if (NumberRounder.round(source.getSize().getWidth(), 2) == 0 ||
                NumberRounder.round(source.getSize().getHeight(), 2) == 0) {
                // Both sides are rounded to two decimals first, so a width of 0.004 rounds to 0
                // and the fill is skipped.
                return null;
            }
            return FillBuilder.buildGradient(source, converter, true);
        } else if (fillStyle <= 40 && fillStyle >= 36) {
            // Skip rendering if any dimension is zero or the scale is 1
            if (NumberRounder.round(source.getSize().getWidth(), 2) == 0 ||
                NumberRounder.round(source.getSize().getHeight(), 2) == 0 ||
                        source.getScale() == 1 ) {
                return null;
            }
            // These checks run before the 31–35 branch, but the ranges do not overlap, so
            // reordering the branches would not change which builder is chosen.
            return FillBuilder.buildShapeFill(source, converter, true);
        } else if (fillStyle >= 31 && fillStyle <= 35) {
            // Skip rendering if any dimension is zero or the scale is 1
            if (NumberRounder.round(source.getSize().getWidth(), 2) == 0 ||
                NumberRounder.round(source.getSize().getHeight(), 2) == 0 ||
                    source.getScale() == 1) {
                return null;
            }
            // Types 31–35 use the same zero-size and scale-of-1 guards as 36–40, but go to
            // buildStopFill.
            return FillBuilder.buildStopFill(source, converter, true);
        } else if (fillStyle == 254) {  //UseFillMasterStyle
            // For type 254 the fill index serves as the master's name in the lookup; a missing
            // master or a missing first shape gives null.
            Master master = converter.getSourceShape().getDiagram().getMasters().findByName(source.getIndex());
            if (master == null || master.getShapes().get(0) == null) return null;

            Shape shape = master.getShapes().get(0);
            // When the first shape has type 2, the loop keeps the last shape of a type other than
            // 2 in the master's list; if every shape has type 2, the first one is rendered.
            if (shape.getType() == 2) { //Group check
                //if has shape
                for (Shape subShape : (Iterable<Shape>) master.getShapes()) {
                    if (subShape.getType() != 2) {
                        shape = subShape;
                    }
                }
            }
            MemoryStream2 shapeImage = new MemoryStream2();

            // save color entries
            Color colorEntry1 = shape.getDiagram().getColors().get(0).getColor();
            Color colorEntry2 = shape.getDiagram().getColors().get(1).getColor();
            // Apply source colors to shape
            if (source.getEndColor() != null) {
                shape.getDiagram().getColors().get(0).setColor(source.getEndColor());
            }
            if (source.getStartColor() != null) {
                shape.getDiagram().getColors().get(1).setColor(source.getStartColor());
            }
            // Create image from shape
            shape.render(shapeImage, new ImageSaveOptions(4));

            // recover original colors
            shape.getDiagram().getColors().get(0).setColor(colorEntry1);
            shape.getDiagram().getColors().get(1).setColor(colorEntry2);

            // Calculate image dimensions
            double offsetX = shape.getXForm().getPinX().getValue();
            double offsetY = shape.getXForm().getPinY().getValue();

            // This decode is only for the pixel size, which is divided by 72; a 144-pixel-wide
            // image gives a width of 2.0.
            RasterImage2 rasterImage = new RasterImage2(shapeImage.toByteArray());
            float width = rasterImage.getWidth() / (float) 72.0;
            float height = rasterImage.getHeight() / (float) 72;

            PaletteImage image = new PaletteImage(shapeImage.toByteArray());
            // The pin position is divided by the scaled size: a pinX of 1.0 with a width of 2.0
            // moves to 0.5.
            image.getContents().moveTo((float) offsetX / width,  (float)offsetY / height);
            image.getContents().closePath();
            // The Y argument converts the pin from inches to points: a pinY of 1.5 gives 108.
            image.getContents().addPoint(0, (float) offsetY * 72, 1);

            return image;
        }
        // Types 0, 41 to 253, and any value above 254 fall through to here and get no fill.
        return null;
    }

    /**
     * Only the style number is translated; the colors go straight to the GradientShading
     * constructor.
     */
    private static com.belvovio.viewer.internal.pdf.objects3.GradientShading createGradient(int gradientStyle, com.belvovio.viewer.internal.pdf.objects3.PdfColor startColor, com.belvovio.viewer.internal.pdf.objects3.PdfColor endColor) {
        int gradientType = mapGradientType(gradientStyle);
        return new com.belvovio.viewer.internal.pdf.objects3.GradientShading(gradientType, startColor, endColor);
    }

    /**
     * Several styles share an output: 16 and 22 both give 18, and 2, 15 and 21 all give 19; style
     * 3 and any unlisted value both return 4.
     */
    private static int mapGradientType(int fillStyle) {
        switch (fillStyle) {
            case 24:
                return 52;
            case 23:
                return 48;
            case 22:
                return 18;
            case 21:
                return 19;
            case 20:
                return 24;
            case 19:
                return 25;
            case 18:
                return 46;
            case 17:
                return 49;
            case 16:
                return 18;
            case 15:
                return 19;
            case 14:
                return 28;
            case 13:
                return 29;
            case 12:
                return 7;
            case 11:
                return 8;
            case 10:
                return 10;
            case 9:
                return 14;
            case 8:
                return 16;
            case 7:
                return 1;
            case 6:
                return 0;
            case 5:
                return 21;
            case 4:
                return 51;
            case 3:
                return 4;
            case 2:
                return 19;
        }
        return 4;
    }

    /**
     * A compound style of 0 or Integer.MIN_VALUE means no pen at all. Any other value serves both
     * as the dash pattern selector and as the compound style stored on the pen.
     */
    public static Pen createPen(LineInfoReader source) {
        if (source.getCompoundStyle() == 0 || source.getCompoundStyle() == Integer.MIN_VALUE) {
            return null;
        }

        // Create pen with appropriate color and width
        Pen _pen = new Pen(PdfColor.fromColor(source.getColor()), source.getWidth());
        applyDashPattern(_pen, source.getCompoundStyle());
        _pen.setCompoundStyle(source.getCompoundStyle());
        _pen.setDashCap(source.getDashCap());
        // The join is 0 when the dash cap is 0 and 2 otherwise, so the join follows the cap
        // setting. Both line ends take the end cap value.
        _pen.setLineJoin(source.getDashCap() == 0 ? 0 : 2);
        _pen.setStartCap(source.getEndCap());
        _pen.setEndCap(source.getEndCap());

        return _pen;
    }

    // Sets a custom dash pattern for the given line pattern; unknown patterns give a solid line
    private static void applyDashPattern(com.belvovio.viewer.internal.pdf.objects3.Pen pen, int dashStyle) {
        // Dash style 5 is set before the switch, and only the default branch changes it back to 0.
        // Styles 2, 15, 19 and 23 scale with the pen width times 72; the others use fixed lengths.
        // For example, style 2 with a width of 0.01 gives 5.04 on and 3.6 off.
        pen.setDashStyle(5);
        switch (dashStyle) {
            case 2:
                pen.setDashPatternValues(new float[]{7.0f * pen.getWidth() * 72, 5.0f * pen.getWidth() * 72});
                break;
            case 3:
                pen.setDashPatternValues(new float[]{1.0f, 4.0f});
                break;
            case 4:
                pen.setDashPatternValues(new float[]{7.0f, 3.0f, 1.0f, 3.0f});
                break;
            case 5:
                pen.setDashPatternValues(new float[]{7.0f, 3.0f, 1.0f, 3.0f, 1.0f, 3.0f});
                break;
            case 6:
                pen.setDashPatternValues(new float[]{7.0f, 3.0f, 7.0f, 3.0f, 1.0f, 3.0f});
                break;
            case 7:
                pen.setDashPatternValues(new float[]{20.0f, 3.0f, 7.0f, 3.0f});
                break;
            case 8:
                pen.setDashPatternValues(new float[]{20.0f, 3.0f, 7.0f, 3.0f, 7.0f, 3.0f});
                break;
            case 9:
                pen.setDashPatternValues(new float[]{4.0f, 3.0f});
                break;
            case 10:
                pen.setDashPatternValues(new float[]{1.0f, 2.0f});
                break;
            case 11:
                pen.setDashPatternValues(new float[]{3.5f, 2.0f, 1.0f, 2.0f});
                break;
            case 12:
                pen.setDashPatternValues(new float[]{3.5f, 2f, 1.0f, 2.0f, 1.0f, 2.0f});
                break;
            case 13:
                pen.setDashPatternValues(new float[]{3.5f, 2f, 3.5f, 2f, 1.0f, 2.0f});
                break;
            case 14:
                pen.setDashPatternValues(new float[]{10.0f, 2f, 3.5f, 2.0f});
                break;
            case 15:
                pen.setDashPatternValues(new float[]{9.0f * pen.getWidth() * 72, 3.0f * pen.getWidth() * 72, 3.0f * pen.getWidth() * 72, 3.0f * pen.getWidth() * 72, 3.0f * pen.getWidth() * 72, 3.0f * pen.getWidth() * 72});
                break;
            case 16:
                pen.setDashPatternValues(new float[]{15.0f, 6.0f});
                break;
            case 17:
                pen.setDashPatternValues(new float[]{1.0f, 8.0f});
                break;
            case 18:
                pen.setDashPatternValues(new float[]{15.0f, 6f, 1.0f, 6.0f});
                break;
            case 19:
                pen.setDashPatternValues(new float[]{15.0f * pen.getWidth() * 72, 9.0f * pen.getWidth() * 72, 0.0f, 9f * pen.getWidth() * 72, 0.0f, 9.0f * pen.getWidth() * 72});
                break;
            case 20:
                pen.setDashPatternValues(new float[]{15.0f, 6f, 15.0f, 6.0f, 1.0f, 6.0f});
                break;
            case 21:
                pen.setDashPatternValues(new float[]{40.0f, 6f, 15.0f, 6.0f});
                break;
            case 22:
                pen.setDashPatternValues(new float[]{40.0f, 6f, 15.0f, 6f, 15.0f, 6.0f});
                break;
            case 23:
                // Style 23 uses dots one pen width long with gaps of twice that when width times
                // 72 is above 1; a width of 0.02 gives 1.44 and 2.88, and thinner pens fall back
                // to 2 and 1.5.
                if ((pen.getWidth() != 0) && (pen.getWidth() * 72 > 1)) {
                    pen.setDashPatternValues(new float[]{pen.getWidth() * 72, 2f * pen.getWidth() * 72});
                } else {
                    pen.setDashPatternValues(new float[]{2f, 1.5f});
                }
                break;
            default:
                pen.setDashStyle(0);
                break;
        }
    }

    /**
     * Tries each form in turn: a six-digit hex string, then empty or null, then a numeric index,
     * then "Themed", and finally a system color name. Only the numeric branch reads the
     * collection.
     */
    public static Color parseColor(String nameOrIndex, ColorEntryCollection parentCollection) {
        // An empty caller collection is replaced by the shared defaults, never merged with them.
        ColorEntryCollection target = (parentCollection.getCount() > 0) ? parentCollection : defaultColors;

        Regex2 regex = new Regex2("#([a-f]|[A-F]|[0-9]){6}", 0);

        if (regex.match(nameOrIndex).isSuccess()) {
            return ColorConverter2.parse(nameOrIndex);
        }

        if (((nameOrIndex == null) || MessageFormatter.equalsText(nameOrIndex, ""))) {
            return Color.getEmpty();
        }

        if (PdfHelper.isValidNumber(nameOrIndex)) {
            int index = IntFormatter.parseInt(nameOrIndex);

            // The number goes to findByIndex unchanged, whereas parseIndexedColor subtracts 1 and
            // reads by position.
            ColorEntry entry = target.findByIndex(index);

            return entry != null ? entry.getColor() : Color.getEmpty();
        }

        if (!"Themed".equals(nameOrIndex)) {
            // Any remaining non-numeric text other than "Themed" is treated as a system color
            // name.
            return SystemColors.lookup(nameOrIndex);
        } else {
            return ColorConverter2.parse("#ffffff");
        }
    }

    /**
     * Accepts only hex or a 1-based position: "3" reads the entry at position 2, and "0" checks
     * position -1. Names and empty input give the empty color.
     */
    public static Color parseIndexedColor(String indexedColor, ColorEntryCollection parentCollection) {
        ColorEntryCollection target = (parentCollection.getCount() > 0) ? parentCollection : defaultColors;

        Regex2 regex = new Regex2("#([a-f]|[A-F]|[0-9]){6}", 0);

        if (regex.match(indexedColor).isSuccess()) {
            return ColorConverter2.parse(indexedColor);
        }

        if (((indexedColor != null) && MessageFormatter.equalsText(indexedColor, "") != true)) {
            if (PdfHelper.isValidNumber(indexedColor)) {
                int index = IntFormatter.parseInt(indexedColor);
                return target.isExist(index - 1) ? target.get(index - 1).getColor() : Color.getEmpty();
            }
        }

        return Color.getEmpty();
    }

    /**
     * The Font is chosen in this order: the name "0" means Calibri; a known font name is looked up
     * by name; a positive Asian font id outside the excluded values, or LangID 2052, selects the
     * Asian font; otherwise the plain font id is used.
     */
    public static TextFont createFont(Char format, FontCollection fonts, float size, String text, TextLineLayout2 context) throws Exception {
        TextFont textFont = null;
        Font textFont_tmp = null;
        Font font = null;
        if ("0".equals(format.getFontName().getValue())) {
            font = fonts.findByName("Calibri");
        } else if (FontNames.isKnownFont(format.getFontName().getValue())) {
            font = fonts.findByName(format.getFontName().getValue());
        }
        else if (((format.getAsianFont().getValue() > 0) && (format.getAsianFont().getValue() != 309) && (format.getAsianFont().getValue() != 124) && (format.getAsianFont().getValue() != 7) && (format.getAsianFont().getValue() != 4) && (format.getAsianFont().getValue() != 5)) || (format.getLangID().getValue() == 2052)) {
            font = fonts.getFont(format.getAsianFont().getValue());
        } else {
            font = fonts.getFont(format.getFont().getValue());
        }

        if ((font) != null) {
            textFont = FontCatalog.getInstance().createFontWithFallback(font.getName(), size, styleFlags(format), text, context);
        } else if (((format.getFontName().getValue().length() > 0) && !"0".equals(format.getFontName().getValue()))) {
            textFont = FontCatalog.getInstance().createFontWithFallback(format.getFontName().getValue(), size, styleFlags(format), text, context);
        } else {
            textFont = FontCatalog.getInstance().createFontWithFallback("", size, styleFlags(format), text, context);
        }

        // For an embedded result with one of the three listed LangIDs and a positive
        // complex-script id, the complex-script font replaces it. An unknown id falls back to an
        // empty name rather than keeping the first result.
        if ((textFont.isEmbedded() == true) && (format.getLangID().getValue() == 1037 || format.getLangID().getValue() == 2057 || format.getLangID().getValue() == 1025) && (format.getComplexScriptFont().getValue() > 0)) {
            textFont_tmp = fonts.getFont(format.getComplexScriptFont().getValue());
            if (textFont_tmp != null) {
                textFont = FontCatalog.getInstance().createFontWithFallback(textFont_tmp.getName(), size, styleFlags(format), text, context);
            } else {
                textFont = FontCatalog.getInstance().createFontWithFallback("", size, styleFlags(format), text, context);
            }
        }

        // Case is applied only when it is not the default, so default-case text keeps whatever the
        // catalog returned.
        if (format.getCase().isDefault() != true && textFont != null) {
            textFont.setTextCase(format.getCase());
        }

        return textFont;
    }

    /**
     * Looks up the font by name first and by font id second. If the catalog's TextFont has an
     * empty font, the Asian font is tried, then the complex-script font, both without the layout
     * context.
     */
    public static TextFont createFontWithFallback(Char format, FontCollection fonts, float size, String text, TextLineLayout2 context) throws Exception {
        Font font = null;

        if ("0".equals(format.getFontName().getValue())) {
            font = fonts.findByName("Calibri");
        } else {
            font = fonts.findByName(format.getFontName().getValue());
        }

        if (font == null) {
            font = fonts.getFont(format.getFont().getValue());
        }

        TextFont textFont = FontCatalog.getInstance().createFontWithFallback((font) == null ? "" : font.getName(), size, styleFlags(format), text, context);
        if (textFont.getFont().isEmpty()) {
            TextFont asianFont = createAsianFont(format, fonts, size, text,null);
            if (asianFont != null && !asianFont.getFont().isEmpty()) {
                textFont = asianFont;
            } else {

                TextFont cf = createComplexFont(format, fonts, size, text,null);
                if (cf != null) {
                    textFont = cf;
                }
            }
        }

        // Unlike createFont, there is no null check here; it relies on the catalog always
        // returning a TextFont.
        if (format.getCase().isDefault() != true) {
            textFont.setTextCase(format.getCase());
        }

        return textFont;
    }

    public static TextFont createAsianFont(Char format, FontCollection fonts, float size, String text, TextLineLayout2 context) throws Exception {
        // Returns null when the Asian font id is not in the collection, which
        // createFontWithFallback checks for before using the result.
        Font font = fonts.getFont(format.getAsianFont().getValue());
        if (font == null) {
            return null;
        }
        return FontCatalog.getInstance().createFontWithFallback(font.getName(), size, styleFlags(format), text, context);
    }

    public static TextFont createComplexFont(Char format, FontCollection fonts, float size, String text, TextLineLayout2 context) throws Exception {
        // Returns null when the complex-script id is not in the collection; the caller then keeps
        // its earlier font.
        Font font = fonts.getFont(format.getComplexScriptFont().getValue());
        if (font == null) {
            return null;
        }
        return FontCatalog.getInstance().createFontWithFallback(font.getName(), size, styleFlags(format), text, context);
    }


    /**
     * Scales a value given in inches and rounds it to a multiple of 0.12 point.
     * @param val Input value in inches
     * @param scale The scaling factor
     * @return The scaled and rounded value in inches
     */
    static float roundToPoints(double val, double scale) {
        // The value is converted to hundredths of a point and truncated, then rounded to a
        // multiple of 12 with halves going up. For 0.0625 inch at scale 1 this gives 450,
        // remainder 6, rounded to 456, so 4.56 points, about 0.0633 inch. A negative product gives
        // a negative remainder, so it is always rounded toward zero.
        int tmpRemainder, tmpResult = (int) ((val * 72) * scale * 100);
        tmpRemainder = tmpResult % 12;
        if (tmpRemainder < 6) {
            return (float) (tmpResult - tmpRemainder) / 100 / 72;
        } else {
            return (float) (tmpResult + 12 - tmpRemainder) / 100 / 72;
        }
    }

    private static int styleFlags(Char format) {
        // Integer.MIN_VALUE and 8 both clear the style; any other value keeps only its low three
        // bits, so 13 becomes 5.
        int tmp = format.getStyle().getValue();
        switch (tmp) {
            case Integer.MIN_VALUE:
            case 8:
                tmp = 0;
                break;
            default:
                tmp = tmp & 7;
                break;
        }
        if (format.isStrikethrough()) {
            // Strikethrough sets bit 8, so style 13 with strikethrough yields 13.
            tmp = tmp | 8;
        }
        return tmp;
    }

    /**
     * A shape counts as visible when it lists no layers, when there is no page, or when none of
     * its listed indexes exist on the page. Otherwise at least one listed layer must not be
     * hidden, and also not suppressed unless bShowAllLayers is set.
     */
    public static boolean hasVisibleLayer(Shape shape, Page2 page, boolean bShowAllLayers) {
        if (MessageFormatter.equalsText(shape.getLayerMem().getLayerMember().getValue(), "")) {
            return true;
        }

        if (page == null) {
            return true; // no information available
        }
        boolean result = false;

        LayerCollection layers = parseLayers(shape.getLayerMem().getLayerMember().getValue(), page.getSheet().getLayers());
        if (layers.getCount() == 0) {
            return true; // didn't find any layer, assume visible
        }

        // display the shape if one of its layers is visible
        for (Object item : layers) {
            Layer2 layer = (Layer2) item;
            // A value of 1 marks the hidden or suppressed flag as set; any other value counts as
            // clear.
            result = layer.getHidden().getValue() != 1;
            if (!bShowAllLayers) {
                result = result && layer.getSuppressed().getValue() != 1;
            }

            // The loop stops at the first visible layer, so the result is false only when every
            // listed layer fails the test.
            if (result) {
                break;
            }
        }

        return result;
    }

    /**
     * Trims semicolons from both ends and then splits, so "1;3;" gives indexes 1 and 3. Indexes
     * the page does not have are skipped, and a repeated index is added twice.
     */
    public static LayerCollection parseLayers(String source, LayerCollection allLayers) {
        LayerCollection layers = new LayerCollection(null);

        for (String item : MessageFormatter.split(MessageFormatter.trimBoth(source, ";".toCharArray()), ';')) {
            int index = IntFormatter.parseInt(item);

            if (allLayers.isExist(index)) {
                Layer2 layer = new Layer2();

                // A new Layer2 filled by copyFrom is added instead of the page's own object.
                layer.copyFrom(allLayers.getLayer(index));

                layers.addLayer(layer);
            }
        }

        return layers;
    }
}
