package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.common.compat.ms.System.Drawing.Color;

/**
 * Writes a theme part (theme/themeN.xml) the way ThemePartReader takes it back: the theme's name,
 * its colour scheme (the twelve colour slots as sRGB colours; an empty slot is left out), its
 * font scheme (major and minor typefaces) and its theme scheme id.
 */
class ImageRecordWriter {
    private static final String A = "http://schemas.openxmlformats.org/drawingml/2006/main";
    private static final String VT = "http://schemas.microsoft.com/office/visio/2012/theme";

    private final ThemeModel theme;

    ImageRecordWriter(ThemeModel theme) {
        this.theme = theme;
    }

    void writeImage(XmlWriter writer) {
        writer.writeStartElement("a:theme");
        writer.writeAttribute("xmlns:a", A);
        writer.writeAttribute("xmlns:vt", VT);
        writer.writeAttribute("name", theme.getName() == null ? "" : theme.getName());
        writer.writeStartElement("a:themeElements");
        writeColorScheme(writer, theme.getColorScheme());
        writeFontScheme(writer, theme.getFontScheme());
        writer.writeEndElement();
        writer.writeStartElement("a:extLst");
        writer.writeStartElement("a:ext");
        writer.writeStartElement("vt:themeScheme");
        writer.writeStartElement("vt:schemeID");
        writer.writeAttribute("schemeEnum", theme.getThemeIndex());
        writer.writeEndElement();
        writer.writeEndElement();
        writer.writeEndElement();
        writer.writeEndElement();
        writer.writeEndElement();
    }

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
        writer.writeEndElement();
    }

    private static void writeColor(XmlWriter writer, String slot, Color color) {
        String rgb = DrawingUtils.formatColor(color);
        if (rgb.isEmpty()) {
            return;
        }
        writer.writeStartElement(slot);
        writer.writeStartElement("a:srgbClr");
        writer.writeAttribute("val", rgb.substring(1));
        writer.writeEndElement();
        writer.writeEndElement();
    }

    private static void writeFontScheme(XmlWriter writer, PathData scheme) {
        writer.writeStartElement("a:fontScheme");
        writer.writeAttribute("name", scheme.getName());
        writeFont(writer, "a:majorFont", scheme.getMajorFont());
        writeFont(writer, "a:minorFont", scheme.getMinorFont());
        writer.writeEndElement();
    }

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
}
