/*
 * Serializes a ThemeModel into a DrawingML theme document through an XmlWriter. writeImage opens
 * a:theme with its two namespace declarations, writes the colour, font and format schemes inside
 * a:themeElements, and then writes an extLst carrying the theme's scheme id. Each helper closes
 * every element it opens, so the writer's nesting stays balanced only while each writeStartElement
 * has its matching writeEndElement in the same method. Colours pass through writeColor, which
 * drops a slot that has neither a colour nor a scheme colour, and a scheme id of Integer.MIN_VALUE
 * is left out. The only state is the theme given to the constructor; every helper except
 * writeFormatScheme is static and works only from its arguments.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.common.compat.ms.System.Drawing.Color;

/**
 * Writes a theme part (theme/themeN.xml) the way ThemePartReader takes it back: the theme's name,
 * its colour scheme (the twelve colour slots as sRGB colours, an empty slot left out; the
 * background, scheme id and variation colour schemes), its font scheme (major and minor typefaces,
 * scheme id), its format scheme (fill, line, effect and background fill style lists) with the
 * extensions in its extLst (the connector scheme, the line, font and fill style extensions and
 * the variation style schemes), and its theme scheme id.
 */
class ImageRecordWriter {
    /**
     * Bound to the "a" prefix on the root element; every DrawingML element below is written with
     * that prefix.
     */
    private static final String A = "http://schemas.openxmlformats.org/drawingml/2006/main";
    /**
     * Bound to the "vt" prefix, which the extension elements inside the extLst blocks use.
     */
    private static final String VT = "http://schemas.microsoft.com/office/visio/2012/theme";

    /**
     * The model read by writeImage; nothing in this class changes it.
     */
    private final ThemeModel theme;

    ImageRecordWriter(ThemeModel theme) {
        this.theme = theme;
    }

    /**
     * Writes the whole theme as one a:theme element at the writer's current position.
     */
    void writeImage(XmlWriter writer) {
        writer.writeStartElement("a:theme");
        writer.writeAttribute("xmlns:a", A);
        writer.writeAttribute("xmlns:vt", VT);
        // A null theme name still produces the name attribute, with the empty string as its value.
        writer.writeAttribute("name", theme.getName() == null ? "" : theme.getName());
        writer.writeStartElement("a:themeElements");
        writeColorScheme(writer, theme.getColorScheme());
        writeFontScheme(writer, theme.getFontScheme());
        writeFormatScheme(writer);
        // Closes a:themeElements, so the theme-level extLst becomes its sibling and not its child.
        writer.writeEndElement();
        writer.writeStartElement("a:extLst");
        writer.writeStartElement("a:ext");
        writer.writeStartElement("vt:themeScheme");
        writer.writeStartElement("vt:schemeID");
        // Unlike writeSchemeId, this has no Integer.MIN_VALUE check, so the theme scheme id is
        // always written.
        writer.writeAttribute("schemeEnum", theme.getThemeIndex());
        // These five calls close, in order, vt:schemeID, vt:themeScheme, a:ext, a:extLst and
        // a:theme.
        writer.writeEndElement();
        writer.writeEndElement();
        writer.writeEndElement();
        writer.writeEndElement();
        writer.writeEndElement();
    }

    /**
     * Slots go out in a fixed order: dk1, lt1, dk2, lt2, accent1 to accent6, hlink, folHlink. Each
     * slot is skipped when empty, so a scheme with only dark1 set yields a single a:dk1 child.
     */
    private static void writeColorScheme(XmlWriter writer, ThemeColorScheme scheme) {
        writer.writeStartElement("a:clrScheme");
        writer.writeAttribute("name", scheme.getName());
        writeColor(writer, "a:dk1", scheme.getDark1());
        writeColor(writer, "a:lt1", scheme.getLight1());
        writeColor(writer, "a:dk2", scheme.getDark2());
        writeColor(writer, "a:lt2", scheme.getLight2());
        writeColor(writer, "a:accent1", scheme.getAccent1());
        writeColor(writer, "a:accent2", scheme.getAccent2());
        writeColor(writer, "a:accent3", scheme.getAccent3());
        writeColor(writer, "a:accent4", scheme.getAccent4());
        writeColor(writer, "a:accent5", scheme.getAccent5());
        writeColor(writer, "a:accent6", scheme.getAccent6());
        writeColor(writer, "a:hlink", scheme.getHyperlink());
        writeColor(writer, "a:folHlink", scheme.getFollowedHyperlink());
        // The extLst is always written. With no scheme id and no variations, it holds one a:ext
        // containing only an empty vt:variationClrSchemeLst, plus vt:bkgnd if the background
        // colour is set.
        writer.writeStartElement("a:extLst");
        // The scheme id gets its own a:ext, placed before the a:ext that carries the background
        // and the variations.
        writeSchemeId(writer, scheme.getSchemeIndex());
        writer.writeStartElement("a:ext");
        writeColor(writer, "vt:bkgnd", scheme.getBackground());
        writer.writeStartElement("vt:variationClrSchemeLst");
        // A count of zero leaves the list element empty. Each variation writes up to seven
        // colours, and any empty one is skipped individually.
        for (int i = 0; i < scheme.getVariationColorSchemes().getCount(); i++) {
            VariationColorScheme variation = scheme.getVariationColorSchemes().getItem(i);
            writer.writeStartElement("vt:variationClrScheme");
            writeColor(writer, "vt:varColor1", variation.getVariationColor1());
            writeColor(writer, "vt:varColor2", variation.getVariationColor2());
            writeColor(writer, "vt:varColor3", variation.getVariationColor3());
            writeColor(writer, "vt:varColor4", variation.getVariationColor4());
            writeColor(writer, "vt:varColor5", variation.getVariationColor5());
            writeColor(writer, "vt:varColor6", variation.getVariationColor6());
            writeColor(writer, "vt:varColor7", variation.getVariationColor7());
            writer.writeEndElement();
        }
        // Closes vt:variationClrSchemeLst, a:ext, a:extLst and a:clrScheme.
        writer.writeEndElement();
        writer.writeEndElement();
        writer.writeEndElement();
        writer.writeEndElement();
    }

    /**
     * Passes no scheme colour, so the element appears only when formatColor gives non-empty text.
     */
    private static void writeColor(XmlWriter writer, String slot, Color color) {
        writeColor(writer, slot, color, null);
    }

    /**
     * An element holding the colour (see SchemeColor.write); left out when it has neither an
     * explicit colour nor a scheme colour.
     */
    private static void writeColor(XmlWriter writer, String name, Color color, SchemeColor scheme) {
        // The check runs before the start element, so a skipped slot leaves no empty element
        // behind.
        if (scheme == null && DrawingUtils.formatColor(color).isEmpty()) {
            return;
        }
        writer.writeStartElement(name);
        SchemeColor.write(writer, color, scheme);
        writer.writeEndElement();
    }

    /**
     * A scheme id extension (vt:schemeID), left out when the scheme has none.
     */
    private static void writeSchemeId(XmlWriter writer, int schemeEnum) {
        // Integer.MIN_VALUE marks "no id". Any other value is written, including zero: 0 gives
        // a:ext/vt:schemeID with schemeEnum="0".
        if (schemeEnum == Integer.MIN_VALUE) {
            return;
        }
        // Opens its own a:ext, so the caller must already have opened an a:extLst.
        writer.writeStartElement("a:ext");
        writer.writeStartElement("vt:schemeID");
        writer.writeAttribute("schemeEnum", schemeEnum);
        writer.writeEndElement();
        writer.writeEndElement();
    }

    /**
     * Both fonts and the extLst are always written. When the scheme id is absent, the extLst is
     * left empty.
     */
    private static void writeFontScheme(XmlWriter writer, PathData scheme) {
        writer.writeStartElement("a:fontScheme");
        writer.writeAttribute("name", scheme.getName());
        writeFont(writer, "a:majorFont", scheme.getMajorFont());
        writeFont(writer, "a:minorFont", scheme.getMinorFont());
        writer.writeStartElement("a:extLst");
        writeSchemeId(writer, scheme.getSchemeId());
        writer.writeEndElement();
        writer.writeEndElement();
    }

    /**
     * Each font set always gets all three typeface children, latin, ea and cs, in that order; no
     * omission rule applies.
     */
    private static void writeFont(XmlWriter writer, String name, PathData.FontSet font) {
        writer.writeStartElement(name);
        writeTypeface(writer, "a:latin", font.getLatinFont());
        writeTypeface(writer, "a:ea", font.getAsianFont());
        writeTypeface(writer, "a:cs", font.getComplexFont());
        writer.writeEndElement();
    }

    private static void writeTypeface(XmlWriter writer, String name, String typeface) {
        writer.writeStartElement(name);
        writer.writeAttribute("typeface", typeface);
        writer.writeEndElement();
    }

    /**
     * The format scheme; its extLst holds the connector scheme and the theme's style extensions.
     */
    private void writeFormatScheme(XmlWriter writer) {
        // The format scheme and the connector scheme both go through writeStyleLists, so both
        // carry the same four lists.
        writer.writeStartElement("a:fmtScheme");
        writeStyleLists(writer, theme.getFormatScheme());
        // The extLst holds five a:ext children in a fixed order: connector scheme, line styles,
        // font styles, variation style schemes and fill styles.
        writer.writeStartElement("a:extLst");
        writer.writeStartElement("a:ext");
        writer.writeStartElement("vt:fmtConnectorScheme");
        writeStyleLists(writer, theme.getConnectorScheme());
        writer.writeEndElement();
        writer.writeEndElement();
        writer.writeStartElement("a:ext");
        writer.writeStartElement("vt:lineStyles");
        writeLineStyles(writer, theme.getLineStyles().getSchemeLineStyles());
        writeLineStyles(writer, theme.getLineStyles().getConnectorLineStyles());
        writer.writeEndElement();
        writer.writeEndElement();
        writer.writeStartElement("a:ext");
        writer.writeStartElement("vt:fontStylesGroup");
        writeFontStyles(writer, theme.getFontStyles().getShapeFontStyles());
        writeFontStyles(writer, theme.getFontStyles().getConnectorFontStyles());
        writer.writeEndElement();
        writer.writeEndElement();
        writer.writeStartElement("a:ext");
        // No wrapper element is opened here, because writeVariationStyles opens its own
        // vt:variationStyleSchemeLst.
        writeVariationStyles(writer, theme.getVariationStyleSchemes());
        writer.writeEndElement();
        writer.writeStartElement("a:ext");
        writer.writeStartElement("vt:fillStyles");
        writeFillPatterns(writer, "vt:fmtSchemeFillStyles", theme.getFillStyles().getSchemeFillStyles());
        writeFillPatterns(writer, "vt:fmtConnectorSchemeFillStyles", theme.getFillStyles().getConnectorFillStyles());
        writer.writeEndElement();
        writer.writeEndElement();
        // Closes a:extLst and then a:fmtScheme.
        writer.writeEndElement();
        writer.writeEndElement();
    }

    /**
     * The scheme's name and its fill, line, effect and background fill style lists.
     */
    private static void writeStyleLists(XmlWriter writer, FormatScheme scheme) {
        // The name attribute belongs to the element the caller just opened (a:fmtScheme or
        // vt:fmtConnectorScheme), so it is written before any child.
        writer.writeAttribute("name", scheme.getName());
        writeFills(writer, scheme.getFillStyleList());
        writer.writeStartElement("a:lnStyleLst");
        for (int i = 0; i < scheme.getLineStyleList().getCount(); i++) {
            LineStyle line = scheme.getLineStyleList().getStyle(i);
            writer.writeStartElement("a:ln");
            // The width is written as the model holds it, without formatDouble.
            writer.writeAttribute("w", line.getWidth());
            // If the line has neither a colour nor a scheme colour, a:ln gets no fill child at
            // all.
            writeColor(writer, "a:solidFill", line.getLineFormat().getColor(), line.getLineFormat().getFillEncoder());
            // a:prstDash is added only for a non-empty dash value.
            if (!line.getDash().isEmpty()) {
                writer.writeStartElement("a:prstDash");
                writer.writeAttribute("val", line.getDash());
                writer.writeEndElement();
            }
            writer.writeEndElement();
        }
        writer.writeEndElement();
        writer.writeStartElement("a:effectStyleLst");
        for (int i = 0; i < scheme.getEffectStyleList().getCount(); i++) {
            // Every entry writes a:effectStyle/a:effectLst even when the shadow is null, which
            // keeps the effect count intact. A null shadow gives an empty a:effectLst.
            OuterShadowEffect shadow = scheme.getEffectStyleList().getEffectStyleAt(i).getEffectStyle();
            writer.writeStartElement("a:effectStyle");
            writer.writeStartElement("a:effectLst");
            if (shadow != null) {
                writer.writeStartElement("a:outerShdw");
                writer.writeAttribute("blurRad", DrawingUtils.formatDouble(shadow.getBlur()));
                writer.writeAttribute("dist", DrawingUtils.formatDouble(shadow.getDistance()));
                // Only the angle is scaled, into sixty-thousandths of a degree: 45 becomes
                // 2700000. blurRad and dist are formatted unscaled.
                writer.writeAttribute("dir", DrawingUtils.formatDouble(shadow.getAngle() * 60000));
                SchemeColor.write(writer, shadow.getColor(), shadow.getColorStyle());
                writer.writeEndElement();
            }
            writer.writeEndElement();
            writer.writeEndElement();
        }
        writer.writeEndElement();
        // The background fill list comes last and is written by the same code as the fill list.
        writeFills(writer, scheme.getBgFillStyleList());
    }

    /**
     * The element name comes from the list's node with an "a:" prefix, so one method serves both
     * fill lists.
     */
    private static void writeFills(XmlWriter writer, FillStyleList list) {
        writer.writeStartElement("a:" + list.getNode().getName());
        for (int i = 0; i < list.getCount(); i++) {
            FillBase fill = list.getFillAt(i);
            // Chosen by runtime type. Anything that is not a solid, gradient or pattern fill, a
            // null entry included, becomes a:noFill.
            if (fill instanceof SolidFillElement) {
                SolidFillElement solid = (SolidFillElement) fill;
                // A solid fill with neither colour nor scheme colour is dropped, so the list then
                // has one entry fewer than the model.
                writeColor(writer, "a:solidFill", solid.getColor(), solid.getFillEncoder());
            } else if (fill instanceof GradientFillElement) {
                GradientFillElement gradient = (GradientFillElement) fill;
                writer.writeStartElement("a:gradFill");
                writer.writeStartElement("a:gsLst");
                // Stops are written in iteration order, each with its position unchanged and its
                // colour.
                for (ShapeStyle stop : gradient.getStops()) {
                    writer.writeStartElement("a:gs");
                    writer.writeAttribute("pos", stop.getPosition());
                    SchemeColor.write(writer, stop.getColor(), stop.getProperties());
                    writer.writeEndElement();
                }
                writer.writeEndElement();
                // a:lin appears only when getWidth() is non-null; its ang comes from that value.
                if (gradient.getWidth() != null) {
                    writer.writeStartElement("a:lin");
                    writer.writeAttribute("ang", gradient.getWidth().getValue());
                    writer.writeEndElement();
                }
                writer.writeEndElement();
            } else if (fill instanceof PatternFillGroup) {
                PatternFillGroup pattern = (PatternFillGroup) fill;
                writer.writeStartElement("a:pattFill");
                // The preset is always written, while each of the two pattern colours can be
                // omitted on its own.
                writer.writeAttribute("prst", pattern.getPreset());
                writeColor(writer, "a:fgClr", pattern.getForeColor(), pattern.getForeColorStyle());
                writeColor(writer, "a:bgClr", pattern.getBackColor(), pattern.getBackColorStyle());
                writer.writeEndElement();
            } else {
                writer.writeStartElement("a:noFill");
                writer.writeEndElement();
            }
        }
        writer.writeEndElement();
    }

    /**
     * Each entry becomes vt:lineStyle/vt:lineEx with seven attributes. Only rounding passes
     * through formatDouble; the other six are written as the model holds them.
     */
    private static void writeLineStyles(XmlWriter writer, PathSegment3 list) {
        writer.writeStartElement("vt:" + list.getNode().getName());
        for (int i = 0; i < list.getCount(); i++) {
            LineStyleEntry.LineEx line = list.getItem(i).getLineProperties();
            writer.writeStartElement("vt:lineStyle");
            writer.writeStartElement("vt:lineEx");
            writer.writeAttribute("rndg", DrawingUtils.formatDouble(line.getRounding()));
            writer.writeAttribute("cap", line.getLineCap());
            writer.writeAttribute("start", line.getBeginArrow());
            writer.writeAttribute("startSize", line.getBeginArrowSize());
            writer.writeAttribute("end", line.getEndArrow());
            writer.writeAttribute("endSize", line.getEndArrowSize());
            writer.writeAttribute("pattern", line.getPattern());
            writer.writeEndElement();
            writer.writeEndElement();
        }
        writer.writeEndElement();
    }

    /**
     * Each style yields a vt:fontProps even when its colour is skipped, which keeps the entry
     * count.
     */
    private static void writeFontStyles(XmlWriter writer, FontStylesLoaderBase list) {
        writer.writeStartElement("vt:" + list.getNode().getName());
        for (int i = 0; i < list.getCount(); i++) {
            FontProps style = list.getItem(i);
            writer.writeStartElement("vt:fontProps");
            writeColor(writer, "vt:color", style.getColor(), style.getFontProps());
            writer.writeEndElement();
        }
        writer.writeEndElement();
    }

    /**
     * The outer loop writes one element per scheme with its embellishment. The inner loop maps the
     * first to fourth values to fillIdx, lineIdx, effectIdx and fontIdx.
     */
    private static void writeVariationStyles(XmlWriter writer, VariationStyleSchemeList list) {
        writer.writeStartElement("vt:variationStyleSchemeLst");
        for (int i = 0; i < list.getCount(); i++) {
            VariationStyles scheme = list.getItem(i);
            writer.writeStartElement("vt:variationStyleScheme");
            writer.writeAttribute("embellishment", scheme.getVariation());
            for (int j = 0; j < scheme.getStyleList().getCount(); j++) {
                StyleRef style = scheme.getStyleList().getItem(j);
                writer.writeStartElement("vt:varStyle");
                writer.writeAttribute("fillIdx", style.getFirstValue());
                writer.writeAttribute("lineIdx", style.getSecondValue());
                writer.writeAttribute("effectIdx", style.getThirdValue());
                writer.writeAttribute("fontIdx", style.getFourthValue());
                writer.writeEndElement();
            }
            writer.writeEndElement();
        }
        writer.writeEndElement();
    }

    /**
     * Writes one vt:fillProps per value, in list order. An empty list still produces the named
     * element, with no children.
     */
    private static void writeFillPatterns(XmlWriter writer, String name, java.util.List<ThemableIntValue> patterns) {
        writer.writeStartElement(name);
        for (ThemableIntValue pattern : patterns) {
            writer.writeStartElement("vt:fillProps");
            writer.writeAttribute("pattern", pattern.getValue());
            writer.writeEndElement();
        }
        writer.writeEndElement();
    }
}
