package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.common.compat.ms.System.Drawing.Color;

/**
 * A reference to a colour of the theme's colour scheme (a:schemeClr) with its adjustments, in
 * 1/100000 units: getTint is the scheme slot (0 for phClr, the shape's own theme colour; 1 to 6
 * accent1 to accent6; 7 bg1; 8 bg2; 9 dk1/tx1; 10 dk2/tx2; 11 hlink; 12 folHlink; 13 lt1; 14 lt2).
 * The adjustments are those ShapeStyleResolver.resolveColor applies: getAlpha the shade,
 * getSatMod the tint, getLumMod the saturation modulation and getLumOff the lightness modulation.
 */
class SchemeColor {
    private static final String[] SLOTS = {"phClr", "accent1", "accent2", "accent3", "accent4", "accent5",
            "accent6", "bg1", "bg2", "dk1", "dk2", "hlink", "folHlink", "lt1", "lt2"};

    private final NamedNode node;
    private int tint;
    private int alpha;
    private int satMod;
    private int lumMod;
    private int lumOff;

    SchemeColor(NamedNode parent) {
        node = new NamedNode("schemeClr", parent);
    }

    NamedNode getNode() {
        return node;
    }

    int getTint() {
        return tint;
    }

    void setTint(int value) {
        tint = value;
    }

    int getColorIndex() {
        return tint;
    }

    int getAlpha() {
        return alpha;
    }

    void setAlpha(int value) {
        alpha = value;
    }

    int getSatMod() {
        return satMod;
    }

    int getLumMod() {
        return lumMod;
    }

    int getLumOff() {
        return lumOff;
    }

    /**
     * The colour the element the context rests on holds as its first colour child: an srgbClr
     * value, a sysClr lastClr, or for a schemeClr the empty colour, its slot and adjustments then
     * going into target (when given). No colour child gives the empty colour.
     */
    static Color read(ReadContext context, SchemeColor target) {
        for (org.w3c.dom.Node child = context.getCurrent().getFirstChild(); child != null; child = child.getNextSibling()) {
            if (!(child instanceof org.w3c.dom.Element)) {
                continue;
            }
            org.w3c.dom.Element color = (org.w3c.dom.Element) child;
            switch (color.getLocalName() != null ? color.getLocalName() : color.getNodeName()) {
                case "srgbClr":
                    return parseHex(color.getAttribute("val"));
                case "sysClr":
                    return parseHex(color.getAttribute("lastClr"));
                case "schemeClr":
                    if (target != null) {
                        target.readScheme(color);
                    }
                    return Color.getEmpty();
                default:
                    break;
            }
        }
        return Color.getEmpty();
    }

    /**
     * Writes a colour the way read takes it back: an explicit colour as srgbClr, else (when given)
     * the scheme colour's slot and its non-zero adjustments as schemeClr.
     */
    static void write(XmlWriter writer, Color color, SchemeColor scheme) {
        String rgb = DrawingUtils.formatColor(color);
        if (!rgb.isEmpty()) {
            writer.writeStartElement("a:srgbClr");
            writer.writeAttribute("val", rgb.substring(1));
            writer.writeEndElement();
        } else if (scheme != null) {
            writer.writeStartElement("a:schemeClr");
            writer.writeAttribute("val", SLOTS[scheme.tint]);
            writeAdjustment(writer, "a:shade", scheme.alpha);
            writeAdjustment(writer, "a:tint", scheme.satMod);
            writeAdjustment(writer, "a:satMod", scheme.lumMod);
            writeAdjustment(writer, "a:lumMod", scheme.lumOff);
            writer.writeEndElement();
        }
    }

    private static void writeAdjustment(XmlWriter writer, String name, int value) {
        if (value != 0) {
            writer.writeStartElement(name);
            writer.writeAttribute("val", value);
            writer.writeEndElement();
        }
    }

    private void readScheme(org.w3c.dom.Element color) {
        tint = Math.max(0, java.util.Arrays.asList(SLOTS).indexOf(color.getAttribute("val")));
        if ("tx1".equals(color.getAttribute("val"))) {
            tint = 9;
        } else if ("tx2".equals(color.getAttribute("val"))) {
            tint = 10;
        }
        for (org.w3c.dom.Node child = color.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof org.w3c.dom.Element && !((org.w3c.dom.Element) child).getAttribute("val").isEmpty()) {
                org.w3c.dom.Element adjustment = (org.w3c.dom.Element) child;
                int value = (int) Math.round(Double.parseDouble(adjustment.getAttribute("val")));
                switch (adjustment.getLocalName() != null ? adjustment.getLocalName() : adjustment.getNodeName()) {
                    case "shade":
                        alpha = value;
                        break;
                    case "tint":
                        satMod = value;
                        break;
                    case "satMod":
                        lumMod = value;
                        break;
                    case "lumMod":
                        lumOff = value;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private static Color parseHex(String hex) {
        if (hex == null || hex.length() != 6) {
            return Color.getEmpty();
        }
        int rgb = Integer.parseInt(hex, 16);
        return Color.fromArgb((rgb >> 16) & 0xFF, (rgb >> 8) & 0xFF, rgb & 0xFF);
    }
}
