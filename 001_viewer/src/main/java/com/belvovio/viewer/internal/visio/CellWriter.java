package com.belvovio.viewer.internal.visio;

/**
 * Writes the cells of a ShapeSheet part as Cell elements (N, V, U, F), the way the package
 * readers take them back (a cell named N is the part's getN()): the named cells in the order
 * given, or with no names given all the part's cells in name order; cells left unset and names
 * the part holds no cell for are not written.
 */
class CellWriter {
    /**
     * The XForm, XForm1D, Line and Fill names are in the format's cell order, which
     * SimpleFieldsFactory also takes as the formula tokens' cell indexes.
     */
    static final String[] XFORM = {"PinX", "PinY", "Width", "Height", "LocPinX", "LocPinY", "Angle", "FlipX", "FlipY",
            "ResizeMode"};
    static final String[] XFORM_1D = {"BeginX", "BeginY", "EndX", "EndY"};
    static final String[] PAGE = {"PageWidth", "PageHeight", "ShdwOffsetX", "ShdwOffsetY", "PageScale", "DrawingScale",
            "DrawingSizeType", "DrawingScaleType", "InhibitSnap"};
    static final String[] PRINT = {"PageLeftMargin", "PageRightMargin", "PageTopMargin", "PageBottomMargin", "ScaleX",
            "ScaleY", "PagesX", "PagesY", "CenterX", "CenterY", "OnPage", "PrintGrid", "PrintPageOrientation", "PaperKind",
            "PaperSource"};
    static final String[] LINE = {"LineWeight", "LineColor", "LinePattern", "Rounding", "EndArrowSize",
            "BeginArrow", "EndArrow", "LineCap", "BeginArrowSize", "LineColorTrans"};
    static final String[] FILL = {"FillForegnd", "FillBkgnd", "FillPattern", "ShdwForegnd", "ShdwBkgnd",
            "ShdwPattern", "FillForegndTrans", "FillBkgndTrans", "ShdwForegndTrans", "ShdwBkgndTrans"};
    static final String[] TEXT_BLOCK = {"LeftMargin", "RightMargin", "TopMargin", "BottomMargin",
            "VerticalAlign", "TextBkgnd", "DefaultTabStop", "TextDirection", "TextBkgndTrans"};

    private final Object part;
    private final XmlWriter writer;
    private final String[] names;

    CellWriter(Object part, XmlWriter writer, String... names) {
        this.part = part;
        this.writer = writer;
        this.names = names;
    }

    /**
     * The style references (as the style sheets' IDs) of a shape or style sheet: attributes, so
     * written before any child.
     */
    static void writeStyleRefs(XmlWriter writer, StyleSheet line, StyleSheet fill, StyleSheet text) {
        if (line != null) {
            writer.writeAttribute("LineStyle", line.getID());
        }
        if (fill != null) {
            writer.writeAttribute("FillStyle", fill.getID());
        }
        if (text != null) {
            writer.writeAttribute("TextStyle", text.getID());
        }
    }

    /**
     * The formatting cells of a shape: line, fill and text block, then its protection locks
     * (ShapeLocksWriter) and behaviour flags (ShapeFlagsWriter).
     */
    static void writeFormat(XmlWriter writer, Line2 line, Fill fill, TextBlock textBlock, ShapeProtection protection,
            Misc misc) throws Exception {
        new CellWriter(line, writer, LINE).write();
        new CellWriter(fill, writer, FILL).write();
        new CellWriter(textBlock, writer, TEXT_BLOCK).write();
        new ShapeLocksWriter(protection, writer).write();
        new ShapeFlagsWriter(misc, writer).writeAll();
    }

    void write() throws Exception {
        if (part == null) {
            return;
        }
        if (names.length == 0) {
            java.lang.reflect.Method[] getters = part.getClass().getMethods();
            java.util.Arrays.sort(getters, java.util.Comparator.comparing(java.lang.reflect.Method::getName));
            for (java.lang.reflect.Method getter : getters) {
                if (getter.getName().startsWith("get") && getter.getParameterCount() == 0
                        && !java.lang.reflect.Modifier.isStatic(getter.getModifiers())) {
                    writeCell(writer, getter.getName().substring(3), getter.invoke(part));
                }
            }
            return;
        }
        for (String name : names) {
            java.lang.reflect.Method getter;
            try {
                getter = part.getClass().getMethod("get" + name);
            } catch (NoSuchMethodException e) {
                continue;
            }
            writeCell(writer, name, getter.invoke(part));
        }
    }

    /**
     * One cell of any of the cell types; false for other objects and unset cells.
     */
    static boolean writeCell(XmlWriter writer, String name, Object cell) {
        String value;
        Measure ufe;
        if (cell instanceof MeasureValue) {
            MeasureValue measure = (MeasureValue) cell;
            if (measure.isDefault()) {
                return false;
            }
            value = DrawingUtils.formatDouble(measure.getValue());
            ufe = measure.getUfe();
        } else if (cell instanceof ThemableIntValue) {
            ThemableIntValue number = (ThemableIntValue) cell;
            if (number.isDefault()) {
                return false;
            }
            value = Integer.toString(number.getValue());
            ufe = number.getUfe();
        } else if (cell instanceof TypedIntValue) {
            TypedIntValue number = (TypedIntValue) cell;
            if (number.isDefault()) {
                return false;
            }
            value = Integer.toString(number.getValue());
            ufe = number.getUfe();
        } else if (cell instanceof ThemeValue) {
            ThemeValue number = (ThemeValue) cell;
            if (number.isDefault()) {
                return false;
            }
            value = Integer.toString(number.getValue());
            ufe = number.getUfe();
        } else if (cell instanceof TypedValue) {
            TypedValue number = (TypedValue) cell;
            if (number.isUndefined()) {
                return false;
            }
            value = Integer.toString(number.getValue());
            ufe = number.getUfe();
        } else if (cell instanceof StrValue) {
            StrValue text = (StrValue) cell;
            if (text.getValue() == null || text.isEmptyValue()) {
                return false;
            }
            value = text.getValue();
            ufe = text.getUfe();
        } else if (cell instanceof ValueRecord) {
            ValueRecord record = (ValueRecord) cell;
            if (record.isDefault()) {
                return false;
            }
            value = record.getVal();
            ufe = record.getUfev();
        } else {
            return false;
        }
        writeCell(writer, name, value, ufe);
        return true;
    }

    /**
     * An int cell given as its value and formula; unset when both are.
     */
    static void writeCell(XmlWriter writer, String name, Measure ufe, int value) {
        if (value != Integer.MIN_VALUE || !ufe.isDefault()) {
            writeCell(writer, name, Integer.toString(value), ufe);
        }
    }

    private static void writeCell(XmlWriter writer, String name, String value, Measure ufe) {
        writer.writeStartElement("Cell");
        writer.writeAttribute("N", name);
        writer.writeAttribute("V", value);
        String unit = DrawingUtils.byteToUnit(ufe.getUnit());
        if (!unit.isEmpty()) {
            writer.writeAttribute("U", unit);
        }
        if (!DrawingUtils.isNullOrEmpty(ufe.getFormula())) {
            writer.writeAttribute("F", ufe.getFormula());
        }
        writer.writeEndElement();
    }
}
