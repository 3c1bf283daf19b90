package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.PointF2;
import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.SizeF2;
import com.belvovio.viewer.internal.pdf.objects3.FontCatalog;
import com.belvovio.viewer.internal.pdf.objects3.PdfColor;
import com.belvovio.viewer.internal.pdf.objects3.TextElement2;
import com.belvovio.viewer.internal.pdf.objects3.TextFont;

/**
 * Walks the items of a shape's text and builds what they stand for; each item hands itself to the
 * matching apply method. This base gathers the plain characters and the current character row.
 */
class FieldTextBuilder {
    private final StringBuilder text = new StringBuilder();
    private int charIndex;
    private ShapeConverter converter;
    private double scale = 1;
    private TextFont font;
    private PdfColor color = PdfColor.black;
    /**
     * The lines applyTextRun laid out, one run a line, with their measured sizes in inches.
     */
    TextLineLayout2 lineBuilder;

    FieldTextBuilder() {
    }

    /**
     * A builder that also lays the text out for the converter's shape, at scale, in the font and
     * colour given (the shape's first character format and black when null). The dpi is the
     * resolution the text is shown at; sizes stay in inches.
     */
    FieldTextBuilder(ShapeConverter converter, float dpi, double scale, TextFont font, PdfColor color) {
        this.converter = converter;
        this.scale = scale;
        this.font = font;
        if (color != null) {
            this.color = color;
        }
        lineBuilder = new TextLineLayout2(0, 0, converter);
    }

    /**
     * Gathers the text and lays out each of its lines below the last one.
     */
    void applyTextRun(Text2 source) throws Exception {
        if (source == null) {
            return;
        }
        apply(source.getTexts());
        TextFont runFont = font != null ? font : shapeFont();
        float y = 0;
        for (String line : getText().split("\r\n|\n|\r|\u2028")) {
            float height = runFont.getLineHeight();
            lineBuilder.addRun(new TextElement2(runFont, color, PdfColor.transparent, new PointF2(0, y), line,
                    new SizeF2(runFont.getTextWidth(line), height), 0));
            y += height;
        }
    }

    /**
     * The font of the shape's first character row: its face from the document's fonts (Arial
     * when unknown, or the default face when it is not installed) and its size (12 pt when
     * unset), times the scale.
     */
    private TextFont shapeFont() {
        Shape shape = converter.getSourceShape();
        String name = "Arial";
        double size = 12 / 72.0;
        if (shape.getChars().getCount() > 0) {
            Char format = shape.getChars().getChar(0);
            Font face = shape.getDiagram() == null ? null : shape.getDiagram().getFonts().getFont(format.getFont().getValue());
            if (face != null) {
                name = face.getName();
            }
            if (!format.getSize().isDefault()) {
                size = format.getSize().getValue();
            }
        }
        return FontCatalog.getInstance().createFontWithFallback(name, (float) (size * scale), 0, getText(), null);
    }

    void apply(FormatTxtCollection items) throws Exception {
        for (Object item : items) {
            ((FormatTxt) item).accept(this);
        }
    }

    void applyShapeElement(StringTxt item) {
        text.append(item.getText());
    }

    void applyCharFormat(Cp item) {
        charIndex = item.getIX();
    }

    void applyParagraphByIndex(TypeIndexTxt item) {
        // a paragraph format switch adds no characters
    }

    void applyParagraphFormat(ParagraphReference item) {
        // a paragraph format switch adds no characters
    }

    /**
     * A field stands for the value of its row of the shape's Text Fields section (nothing when
     * the shape has no such row).
     */
    void applyField(Fld item) {
        for (Object row : item.getShape().getFields()) {
            if (((Field) row).getIX() == item.getIX()) {
                text.append(((Field) row).getValue().getVal());
            }
        }
    }

    String getText() {
        return text.toString();
    }

    int getCharIndex() {
        return charIndex;
    }
}
