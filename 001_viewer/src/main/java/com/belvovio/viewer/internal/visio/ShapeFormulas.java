/*
 * Evaluates a shape's formula cells and writes the results back into the shape, using the master
 * shape's formulas when the shape has no rows of its own or a cell's text is Inh. It also answers
 * glue, connection and dependency queries about one target shape on its page. Each apply method
 * builds its own FormulaEvaluator over the given ConnectorContext and calls markDirty or
 * markTextDirty on that context after it changes sizes. The text-size helpers lay the shape's text
 * out with FieldTextBuilder and add up line sizes plus margins. The query methods start from
 * targetShape, which the constructor sets, find its page by walking up parent nodes, and scan that
 * page's Connects rows for matching sheets and cells.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.common.compat.ms.System.Drawing.Color;

import com.belvovio.viewer.internal.visio.runtime.system.MessageFormatter;
import com.belvovio.viewer.internal.visio.runtime.system.collections.IndexFinder;
import com.belvovio.viewer.internal.visio.runtime.system.IntFormatter;
import com.belvovio.viewer.internal.pdf.objects3.ArrayHelper2;
import com.belvovio.viewer.internal.pdf.objects3.PdfHelper;
import com.belvovio.viewer.internal.pdf.objects3.TextElement2;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds one target shape for the page-level queries and the connector updates. The apply methods
 * take the shape to work on as an argument, so they can also be run on shapes other than the
 * target.
 */
class ShapeFormulas {
    /**
     * Read by every query method, by getShapeCollection, by the connector updates, and by
     * applyGeometryFormulas when it resets the context's current shape. The private no-argument
     * constructor leaves it null.
     */
    private Shape targetShape;

    private ShapeFormulas() {
    }

    /**
     * A null shape is accepted here, but any later method that reads targetShape will then throw.
     */
    public ShapeFormulas(Shape shape) {
        this.targetShape = shape;
    }

    /**
     * The first block evaluates each XForm cell that has its own non-default formula. The second
     * block handles cells whose text is exactly Inh by evaluating the master's formula for that
     * cell. In every call the cell's current value is passed as the fallback. Width is processed
     * before height, and both come before the pin, angle and flip cells. The flip cells are
     * truncated to int.
     */
    public void applyFormulas(Shape shape, ConnectorContext connectorContext) throws Exception {
        FormulaEvaluator formulaEvaluator = new FormulaEvaluator(connectorContext);
        if (shape != null) {
            if (!shape.getXForm().getWidthCell().getUfe().isDefault()) {
                // TEXTWIDTH means the width follows the laid-out text, so it is routed to
                // applyTextWidthFormula instead of being evaluated as a number. The index found
                // here tells that method where the call starts in the formula text.
                int indexOf = shape.getXForm().getWidthCell().getUfe().getText().indexOf("TEXTWIDTH");
                // The master is searched only when the shape's own width formula has no TEXTWIDTH.
                if (indexOf == -1 && shape.getMasterShape() != null) {
                    indexOf = shape.getMasterShape().getXForm().getWidthCell().getUfe().getText().indexOf("TEXTWIDTH");
                    // The master's width formula text replaces this shape's only when the master's
                    // text contains TEXTWIDTH. The index read above was taken from that same text,
                    // so it stays valid after the copy.
                    if (indexOf != -1) {
                        shape.getXForm().getWidthCell().getUfe().setText(shape.getMasterShape().getXForm().getWidthCell().getUfe().getText());
                    }
                }
                if (indexOf != -1) {
                    applyTextWidthFormula(shape, indexOf, connectorContext);
                } else {
                    // A plain width formula is evaluated as a number. The context is marked dirty
                    // because the width changed.
                    shape.getXForm().getWidthCell().setValue(formulaEvaluator.evaluateNumber(shape.getXForm().getWidthCell().getUfe(), shape.getXForm().getWidthCell().getValue()));
                    connectorContext.markDirty();
                }
            }
            if (!shape.getXForm().getHeightCell().getUfe().isDefault()) {
                // Height follows the same pattern with TEXTHEIGHT, but unlike width it never looks
                // at the master's formula text.
                int indexOf2 = shape.getXForm().getHeightCell().getUfe().getText().indexOf("TEXTHEIGHT");
                if (indexOf2 != -1) {
                    applyTextHeightFormula(shape, indexOf2, connectorContext);
                } else {
                    shape.getXForm().getHeightCell().setValue(formulaEvaluator.evaluateNumber(shape.getXForm().getHeightCell().getUfe(), shape.getXForm().getHeightCell().getValue()));
                    connectorContext.markDirty();
                }
            }
            if (!shape.getXForm().getPinXCell().getUfe().isDefault()) {
                // Pin, angle and flip cells do not mark the context dirty, even when their values
                // change.
                shape.getXForm().getPinXCell().setValue(formulaEvaluator.evaluateNumber(shape.getXForm().getPinXCell().getUfe(), shape.getXForm().getPinXCell().getValue()));
            }
            if (!shape.getXForm().getPinYCell().getUfe().isDefault()) {
                shape.getXForm().getPinYCell().setValue(formulaEvaluator.evaluateNumber(shape.getXForm().getPinYCell().getUfe(), shape.getXForm().getPinYCell().getValue()));
            }
            if (!shape.getXForm().getAngleCell().getUfe().isDefault()) {
                shape.getXForm().getAngleCell().setValue(formulaEvaluator.evaluateNumber(shape.getXForm().getAngleCell().getUfe(), shape.getXForm().getAngleCell().getValue()));
            }
            if (!shape.getXForm().getFlipXCell().getUfe().isDefault()) {
                shape.getXForm().getFlipXCell().setValue((int) formulaEvaluator.evaluateNumber(shape.getXForm().getFlipXCell().getUfe(), shape.getXForm().getFlipXCell().getValue()));
            }
            if (!shape.getXForm().getFlipYCell().getUfe().isDefault()) {
                shape.getXForm().getFlipYCell().setValue((int) formulaEvaluator.evaluateNumber(shape.getXForm().getFlipYCell().getUfe(), shape.getXForm().getFlipYCell().getValue()));
            }
        }
        if (shape != null) {
            // This branch reads getMasterShape() with no null check. It therefore expects that any
            // shape with a cell whose text is Inh has a master.
            if ("Inh".equals(shape.getXForm().getWidthCell().getUfe().getText())) {
                shape.getXForm().getWidthCell().setValue(formulaEvaluator.evaluateNumber(shape.getMasterShape().getXForm().getWidthCell().getUfe(), shape.getXForm().getWidthCell().getValue()));
            }
            if ("Inh".equals(shape.getXForm().getHeightCell().getUfe().getText())) {
                shape.getXForm().getHeightCell().setValue(formulaEvaluator.evaluateNumber(shape.getMasterShape().getXForm().getHeightCell().getUfe(), shape.getXForm().getHeightCell().getValue()));
            }
            // Called on every non-null shape, even when no Inh cell was found.
            connectorContext.markDirty();
            if ("Inh".equals(shape.getXForm().getPinXCell().getUfe().getText())) {
                shape.getXForm().getPinXCell().setValue(formulaEvaluator.evaluateNumber(shape.getMasterShape().getXForm().getPinXCell().getUfe(), shape.getXForm().getPinXCell().getValue()));
            }
            if ("Inh".equals(shape.getXForm().getPinYCell().getUfe().getText())) {
                shape.getXForm().getPinYCell().setValue(formulaEvaluator.evaluateNumber(shape.getMasterShape().getXForm().getPinYCell().getUfe(), shape.getXForm().getPinYCell().getValue()));
            }
            if ("Inh".equals(shape.getXForm().getAngleCell().getUfe().getText())) {
                shape.getXForm().getAngleCell().setValue(formulaEvaluator.evaluateNumber(shape.getMasterShape().getXForm().getAngleCell().getUfe(), shape.getXForm().getAngleCell().getValue()));
            }
            if ("Inh".equals(shape.getXForm().getFlipXCell().getUfe().getText())) {
                shape.getXForm().getFlipXCell().setValue((int) formulaEvaluator.evaluateNumber(shape.getMasterShape().getXForm().getFlipXCell().getUfe(), shape.getXForm().getFlipXCell().getValue()));
            }
            if ("Inh".equals(shape.getXForm().getFlipYCell().getUfe().getText())) {
                shape.getXForm().getFlipYCell().setValue((int) formulaEvaluator.evaluateNumber(shape.getMasterShape().getXForm().getFlipYCell().getUfe(), shape.getXForm().getFlipYCell().getValue()));
            }
        }
    }

    /**
     * Parameter i is the position of TEXTWIDTH in the width formula. The argument list after it
     * decides whether the width is recomputed. Bare TheText, or TheText with a second argument,
     * recompute it. So does Sheet.<n>!TheText when n is numeric and the shape has a page. Any
     * other argument list leaves the width as it is. In every recomputing branch, the text
     * measured is that of the shape itself.
     */
    public void applyTextWidthFormula(Shape shape, int i, ConnectorContext connectorContext) throws Exception {
        ShapeConverter shapeConverter = new ShapeConverter(shape, shape.getPage(), false);
        // The end index is (i + length) - i, which equals the length, so the substring runs from
        // TEXTWIDTH to the end of the formula. For example, with "2*TEXTWIDTH(TheText)" and i = 2,
        // the substring is "TEXTWIDTH(TheText)".
        String substring = shape.getXForm().getWidthCell().getUfe().getText().substring(i, (i + shape.getXForm().getWidthCell().getUfe().getText().length()) - i);
        // TEXTWIDTH is nine characters long, so index 9 is the character right after it. Only a
        // call written with an opening parenthesis there is handled.
        if ("(".equals(substring.substring(9, 10))) {
            int findClosingParen = FormulaEvaluator.findClosingParen(substring, 9);
            // The arguments lie between index 10 and the matching parenthesis, and they are split
            // on commas. For "TEXTWIDTH(TheText,1)" this gives "TheText" and "1". A single
            // "TheText" gives a one-element array.
            String[] split = MessageFormatter.split(substring.substring(10, 10 + (findClosingParen - 10)), ',');
            if (split.length == 2 && split[0].indexOf("TheText") != -1) {
                if (split[0].startsWith("Sheet.")) {
                    // Removing the six characters of "Sheet." and cutting at '!' leaves the sheet
                    // id. For example, "Sheet.14!TheText" gives "14".
                    String substring2 = split[0].substring(6);
                    if (substring2.indexOf("!") != -1) {
                        String substring3 = substring2.substring(0, 0 + substring2.indexOf("!"));
                        if (PdfHelper.isValidNumber(substring3)) {
                            int sheetId = (int) PdfHelper.parseInvariantDouble(substring3);
                            if (shape.getPage() != null) {
                                shape.getPage().getShapes().getShapeIncludingChild(sheetId);
                                setTextWidth(shapeConverter, shape);
                                connectorContext.markDirty();
                            }
                        }
                    }
                } else if ("TheText".equals(split[0])) {
                    setTextWidth(shapeConverter, shape);
                    connectorContext.markDirty();
                }
            } else if (split.length == 1 && "TheText".equals(split[0])) {
                setTextWidth(shapeConverter, shape);
                connectorContext.markDirty();
            }
        }
    }

    /**
     * The width starts as the left margin plus the top margin plus 0.025. A margin that is not set
     * counts as 0.055555556. A margin that is set is divided by the converter's page ratio. The
     * widths of the laid-out lines are then added to this start value.
     */
    public void setTextWidth(ShapeConverter shapeConverter, Shape shape) throws Exception {
        float f;
        float f2;
        int i = 0;
        TextBlock textInfo = shapeConverter.getTextInfo();
        if (!textInfo.getMarginLeft().isDefault()) {
            f = ((float) textInfo.getMarginLeft().getValue()) / shapeConverter.getPageRatio();
        } else {
            f = 0.055555556f;
        }
        if (!textInfo.getMarginTop().isDefault()) {
            f2 = ((float) textInfo.getMarginTop().getValue()) / shapeConverter.getPageRatio();
        } else {
            f2 = 0.055555556f;
        }
        shape.getXForm().getWidthCell().setValue(f + f2 + 0.025f);
        // The text is laid out with the converter's settings so that the width comes from the
        // lines as they would be drawn, not from a character count.
        FieldTextBuilder fieldTextBuilder = new FieldTextBuilder(shapeConverter, 96.0f, 1.0d, null, null);
        fieldTextBuilder.applyTextRun(shapeConverter.getTextBlock2());
        String plainText = shapeConverter.getTextBlock2().getTextSource().getText();
        String str = "";
        String str2 = "";
        String str3 = "";
        if (plainText.indexOf('\n') != -1) {
            String[] split = MessageFormatter.split(plainText, '\n');
            int i2 = 1;
            for (String str4 : split) {
                // The comparison is strict, so when two lines tie for length, the first one wins.
                if (str4.length() > str.length()) {
                    str = str4;
                }
            }
            for (int i3 = 0; i3 < fieldTextBuilder.lineBuilder.getLines().getCount(); i3++) {
                TextElement2 lineAt = fieldTextBuilder.lineBuilder.getLines().getLineAt(i3);
                // For laid-out lines too, the first of equally long lines sets the start index i.
                if (lineAt.getText().length() > str2.length()) {
                    str2 = lineAt.getText();
                    i = i3;
                }
            }
            for (int i4 = i; i4 < fieldTextBuilder.lineBuilder.getLines().getCount(); i4++) {
                TextElement2 lineAt2 = fieldTextBuilder.lineBuilder.getLines().getLineAt(i4);
                str3 = str3 + lineAt2.getText();
                if (str.length() > 0 && str3.length() > str.length()) {
                    // Returns at once, so the line that made the joined text too long adds no
                    // width.
                    return;
                }
                shape.getXForm().getWidthCell().setValue(shape.getXForm().getWidthCell().getValue() + lineAt2.getSize().getWidth());
            }
            return;
        }
        // Without a newline, str stays empty and the length check can never return early. So the
        // width of every laid-out line is added.
        Iterator it = fieldTextBuilder.lineBuilder.getLines().iterator();
        while (it.hasNext()) {
            TextElement2 textElement2 = (TextElement2) it.next();
            str3 = str3 + textElement2.getText();
            if (str.length() > 0 && str3.length() > str.length()) {
                return;
            }
            shape.getXForm().getWidthCell().setValue(shape.getXForm().getWidthCell().getValue() + textElement2.getSize().getWidth());
        }
    }

    /**
     * This works like applyTextWidthFormula. TEXTHEIGHT is ten characters, so the '(' is expected
     * at index 10 and the arguments start at 11. Only two-argument forms are handled, so a bare
     * TEXTHEIGHT(TheText) leaves the height unchanged.
     */
    public void applyTextHeightFormula(Shape shape, int i, ConnectorContext connectorContext) throws Exception {
        String substring = shape.getXForm().getHeightCell().getUfe().getText().substring(i, (i + shape.getXForm().getHeightCell().getUfe().getText().length()) - i);
        if ("(".equals(substring.substring(10, 11))) {
            int findClosingParen = FormulaEvaluator.findClosingParen(substring, 10);
            String[] split = MessageFormatter.split(substring.substring(11, 11 + (findClosingParen - 11)), ',');
            if (split.length == 2 && split[0].indexOf("TheText") != -1) {
                if (split[0].startsWith("Sheet.")) {
                    String substring2 = split[0].substring(6);
                    if (substring2.indexOf("!") != -1) {
                        String substring3 = substring2.substring(0, 0 + substring2.indexOf("!"));
                        if (PdfHelper.isValidNumber(substring3)) {
                            int sheetId = (int) PdfHelper.parseInvariantDouble(substring3);
                            if (shape.getPage() != null) {
                                // Here the text measured is that of the referenced sheet, while
                                // the height is still written to this shape.
                                Shape shapeIncludingChild = shape.getPage().getShapes().getShapeIncludingChild(sheetId);
                                setTextHeight(new ShapeConverter(shapeIncludingChild, shape.getPage(), false), shape);
                                connectorContext.markDirty();
                            }
                        }
                    }
                } else if ("TheText".equals(split[0])) {
                    setTextHeight(new ShapeConverter(shape, shape.getPage(), false), shape);
                    connectorContext.markDirty();
                }
            }
        }
    }

    /**
     * Returns the text height without changing the shape. It is the right and bottom margins minus
     * 0.025, plus the height of every laid-out line. The result is also stored in the context
     * under both the TheText form and the Sheet.<id> form of the TEXTHEIGHT formula.
     */
    public double computeTextHeight(ShapeConverter shapeConverter, Shape shape, ConnectorContext connectorContext) throws Exception {
        float f;
        float f2;
        double d = 0.0d;
        if (shapeConverter.getTextBlock2() != null) {
            String pureText = shapeConverter.getSourceShape().getPureText();
            // A converter with no text block, empty text, or text that is only a line break leaves
            // the result at 0.0 and records nothing.
            if (pureText.length() > 0 && !"\r\n".equals(pureText)) {
                TextBlock textInfo = shapeConverter.getTextInfo();
                if (!textInfo.getMarginRight().isDefault()) {
                    f = ((float) textInfo.getMarginRight().getValue()) / shapeConverter.getPageRatio();
                } else {
                    f = 0.055555556f;
                }
                if (!textInfo.getMarginBottom().isDefault()) {
                    f2 = ((float) textInfo.getMarginBottom().getValue()) / shapeConverter.getPageRatio();
                } else {
                    f2 = 0.055555556f;
                }
                d = (f + f2) - 0.025f;
                FieldTextBuilder fieldTextBuilder = new FieldTextBuilder(shapeConverter, 96.0f, 1.0d, null, null);
                fieldTextBuilder.applyTextRun(shapeConverter.getTextBlock2());
                Iterator it = fieldTextBuilder.lineBuilder.getLines().iterator();
                while (it.hasNext()) {
                    d += ((TextElement2) it.next()).getSize().getHeight();
                }
                // Both keys get the same value, so a formula that names the shape by id finds the
                // same result as one that uses TheText.
                connectorContext.recordFormula("TEXTHEIGHT(TheText,Width)", Double.valueOf(d));
                connectorContext.recordFormula("TEXTHEIGHT(Sheet." + shape.getID() + "!TheText,Width)", Double.valueOf(d));
            }
        }
        return d;
    }

    /**
     * Sets the shape's height to the right margin plus the bottom margin minus 0.005, then adds
     * the height of each laid-out line. The unset-margin default and the page-ratio scaling are
     * the same as in setTextWidth.
     */
    public void setTextHeight(ShapeConverter shapeConverter, Shape shape) throws Exception {
        float f;
        float f2;
        TextBlock textInfo = shapeConverter.getTextInfo();
        if (!textInfo.getMarginRight().isDefault()) {
            f = ((float) textInfo.getMarginRight().getValue()) / shapeConverter.getPageRatio();
        } else {
            f = 0.055555556f;
        }
        if (!textInfo.getMarginBottom().isDefault()) {
            f2 = ((float) textInfo.getMarginBottom().getValue()) / shapeConverter.getPageRatio();
        } else {
            f2 = 0.055555556f;
        }
        shape.getXForm().getHeightCell().setValue((f + f2) - 0.005f);
        FieldTextBuilder fieldTextBuilder = new FieldTextBuilder(shapeConverter, 96.0f, 1.0d, null, null);
        fieldTextBuilder.applyTextRun(shapeConverter.getTextBlock2());
        Iterator it = fieldTextBuilder.lineBuilder.getLines().iterator();
        while (it.hasNext()) {
            shape.getXForm().getHeightCell().setValue(shape.getXForm().getHeightCell().getValue() + ((TextElement2) it.next()).getSize().getHeight());
        }
    }

    /**
     * Does nothing when the whole line section is default. Otherwise it handles the color and the
     * weight separately.
     */
    public void applyLineFormulas(Shape shape, ConnectorContext connectorContext) throws Exception {
        if (!shape.getLine().isDefault()) {
            FormulaEvaluator formulaEvaluator = new FormulaEvaluator(connectorContext);
            if (!shape.getLine().getColor().isDefault()) {
                // Only a literal RGB call is read. The text between the first '(' and the first
                // ')' after RGB is split on commas. For example, "RGB(255,0,0)" gives three parts,
                // which become a Color and are then stored in the formatted form. Any other number
                // of parts leaves the color unchanged.
                int indexOf = shape.getLine().getColor().getUfe().getText().indexOf("RGB");
                if (indexOf != -1) {
                    String substring = shape.getLine().getColor().getUfe().getText().substring(indexOf);
                    int indexOf2 = substring.indexOf("(");
                    String[] split = MessageFormatter.split(substring.substring(indexOf2 + 1, indexOf2 + 1 + (substring.indexOf(")") - indexOf2 - 1)), ',');
                    if (split.length == 3) {
                        shape.getLine().getColor().setValue(DrawingUtils.formatColor(Color.fromArgb(IntFormatter.parseInt(split[0]), IntFormatter.parseInt(split[1]), IntFormatter.parseInt(split[2]))));
                    }
                }
            }
            if (!shape.getLine().getLineWeight().isDefault()) {
                // Line weight is evaluated as a number and truncated to int before it is stored.
                shape.getLine().getLineWeight().setValue((int) formulaEvaluator.evaluateNumber(shape.getLine().getLineWeight().getUfe(), shape.getLine().getLineWeight().getValue()));
            }
        }
    }

    /**
     * The master's ImgOffsetX formula is the only gate. When it is non-default, the master's
     * width, height and both offset formulas are all evaluated for this shape, each with the
     * shape's current value as the fallback. The shape's own image formulas are never read.
     */
    public void applyForeignFormulas(Shape shape, ConnectorContext connectorContext) throws Exception {
        FormulaEvaluator formulaEvaluator = new FormulaEvaluator(connectorContext);
        if (shape.getMasterShape() != null && !shape.getMasterShape().getForeign().getImgOffsetX().getUfe().isDefault()) {
            shape.getForeign().getImgWidth().setValue(formulaEvaluator.evaluateNumber(shape.getMasterShape().getForeign().getImgWidth().getUfe(), shape.getForeign().getImgWidth().getValue()));
            shape.getForeign().getImgHeight().setValue(formulaEvaluator.evaluateNumber(shape.getMasterShape().getForeign().getImgHeight().getUfe(), shape.getForeign().getImgHeight().getValue()));
            // The context is marked dirty after the size cells and before the offsets.
            connectorContext.markDirty();
            shape.getForeign().getImgOffsetX().setValue(formulaEvaluator.evaluateNumber(shape.getMasterShape().getForeign().getImgOffsetX().getUfe(), shape.getForeign().getImgOffsetX().getValue()));
            // The fallback passed here is the current ImgOffsetY value.
            shape.getForeign().getImgOffsetY().setValue(formulaEvaluator.evaluateNumber(shape.getMasterShape().getForeign().getImgOffsetY().getUfe(), shape.getForeign().getImgOffsetY().getValue()));
        }
    }

    /**
     * The first pass runs only when the shape has no connection rows and its master has some. It
     * creates one row per master row, evaluating the master's X and Y formulas. When the evaluated
     * value differs from the master's stored value, setInheritedFormulas is called on the new
     * cell. The second pass then evaluates every row of the shape, including rows just added.
     */
    public void applyConnectionFormulas(Shape shape, ConnectorContext connectorContext) throws Exception {
        FormulaEvaluator formulaEvaluator = new FormulaEvaluator(connectorContext);
        if (shape.getConnections().getCount() == 0 && shape.getMasterShape() != null && shape.getMasterShape().getConnections().getCount() > 0) {
            Iterator<Connection> it = shape.getMasterShape().getConnections().iterator();
            while (it.hasNext()) {
                Connection next = it.next();
                Connection connection = new Connection(shape.getNode());
                if (!next.getX().getUfe().isDefault()) {
                    connection.getX().setValue(formulaEvaluator.evaluateNumber(next.getX().getUfe(), next.getX().getValue()));
                    if (connection.getX().getValue() != next.getX().getValue()) {
                        FormulasHelper.setInheritedFormulas(connection.getX());
                    }
                }
                if (!next.getY().getUfe().isDefault()) {
                    connection.getY().setValue(formulaEvaluator.evaluateNumber(next.getY().getUfe(), next.getY().getValue()));
                    if (connection.getY().getValue() != next.getY().getValue()) {
                        FormulasHelper.setInheritedFormulas(connection.getY());
                    }
                }
                // A row is added even when both of its formulas are default, so the shape ends up
                // with as many rows as the master.
                shape.getConnections().add(connection);
            }
        }
        Iterator<Connection> it2 = shape.getConnections().iterator();
        while (it2.hasNext()) {
            Connection next2 = it2.next();
            // The master row is matched by IX, not by position. It is used only when the shape
            // row's formula text is Inh.
            Connection findByIndex = shape.getMasterShape() != null ? shape.getMasterShape().getConnections().findByIndex(next2.getIX()) : null;
            if (!next2.getX().getUfe().isDefault()) {
                next2.getX().setValue(formulaEvaluator.evaluateNumber(next2.getX().getUfe(), next2.getX().getValue()));
            } else if ("Inh".equals(next2.getX().getUfe().getText()) && shape.getMasterShape() != null && findByIndex != null) {
                next2.getX().setValue(formulaEvaluator.evaluateNumber(findByIndex.getX().getUfe(), next2.getX().getValue()));
            }
            if (!next2.getY().getUfe().isDefault()) {
                next2.getY().setValue(formulaEvaluator.evaluateNumber(next2.getY().getUfe(), next2.getY().getValue()));
            } else if ("Inh".equals(next2.getY().getUfe().getText()) && shape.getMasterShape() != null && findByIndex != null) {
                next2.getY().setValue(formulaEvaluator.evaluateNumber(findByIndex.getY().getUfe(), next2.getY().getValue()));
            }
        }
    }

    /**
     * When the shape has a master and no user rows of its own, the master's rows are evaluated.
     * The results are written back into the master's records, and nothing is added to the shape.
     * Otherwise the shape's own rows are evaluated. The context is marked dirty in both cases.
     */
    public void applyUserFormulas(Shape shape, ConnectorContext connectorContext) throws Exception {
        FormulaEvaluator formulaEvaluator = new FormulaEvaluator(connectorContext);
        if (shape.getMasterShape() != null && shape.getUsers().getCount() == 0) {
            Iterator<UserRecord> it = shape.getMasterShape().getUsers().iterator();
            while (it.hasNext()) {
                UserRecord next = it.next();
                // A row is skipped when its value is not numeric or its unit code is 251.
                if (!next.getValue().getUfev().isDefault() && PdfHelper.isValidNumber(next.getValue().getVal()) && next.getValue().getUfev().getUnit() != 251) {
                    next.getValue().setVal(PdfHelper.doubleToString(formulaEvaluator.evaluateNumber(next.getValue().getUfev(), PdfHelper.parseInvariantDouble(next.getValue().getVal()))));
                    FormulasHelper.setInheritedFormulas(next.getValue());
                }
            }
        } else {
            Iterator<UserRecord> it2 = shape.getUsers().iterator();
            while (it2.hasNext()) {
                UserRecord next2 = it2.next();
                if (!next2.getValue().getUfev().isDefault()) {
                    // A numeric stored value is re-evaluated as a number. A non-numeric one,
                    // unless its text is Inh, is first evaluated as text. If that text comes back
                    // empty, the row gets the numeric result instead, using 0.0 as the fallback.
                    if (PdfHelper.isValidNumber(next2.getValue().getVal())) {
                        next2.getValue().setVal(PdfHelper.doubleToString(formulaEvaluator.evaluateNumber(next2.getValue().getUfev(), PdfHelper.parseInvariantDouble(next2.getValue().getVal()))));
                    } else if (!"Inh".equals(next2.getValue().getUfev().getText())) {
                        String evaluateText = formulaEvaluator.evaluateText(shape, next2.getValue().getUfev());
                        if (evaluateText.length() > 0) {
                            next2.getValue().setVal(evaluateText);
                        } else {
                            next2.getValue().setVal(DrawingUtils.formatDouble(formulaEvaluator.evaluateNumber(next2.getValue().getUfev(), 0.0d)));
                        }
                    }
                }
            }
        }
        connectorContext.markDirty();
    }

    /**
     * With a master present, each master field that has a non-default formula replaces the shape's
     * field with the same IX. The replacement is a new field that holds the evaluated text as both
     * value and cached value, with text Inh and unit 231. Without a master, each of the shape's
     * own fields with a non-default formula has its value re-evaluated as text.
     */
    public void applyFieldFormulas(Shape shape, ConnectorContext connectorContext) throws Exception {
        FormulaEvaluator formulaEvaluator = new FormulaEvaluator(connectorContext);
        String str = "";
        int i = 0;
        if (shape.getMasterShape() != null) {
            Iterator<Field> it = shape.getMasterShape().getFields().iterator();
            while (it.hasNext()) {
                Field next = it.next();
                if (!next.getValue().getUfev().isDefault()) {
                    String evaluateText = formulaEvaluator.evaluateText(shape, next.getValue().getUfev());
                    // The match is by the master's IX, but the new field gets the running counter
                    // instead. For example, master fields with IX 3 and 5 produce shape fields
                    // with IX 0 and 1.
                    Field findByIndex = shape.getFields().findByIndex(next.getIX());
                    if (findByIndex != null) {
                        shape.getFields().remove(findByIndex);
                    }
                    Field field = new Field(shape.getNode());
                    field.getType().setValue(0);
                    field.getValue().setVal(evaluateText);
                    field.getValue().getUfev().setUnit(231);
                    field.getValue().getUfev().setCachedValue(evaluateText);
                    field.setIX(i);
                    i++;
                    field.getValue().getUfev().setText("Inh");
                    shape.getFields().add(field);
                }
            }
        } else {
            Iterator<Field> it2 = shape.getFields().iterator();
            while (it2.hasNext()) {
                Field next2 = it2.next();
                if (!next2.getValue().getUfev().isDefault()) {
                    String evaluateText2 = formulaEvaluator.evaluateText(shape, next2.getValue().getUfev());
                    next2.getValue().setVal(evaluateText2);
                }
            }
        }
    }

    /**
     * Goes through the shape's properties. Properties with unit codes 97 and 111 get their value
     * derived from the formula text. For the others, an INDEX formula may have its index
     * rewritten. Properties whose formula is default are skipped.
     */
    public void applyPropFormulas(Shape shape, ConnectorContext connectorContext) throws Exception {
        FormulaEvaluator formulaEvaluator = new FormulaEvaluator(connectorContext);
        Iterator<ShapeProperty> it = shape.getProps().iterator();
        while (true) {
            String str;
            if (!it.hasNext()) {
                return;
            }
            ShapeProperty next = it.next();
            if (!next.getValue().getUfev().isDefault()) {
                if (next.getValue().getUfev().getUnit() == 97) {
                    if (!MessageFormatter.stringEquals(next.getValue().getUfev().getText(), "")) {
                        // The comparison ignores case, so "true" and "True" also give "1". Any
                        // other non-empty text gives "0".
                        if ("TRUE".equals(next.getValue().getUfev().getText().toUpperCase())) {
                            str = "1";
                        } else {
                            str = "0";
                        }
                        next.getValue().setVal(str);
                    }
                } else if (next.getValue().getUfev().getUnit() == 111) {
                    String text = next.getValue().getUfev().getText();
                    if (!MessageFormatter.stringEquals(text, "")) {
                        // When there is a comma at index c, the value is characters 2 through c-2.
                        // For example, with c = 6, substring(2, 5) keeps the three characters at
                        // 2, 3 and 4.
                        int indexOf = text.indexOf(44);
                        if (indexOf != -1) {
                            next.getValue().setVal(text.substring(2, 2 + (indexOf - 3)));
                        } else {
                            // Without a comma, the last character is dropped. So are the first
                            // four characters when the text starts with '=', or the first three
                            // otherwise. For example, "=ABCdef)" becomes "def".
                            next.getValue().setVal(text.startsWith("=") ? text.substring(4, 4 + (text.length() - 5)) : text.substring(3, 3 + (text.length() - 4)));
                        }
                    }
                } else {
                    String text2 = next.getValue().getUfev().getText();
                    if (!MessageFormatter.stringEquals(text2, "") && text2.startsWith("INDEX")) {
                        int indexOf2 = text2.indexOf(44);
                        int indexOf3 = text2.indexOf(40);
                        if (indexOf2 != -1 && indexOf3 != -1) {
                            // The part after the first comma, without its last character, is split
                            // on dots. For example, "INDEX(3,Prop.Color.Format)" gives Prop, Color
                            // and Format. When the first part is Prop, at least three parts are
                            // expected.
                            String[] split = MessageFormatter.split(text2.substring(indexOf2 + 1, indexOf2 + 1 + (text2.length() - indexOf2 - 2)), '.');
                            if ("Prop".equals(split[0])) {
                                ShapeProperty findByName = shape.getInheritProps().findByName(split[1]);
                                if (findByName != null && "Format".equals(split[2])) {
                                    // The inherited property's sort key is treated as a semicolon
                                    // list. The position of the current value in that list becomes
                                    // the new INDEX argument. For example, with "Red;Green;Blue"
                                    // and value Green, the formula becomes
                                    // "INDEX(1,Prop.Color.Format)". The loop does not stop at the
                                    // first match, so with repeated entries the last match is
                                    // used.
                                    String[] split2 = MessageFormatter.split(findByName.getSortKey().getValue(), ';');
                                    for (int i = 0; i < split2.length; i++) {
                                        if (MessageFormatter.stringEquals(split2[i], next.getValue().getVal())) {
                                            next.getValue().getUfev().setText("INDEX(" + PdfHelper.intToString(i) + "," + text2.substring(indexOf2 + 1));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each of the four action flags is stored as 2 for set and 1 for not set. The stored flag is
     * turned into a fallback of 1.0 or 0.0. A result of exactly 1.0 gives 2, and any other result
     * gives 1. For example, a result of 0.5 gives 1.
     */
    public void applyActionFormulas(Shape shape, ConnectorContext connectorContext) throws Exception {
        FormulaEvaluator formulaEvaluator = new FormulaEvaluator(connectorContext);
        Iterator<Act> it = shape.getActs().iterator();
        while (it.hasNext()) {
            Act next = it.next();
            if (!next.getBoolFlag1().getUfe().isDefault()) {
                next.getBoolFlag1().setValue(formulaEvaluator.evaluateNumber(next.getBoolFlag1().getUfe(), next.getBoolFlag1().getValue() == 2 ? 1.0d : 0.0d) == 1.0d ? 2 : 1);
            }
            if (!next.getDisabled().getUfe().isDefault()) {
                next.getDisabled().setValue(formulaEvaluator.evaluateNumber(next.getDisabled().getUfe(), next.getDisabled().getValue() == 2 ? 1.0d : 0.0d) == 1.0d ? 2 : 1);
            }
            if (!next.getBoolFlag3().getUfe().isDefault()) {
                next.getBoolFlag3().setValue(formulaEvaluator.evaluateNumber(next.getBoolFlag3().getUfe(), next.getBoolFlag3().getValue() == 2 ? 1.0d : 0.0d) == 1.0d ? 2 : 1);
            }
            if (!next.getBoolFlag4().getUfe().isDefault()) {
                next.getBoolFlag4().setValue(formulaEvaluator.evaluateNumber(next.getBoolFlag4().getUfe(), next.getBoolFlag4().getValue() == 2 ? 1.0d : 0.0d) == 1.0d ? 2 : 1);
            }
        }
    }

    /**
     * The first pass runs only when the shape has no scratch rows and the master has some. A new
     * row is built from each master row and added only when z shows that some evaluated cell
     * differs from the master's value. The second pass re-evaluates each row of the shape. The
     * context is marked dirty in all cases.
     */
    public void applyScratchFormulas(Shape shape, ConnectorContext connectorContext) throws Exception {
        FormulaEvaluator formulaEvaluator = new FormulaEvaluator(connectorContext);
        // z is declared outside the loop and never reset. Once one row differs, every later master
        // row is added too.
        boolean z = false;
        if (shape.getScratchs().getCount() == 0 && shape.getMasterShape() != null && shape.getMasterShape().getScratchs().getCount() > 0) {
            Iterator<Scratch> it = shape.getMasterShape().getScratchs().iterator();
            while (it.hasNext()) {
                Scratch next = it.next();
                Scratch scratch = new Scratch(shape.getNode());
                if (!next.getX().getUfe().isDefault()) {
                    scratch.getX().setValue(formulaEvaluator.evaluateNumber(next.getX().getUfe(), next.getX().getValue()));
                    // X and Y count as changed only when the difference is greater than 1e-5. This
                    // keeps small floating-point noise from adding a row.
                    if (Math.abs(scratch.getX().getValue() - next.getX().getValue()) > 1.0E-5d) {
                        z = true;
                    }
                }
                if (!next.getY().getUfe().isDefault()) {
                    scratch.getY().setValue(formulaEvaluator.evaluateNumber(next.getY().getUfe(), next.getY().getValue()));
                    if (Math.abs(scratch.getY().getValue() - next.getY().getValue()) > 1.0E-5d) {
                        z = true;
                    }
                }
                if (!next.getA().getUfev().isDefault()) {
                    Measure formula = next.getA().getUfev();
                    if (formula.getText().length() > 0 && PdfHelper.isValidNumber(next.getA().getVal())) {
                        scratch.getA().setVal(DrawingUtils.formatDouble(formulaEvaluator.evaluateNumber(formula, PdfHelper.parseInvariantDouble(next.getA().getVal()))));
                        // A is compared as formatted strings, and only after it was evaluated. B,
                        // C and D are compared even when no evaluation took place, so their check
                        // uses the new row's initial value.
                        if (!MessageFormatter.stringEquals(scratch.getA().getVal(), next.getA().getVal())) {
                            FormulasHelper.setInheritedFormulas(scratch.getA());
                            z = true;
                        }
                    }
                }
                if (!next.getB().getUfev().isDefault()) {
                    Measure formula2 = next.getB().getUfev();
                    if (formula2.getText().length() > 0 && PdfHelper.isValidNumber(next.getB().getVal())) {
                        scratch.getB().setVal(DrawingUtils.formatDouble(formulaEvaluator.evaluateNumber(formula2, PdfHelper.parseInvariantDouble(next.getB().getVal()))));
                    }
                    if (!MessageFormatter.stringEquals(scratch.getB().getVal(), next.getB().getVal())) {
                        FormulasHelper.setInheritedFormulas(scratch.getB());
                        z = true;
                    }
                }
                if (!next.getC().getUfev().isDefault()) {
                    Measure formula3 = next.getC().getUfev();
                    if (formula3.getText().length() > 0 && PdfHelper.isValidNumber(next.getC().getVal())) {
                        scratch.getC().setVal(DrawingUtils.formatDouble(formulaEvaluator.evaluateNumber(formula3, PdfHelper.parseInvariantDouble(next.getC().getVal()))));
                    }
                    if (!MessageFormatter.stringEquals(scratch.getC().getVal(), next.getC().getVal())) {
                        FormulasHelper.setInheritedFormulas(scratch.getC());
                        z = true;
                    }
                }
                if (!next.getD().getUfev().isDefault()) {
                    Measure formula4 = next.getD().getUfev();
                    if (formula4.getText().length() > 0 && PdfHelper.isValidNumber(next.getD().getVal())) {
                        scratch.getD().setVal(DrawingUtils.formatDouble(formulaEvaluator.evaluateNumber(formula4, PdfHelper.parseInvariantDouble(next.getD().getVal()))));
                    }
                    if (!MessageFormatter.stringEquals(scratch.getD().getVal(), next.getD().getVal())) {
                        FormulasHelper.setInheritedFormulas(scratch.getD());
                        z = true;
                    }
                }
                if (z) {
                    shape.getScratchs().add(scratch);
                }
            }
        }
        Scratch scratch2 = null;
        Iterator<Scratch> it2 = shape.getScratchs().iterator();
        while (it2.hasNext()) {
            Scratch next2 = it2.next();
            if (shape.getMasterShape() != null) {
                // When the shape has a master, scratch2 is the master row with the same IX, or
                // null if there is none. It is looked up again for each row.
                scratch2 = shape.getMasterShape().getScratchs().findByIndex(next2.getIX());
            }
            if (!next2.getX().getUfe().isDefault()) {
                next2.getX().setValue(formulaEvaluator.evaluateNumber(next2.getX().getUfe(), next2.getX().getValue()));
            }
            if (!next2.getY().getUfe().isDefault()) {
                next2.getY().setValue(formulaEvaluator.evaluateNumber(next2.getY().getUfe(), next2.getY().getValue()));
            }
            if (!next2.getA().getUfev().isDefault()) {
                // Working on a deep clone lets Inh be replaced with the master's formula text for
                // this evaluation only, while the shape's stored formula keeps Inh.
                Measure measure = (Measure) next2.getA().getUfev().deepClone();
                if ("Inh".equals(measure.getText()) && shape.getMasterShape() != null && scratch2 != null) {
                    measure.setText(scratch2.getA().getUfev().getText());
                }
                // The fallback here is 0.0, not the current value, so an evaluation that falls
                // back stores "0" in formatted form.
                next2.getA().setVal(DrawingUtils.formatDouble(formulaEvaluator.evaluateNumber(measure, 0.0d)));
            }
            if (!next2.getB().getUfev().isDefault()) {
                Measure measure2 = (Measure) next2.getB().getUfev().deepClone();
                if ("Inh".equals(measure2.getText()) && shape.getMasterShape() != null && scratch2 != null) {
                    measure2.setText(scratch2.getB().getUfev().getText());
                }
                next2.getB().setVal(DrawingUtils.formatDouble(formulaEvaluator.evaluateNumber(measure2, 0.0d)));
            } else if (shape.getMasterShape() != null && scratch2 != null) {
                next2.getB().setVal(scratch2.getB().getVal());
            }
            if (!next2.getC().getUfev().isDefault()) {
                Measure measure3 = (Measure) next2.getC().getUfev().deepClone();
                if ("Inh".equals(measure3.getText()) && shape.getMasterShape() != null && scratch2 != null) {
                    measure3.setText(scratch2.getC().getUfev().getText());
                }
                next2.getC().setVal(DrawingUtils.formatDouble(formulaEvaluator.evaluateNumber(measure3, 0.0d)));
            } else if (shape.getMasterShape() != null && scratch2 != null) {
                next2.getC().setVal(scratch2.getC().getVal());
            }
            if (!next2.getD().getUfev().isDefault()) {
                Measure measure4 = (Measure) next2.getD().getUfev().deepClone();
                if ("Inh".equals(measure4.getText()) && shape.getMasterShape() != null && scratch2 != null) {
                    measure4.setText(scratch2.getD().getUfev().getText());
                }
                next2.getD().setVal(DrawingUtils.formatDouble(formulaEvaluator.evaluateNumber(measure4, 0.0d)));
            } else if (shape.getMasterShape() != null && scratch2 != null) {
                next2.getD().setVal(scratch2.getD().getVal());
            }
        }
        connectorContext.markDirty();
    }

    /**
     * Copies the master's control rows the same way applyConnectionFormulas copies connection
     * rows, including XCon and YCon, which are truncated to int. The second pass re-evaluates only
     * X, Y, XDyn and YDyn, so XCon and YCon keep the values they were given at copy time.
     */
    public void applyControlFormulas(Shape shape, ConnectorContext connectorContext) throws Exception {
        FormulaEvaluator formulaEvaluator = new FormulaEvaluator(connectorContext);
        if (shape.getControls().getCount() == 0 && shape.getMasterShape() != null && shape.getMasterShape().getControls().getCount() > 0) {
            Iterator<Control> it = shape.getMasterShape().getControls().iterator();
            while (it.hasNext()) {
                Control next = it.next();
                Control control = new Control(shape.getNode());
                if (!next.getX().getUfe().isDefault()) {
                    control.getX().setValue(formulaEvaluator.evaluateNumber(next.getX().getUfe(), next.getX().getValue()));
                    if (control.getX().getValue() != next.getX().getValue()) {
                        FormulasHelper.setInheritedFormulas(control.getX());
                    }
                }
                if (!next.getY().getUfe().isDefault()) {
                    control.getY().setValue(formulaEvaluator.evaluateNumber(next.getY().getUfe(), next.getY().getValue()));
                    if (control.getY().getValue() != next.getY().getValue()) {
                        FormulasHelper.setInheritedFormulas(control.getY());
                    }
                }
                if (!next.getXDyn().getUfe().isDefault()) {
                    control.getXDyn().setValue(formulaEvaluator.evaluateNumber(next.getXDyn().getUfe(), next.getXDyn().getValue()));
                    if (control.getXDyn().getValue() != next.getXDyn().getValue()) {
                        FormulasHelper.setInheritedFormulas(control.getXDyn());
                    }
                }
                if (!next.getYDyn().getUfe().isDefault()) {
                    control.getYDyn().setValue(formulaEvaluator.evaluateNumber(next.getYDyn().getUfe(), next.getYDyn().getValue()));
                    if (control.getYDyn().getValue() != next.getYDyn().getValue()) {
                        FormulasHelper.setInheritedFormulas(control.getYDyn());
                    }
                }
                if (!next.getXCon().getUfe().isDefault()) {
                    control.getXCon().setValue((int) formulaEvaluator.evaluateNumber(next.getXCon().getUfe(), next.getXCon().getValue()));
                    if (control.getXCon().getValue() != next.getXCon().getValue()) {
                        FormulasHelper.setInheritedFormulas(control.getXCon());
                    }
                }
                if (!next.getYCon().getUfe().isDefault()) {
                    control.getYCon().setValue((int) formulaEvaluator.evaluateNumber(next.getYCon().getUfe(), next.getYCon().getValue()));
                    if (control.getYCon().getValue() != next.getYCon().getValue()) {
                        FormulasHelper.setInheritedFormulas(control.getYCon());
                    }
                }
                // The new row is added whether or not any of its cells changed.
                shape.getControls().add(control);
            }
        }
        Iterator<Control> it2 = shape.getControls().iterator();
        while (it2.hasNext()) {
            Control next2 = it2.next();
            if (!next2.getX().getUfe().isDefault()) {
                next2.getX().setValue(formulaEvaluator.evaluateNumber(next2.getX().getUfe(), next2.getX().getValue()));
            }
            if (!next2.getY().getUfe().isDefault()) {
                next2.getY().setValue(formulaEvaluator.evaluateNumber(next2.getY().getUfe(), next2.getY().getValue()));
            }
            if (!next2.getXDyn().getUfe().isDefault()) {
                next2.getXDyn().setValue(formulaEvaluator.evaluateNumber(next2.getXDyn().getUfe(), next2.getXDyn().getValue()));
            }
            if (!next2.getYDyn().getUfe().isDefault()) {
                next2.getYDyn().setValue(formulaEvaluator.evaluateNumber(next2.getYDyn().getUfe(), next2.getYDyn().getValue()));
            }
        }
    }

    /**
     * When the master's TxtPinX formula is non-default, the master's six text-transform formulas
     * are evaluated first, with the shape's values as fallbacks. The shape's own non-default
     * formulas are evaluated afterwards, so they win. TxtAngle is only ever taken from the shape
     * itself. The context is marked text-dirty only for width and height changes.
     */
    public void applyTextXFormFormulas(Shape shape, ConnectorContext connectorContext) throws Exception {
        FormulaEvaluator formulaEvaluator = new FormulaEvaluator(connectorContext);
        if (shape.getMasterShape() != null && !shape.getMasterShape().getTextXForm().getTxtPinX().getUfe().isDefault()) {
            shape.getTextXForm().getTxtHeight().setValue(formulaEvaluator.evaluateNumber(shape.getMasterShape().getTextXForm().getTxtHeight().getUfe(), shape.getTextXForm().getTxtHeight().getValue()));
            shape.getTextXForm().getTxtWidth().setValue(formulaEvaluator.evaluateNumber(shape.getMasterShape().getTextXForm().getTxtWidth().getUfe(), shape.getTextXForm().getTxtWidth().getValue()));
            connectorContext.markTextDirty();
            shape.getTextXForm().getTxtPinY().setValue(formulaEvaluator.evaluateNumber(shape.getMasterShape().getTextXForm().getTxtPinY().getUfe(), shape.getTextXForm().getTxtPinY().getValue()));
            shape.getTextXForm().getTxtPinX().setValue(formulaEvaluator.evaluateNumber(shape.getMasterShape().getTextXForm().getTxtPinX().getUfe(), shape.getTextXForm().getTxtPinX().getValue()));
            shape.getTextXForm().getTxtLocPinX().setValue(formulaEvaluator.evaluateNumber(shape.getMasterShape().getTextXForm().getTxtLocPinX().getUfe(), shape.getTextXForm().getTxtLocPinX().getValue()));
            shape.getTextXForm().getTxtLocPinY().setValue(formulaEvaluator.evaluateNumber(shape.getMasterShape().getTextXForm().getTxtLocPinY().getUfe(), shape.getTextXForm().getTxtLocPinY().getValue()));
        }
        if (!shape.getTextXForm().getTxtPinX().getUfe().isDefault()) {
            shape.getTextXForm().getTxtPinX().setValue(formulaEvaluator.evaluateNumber(shape.getTextXForm().getTxtPinX().getUfe(), shape.getTextXForm().getTxtPinX().getValue()));
        }
        if (!shape.getTextXForm().getTxtPinY().getUfe().isDefault()) {
            shape.getTextXForm().getTxtPinY().setValue(formulaEvaluator.evaluateNumber(shape.getTextXForm().getTxtPinY().getUfe(), shape.getTextXForm().getTxtPinY().getValue()));
        }
        if (!shape.getTextXForm().getTxtWidth().getUfe().isDefault()) {
            shape.getTextXForm().getTxtWidth().setValue(formulaEvaluator.evaluateNumber(shape.getTextXForm().getTxtWidth().getUfe(), shape.getTextXForm().getTxtWidth().getValue()));
            connectorContext.markTextDirty();
        }
        if (!shape.getTextXForm().getTxtHeight().getUfe().isDefault()) {
            shape.getTextXForm().getTxtHeight().setValue(formulaEvaluator.evaluateNumber(shape.getTextXForm().getTxtHeight().getUfe(), shape.getTextXForm().getTxtHeight().getValue()));
            connectorContext.markTextDirty();
        }
        if (!shape.getTextXForm().getTxtLocPinX().getUfe().isDefault()) {
            shape.getTextXForm().getTxtLocPinX().setValue(formulaEvaluator.evaluateNumber(shape.getTextXForm().getTxtLocPinX().getUfe(), shape.getTextXForm().getTxtLocPinX().getValue()));
        }
        if (!shape.getTextXForm().getTxtLocPinY().getUfe().isDefault()) {
            shape.getTextXForm().getTxtLocPinY().setValue(formulaEvaluator.evaluateNumber(shape.getTextXForm().getTxtLocPinY().getUfe(), shape.getTextXForm().getTxtLocPinY().getValue()));
        }
        if (!shape.getTextXForm().getTxtAngle().getUfe().isDefault()) {
            shape.getTextXForm().getTxtAngle().setValue(formulaEvaluator.evaluateNumber(shape.getTextXForm().getTxtAngle().getUfe(), shape.getTextXForm().getTxtAngle().getValue()));
        }
    }

    public void applyGeometryFormulas(Shape shape, ConnectorContext connectorContext) throws Exception {
        // The branch depends on the master of the shape passed in, so each recursive call decides
        // by its own child's master.
        if (shape.getMasterShape() != null) {
            if (ShapeInheritor.hasInheritableGeoms(shape)) {
                shape.getGeoms().clear();
                ShapeInheritor.inheritGeoms(shape, connectorContext, true);
            }
        } else {
            Iterator<Geometry2> it = shape.getGeoms().iterator();
            while (it.hasNext()) {
                // Each geometry refresh runs with this shape set as the context's current shape.
                connectorContext.setCurrentShape(shape);
                ShapeInheritor.refreshGeomCoords(shape, it.next(), connectorContext);
            }
        }
        // The current shape is put back to the target before the children are walked. Each child
        // is then made current before its own recursive pass.
        connectorContext.setCurrentShape(this.targetShape);
        Iterator<Shape> it2 = shape.getShapes().iterator();
        while (it2.hasNext()) {
            Shape next = it2.next();
            connectorContext.setCurrentShape(next);
            if (next.getMasterShape() == null) {
            }
            connectorContext.setCurrentShape(next);
            applyGeometryFormulas(next, connectorContext);
        }
    }

    public ShapeCollection getShapeCollection() {
        // Expects the target shape's node to sit directly under a shape-collection node. If the
        // parent is any other kind of node, the cast fails.
        return ((ShapeCollection.CollectionNode) this.targetShape.getNode().getParent()).getCollection();
    }

    /**
     * Parameter i picks the mode: 1 for begin, 2 for end, anything else for adjacent rows. A
     * non-empty str limits the result to shapes with that category. A 1-D target is reported as an
     * error. The method returns null when the target is not on a page.
     */
    public long[] getGluedShapeIds(int i, String str) throws Exception {
        if (this.targetShape.getOneD()) {
            ErrorThrower.fail(MessageFormatter.getMessage("1dshapeerr"));
        }
        Page2 currentPage = getCurrentPage();
        if (currentPage == null) {
            return null;
        }
        return findGluedShapes(currentPage, i, str);
    }

    /**
     * Unlike getGluedShapeIds, this has no 1-D check. findRelatedShapes decides by the target's
     * dimension which direction is searched.
     */
    public long[] getGluedShapeIdsFor(int i, String str, Shape shape) throws Exception {
        Page2 currentPage = getCurrentPage();
        if (currentPage == null) {
            return null;
        }
        return findRelatedShapes(currentPage, i, str, shape);
    }

    public long[] getDependentShapeIds(Shape shape) throws Exception {
        Page2 currentPage = getCurrentPage();
        if (currentPage == null) {
            return null;
        }
        return findDependentShapes(currentPage, shape);
    }

    /**
     * Each of the three font indexes is looked up in the document's font table. The matching name
     * is copied only when the index is found, so an unknown index keeps the name the character
     * already had.
     */
    public void applyFontNames(VisioDocument visioDocument, Char character) {
        if (visioDocument.getFonts().getFont(character.getFont().getValue()) != null) {
            character.getFontName().setValue(visioDocument.getFonts().getFont(character.getFont().getValue()).getName());
        }
        if (visioDocument.getFonts().getFont(character.getAsianFont().getValue()) != null) {
            character.getAsianFontName().setValue(visioDocument.getFonts().getFont(character.getAsianFont().getValue()).getName());
        }
        if (visioDocument.getFonts().getFont(character.getComplexScriptFont().getValue()) != null) {
            character.getComplexScriptFontName().setValue(visioDocument.getFonts().getFont(character.getComplexScriptFont().getValue()).getName());
        }
    }

    /**
     * A shape with no master gets "Sheet.<id>" in whichever of its names is empty. A shape with a
     * master is named only when both names are empty. A shape with a master and one name set is
     * left unchanged.
     */
    public static void initShapeNames(Shape shape) {
        String longToString = PdfHelper.longToString(shape.getID());
        if (shape.getMaster() == null) {
            if (shape.getName().length() == 0) {
                shape.setName("Sheet." + longToString);
            }
            if (shape.getNameU().length() == 0) {
                shape.setNameU("Sheet." + longToString);
            }
        } else if (shape.getName().length() > 0 || shape.getNameU().length() > 0) {
        } else {
            String name = shape.getMaster().getName();
            String nameU = shape.getMaster().getNameU();
            // The parent's names are used only when the parent itself has a master. Otherwise they
            // count as empty.
            String name2 = (shape.getParentShape() == null || shape.getParentShape().getMaster() == null) ? "" : shape.getParentShape().getName();
            String nameU2 = (shape.getParentShape() == null || shape.getParentShape().getMaster() == null) ? "" : shape.getParentShape().getNameU();
            int indexOf = name.indexOf(".");
            int indexOf2 = nameU.indexOf(".");
            name2.indexOf(".");
            nameU2.indexOf(".");
            // The master's names are cut at their first dot. For example, "Box.12" becomes "Box".
            if (indexOf != -1) {
                name = name.substring(0, 0 + name.indexOf("."));
            }
            if (indexOf2 != -1) {
                nameU = nameU.substring(0, 0 + nameU.indexOf("."));
            }
            // With no usable parent name, the name is the master base plus the id, for example
            // "Box.7", or "Sheet.7" when the base is empty. With a parent name, the master shape's
            // name is copied only if the parent is named exactly "Sheet.<parentId>" and there is a
            // master shape. Otherwise the name is "Sheet.<id>".
            if (name2.length() <= 0) {
                if (name.length() > 0) {
                    shape.setName(name + "." + longToString);
                } else {
                    shape.setName("Sheet." + longToString);
                }
            } else if (shape.getParentShape() == null || !MessageFormatter.stringEquals(name2, "Sheet." + shape.getParentShape().getID()) || shape.getMasterShape() == null) {
                shape.setName("Sheet." + longToString);
            } else {
                shape.setName(shape.getMasterShape().getName());
            }
            if (nameU2.length() <= 0) {
                if (nameU.length() > 0) {
                    // When the master's NameU had a dot, the whole untrimmed master NameU is
                    // copied. Otherwise NameU is built from the trimmed Name base, not from the
                    // NameU base.
                    if (indexOf2 != -1) {
                        shape.setNameU(shape.getMaster().getNameU());
                    } else {
                        shape.setNameU(name + "." + longToString);
                    }
                } else {
                    shape.setNameU("Sheet." + longToString);
                }
            } else if (shape.getParentShape() == null || !MessageFormatter.stringEquals(nameU2, "Sheet." + shape.getParentShape().getID()) || shape.getMasterShape() == null) {
                shape.setNameU("Sheet." + longToString);
            } else {
                shape.setNameU(shape.getMasterShape().getNameU());
            }
        }
    }

    /**
     * Master user rows whose NameU is not already in the shape are inserted at the same position
     * they have in the master. All IDs are then renumbered from 1. For example, master [A, B] and
     * shape [B] give [A, B] with IDs 1 and 2.
     */
    public static void copyMasterUsers(Shape shape) {
        if (shape.getMasterShape() == null || shape.getMasterShape().getUsers().getCount() == 0) {
            return;
        }
        int i = 0;
        while (i < shape.getMasterShape().getUsers().getCount()) {
            UserRecord at = shape.getMasterShape().getUsers().getAt(i);
            if (!shape.getUsers().containsNameU(at.getNameU())) {
                shape.getUsers().insert(i, at);
            }
            i++;
        }
        int i2 = 0;
        while (i2 < shape.getUsers().getCount()) {
            shape.getUsers().getAt(i2).setID(i2 + 1);
            i2++;
        }
    }

    /**
     * Begin-side glue is updated before end-side glue. getCurrentPage can return null, and that
     * null is passed on to both.
     */
    public void updateConnections() throws Exception {
        Page2 currentPage = getCurrentPage();
        updateBeginConnections(currentPage);
        updateEndConnections(currentPage);
    }

    /**
     * For each shape connected at the end, the shapes glued through it are routed with the target
     * first and the connected shape second. Shapes glued with no filter that were not handled in
     * that loop are then routed with null in place of the connected shape. The id list prevents
     * routing a glued shape twice.
     */
    private void updateEndConnections(Page2 page2) throws Exception {
        ArrayList arrayList = new ArrayList();
        long[] connectedShapes = this.targetShape.connectedShapes(2, null);
        if (connectedShapes == null) {
            return;
        }
        for (long j : connectedShapes) {
            Shape findShapeById2 = page2.getShapes().getShapeIncludingChild(j);
            for (long j2 : this.targetShape.gluedShapes(2, null, findShapeById2)) {
                ConnectorRouter2.routeConnectorFallback(this.targetShape, findShapeById2, page2.getShapes().getShapeIncludingChild(j2), page2);
                IndexFinder.add(arrayList, Long.valueOf(j2));
            }
        }
        for (long j3 : this.targetShape.gluedShapes(2, null, null)) {
            if (!arrayList.contains(j3)) {
                ConnectorRouter2.routeConnectorFallback(this.targetShape, null, page2.getShapes().getShapeIncludingChild(j3), page2);
                IndexFinder.add(arrayList, Long.valueOf(j3));
            }
        }
    }

    private void updateBeginConnections(Page2 page2) throws Exception {
        ArrayList arrayList = new ArrayList();
        // Mirrors updateEndConnections but uses code 1, and the connected shape is passed first
        // with the target second.
        long[] connectedShapes = this.targetShape.connectedShapes(1, null);
        if (connectedShapes == null) {
            return;
        }
        for (long j : connectedShapes) {
            Shape findShapeById2 = page2.getShapes().getShapeIncludingChild(j);
            for (long j2 : this.targetShape.gluedShapes(1, null, findShapeById2)) {
                ConnectorRouter2.routeConnectorFallback(findShapeById2, this.targetShape, page2.getShapes().getShapeIncludingChild(j2), page2);
                IndexFinder.add(arrayList, Long.valueOf(j2));
            }
        }
        for (long j3 : this.targetShape.gluedShapes(1, null, null)) {
            if (!arrayList.contains(j3)) {
                ConnectorRouter2.routeConnectorFallback(null, this.targetShape, page2.getShapes().getShapeIncludingChild(j3), page2);
                IndexFinder.add(arrayList, Long.valueOf(j3));
            }
        }
    }

    public ConnectorRule getConnectorRule() throws Exception {
        // A 2-D target is reported as an error. The method returns null when the target is not on
        // a page.
        if (!this.targetShape.getOneD()) {
            ErrorThrower.fail("The source object should be a 1-D shape.");
        }
        Page2 currentPage = getCurrentPage();
        if (currentPage == null) {
            return null;
        }
        return buildConnectorRule(currentPage);
    }

    /**
     * Goes through every Connects row that starts at the target. A BeginX row sets the begin and
     * an EndX row sets the end. If several rows match, the last one wins.
     */
    private ConnectorRule buildConnectorRule(Page2 page2) {
        ConnectorRule connectorRule = new ConnectorRule();
        new ArrayList();
        for (int i = 0; i < page2.getConnects().getCount(); i++) {
            Connect connect = page2.getConnects().get(i);
            if (this.targetShape.getID() == connect.getFromSheet()) {
                if ("BeginX".equals(connect.getFromCell())) {
                    // The begin is first set to the sheet id. It is then replaced by a connection
                    // row when ToCell names one. The number in ToCell counts from 1, so
                    // "Connections.X3" selects row 2. The master's rows are used only when the
                    // shape has none.
                    connectorRule.setBegin(connect.getToSheet());
                    Shape shapeIncludingChild2 = page2.getShapes().getShapeIncludingChild((int) connect.getToSheet());
                    int parseConnectionIndex = parseConnectionIndex(connect.getToCell());
                    if (parseConnectionIndex != -1) {
                        if (shapeIncludingChild2.getConnections().getCount() > 0) {
                            if (parseConnectionIndex - 1 < shapeIncludingChild2.getConnections().getCount()) {
                                connectorRule.setBegin(shapeIncludingChild2.getConnections().get(parseConnectionIndex - 1));
                            }
                        } else if (shapeIncludingChild2.getMasterShape() != null && shapeIncludingChild2.getMasterShape().getConnections().getCount() > 0
                                && parseConnectionIndex - 1 < shapeIncludingChild2.getMasterShape().getConnections().getCount()) {
                            connectorRule.setBegin(shapeIncludingChild2.getMasterShape().getConnections().get(parseConnectionIndex - 1));
                        }
                    }
                } else if ("EndX".equals(connect.getFromCell())) {
                    connectorRule.setEnd(connect.getToSheet());
                    Shape shapeIncludingChild3 = page2.getShapes().getShapeIncludingChild((int) connect.getToSheet());
                    int parseConnectionIndex2 = parseConnectionIndex(connect.getToCell());
                    if (parseConnectionIndex2 != -1) {
                        if (shapeIncludingChild3.getConnections().getCount() > 0) {
                            if (parseConnectionIndex2 - 1 < shapeIncludingChild3.getConnections().getCount()) {
                                connectorRule.setEnd(shapeIncludingChild3.getConnections().get(parseConnectionIndex2 - 1));
                            }
                        } else if (shapeIncludingChild3.getMasterShape() != null && shapeIncludingChild3.getMasterShape().getConnections().getCount() > 0
                                && parseConnectionIndex2 - 1 < shapeIncludingChild3.getMasterShape().getConnections().getCount()) {
                            connectorRule.setEnd(shapeIncludingChild3.getMasterShape().getConnections().get(parseConnectionIndex2 - 1));
                        }
                    }
                }
            }
        }
        return connectorRule;
    }

    private int parseConnectionIndex(String str) {
        int indexOf = str.indexOf("Connections.X");
        if (indexOf != -1) {
            // "Connections.X" is 13 characters, so the rest of the string must be a valid number.
            // For example, "Connections.X3" gives 3. Any other text gives -1.
            String substring = str.substring(indexOf + 13);
            if (PdfHelper.isValidNumber(substring)) {
                return IntFormatter.parseInt(substring);
            }
            return -1;
        }
        return -1;
    }

    private long[] findGluedShapes(Page2 page2, int i, String str) {
        if (i != 1) {
            return i != 2 ? findAdjacentShapes(page2, str) : findEndGluedShapes(page2, i, str);
        }
        return findBeginGluedShapes(page2, i, str);
    }

    /**
     * A Connects row qualifies in two cases. First, it does not start at BeginX and its connector
     * does not have an arrow only at the begin. Second, it does not start at EndX and its
     * connector does have an arrow only at the begin. A row whose shape cannot be found never
     * qualifies. Each qualifying row is then paired with every other row through addGluedShape.
     */
    private long[] findBeginGluedShapes(Page2 page2, int i, String str) {
        ArrayList arrayList = new ArrayList();
        for (int i2 = 0; i2 < page2.getConnects().getCount(); i2++) {
            Shape shape = page2.getShapes().getShapeIncludingChild(page2.getConnects().get(i2).getFromSheet());
            if (i == 1 && (!"BeginX".equals(page2.getConnects().get(i2).getFromCell()) && shape != null
                    && (shape.getLine().getBeginArrow().getValue() <= 0 || shape.getLine().getEndArrow().getValue() > 0)
                    || !"EndX".equals(page2.getConnects().get(i2).getFromCell()) && shape != null
                    && shape.getLine().getBeginArrow().getValue() > 0 && shape.getLine().getEndArrow().getValue() <= 0)) {
                for (int i3 = 0; i3 < page2.getConnects().getCount(); i3++) {
                    if (i2 != i3) {
                        addGluedShape(page2, str, arrayList, i2, i3);
                    }
                }
            }
        }
        return ArrayHelper2.toLongArray(arrayList);
    }

    /**
     * This is the mirror of findBeginGluedShapes, with BeginX and EndX swapped in the test.
     */
    private long[] findEndGluedShapes(Page2 page2, int i, String str) {
        ArrayList arrayList = new ArrayList();
        for (int i2 = 0; i2 < page2.getConnects().getCount(); i2++) {
            Shape shape = page2.getShapes().getShapeIncludingChild(page2.getConnects().get(i2).getFromSheet());
            if (i == 2 && (!"EndX".equals(page2.getConnects().get(i2).getFromCell()) && shape != null
                    && (shape.getLine().getBeginArrow().getValue() <= 0 || shape.getLine().getEndArrow().getValue() > 0)
                    || !"BeginX".equals(page2.getConnects().get(i2).getFromCell()) && shape != null
                    && shape.getLine().getBeginArrow().getValue() > 0 && shape.getLine().getEndArrow().getValue() <= 0)) {
                for (int i3 = 0; i3 < page2.getConnects().getCount(); i3++) {
                    if (i2 != i3) {
                        addGluedShape(page2, str, arrayList, i2, i3);
                    }
                }
            }
        }
        return ArrayHelper2.toLongArray(arrayList);
    }

    /**
     * Row i must be glued to the target, and row i2 must exist and come from the same connector
     * sheet. The shape at row i2's far end is then added, or checked against the category first
     * when str is not empty. The isExist check is what makes the out-of-range i-1 and i+1 values
     * from findAdjacentShapes harmless.
     */
    private void addGluedShape(Page2 page2, String str, ArrayList arrayList, int i, int i2) {
        if (page2.getConnects().get(i).getToSheet() == this.targetShape.getID() && page2.getConnects().isExist(i2) && page2.getConnects().get(i).getFromSheet() == page2.getConnects().get(i2).getFromSheet()) {
            if (str == null || str.length() == 0) {
                IndexFinder.add(arrayList, Long.valueOf(page2.getConnects().get(i2).getToSheet()));
            } else {
                addShapeIfCategory(page2.getShapes().getShapeIncludingChild(page2.getConnects().get(i2).getToSheet()), str, arrayList);
            }
        }
    }

    /**
     * Only the rows just before and just after each row are paired. A connector's two ends are
     * found only when its rows sit next to each other in the list.
     */
    private long[] findAdjacentShapes(Page2 page2, String str) {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < page2.getConnects().getCount(); i++) {
            addGluedShape(page2, str, arrayList, i, i - 1);
            addGluedShape(page2, str, arrayList, i, i + 1);
        }
        return ArrayHelper2.toLongArray(arrayList);
    }

    private void addShapeIfCategory(Shape shape, String str, ArrayList arrayList) {
        if (shape != null && hasShapeCategory(str, shape)) {
            IndexFinder.add(arrayList, Long.valueOf(shape.getID()));
        }
    }

    /**
     * The shape's msvShapeCategories user value is split on semicolons, and each entry is compared
     * with the requested category. A shape without that user row never matches.
     */
    private boolean hasShapeCategory(String str, Shape shape) {
        UserRecord findByName = shape.getUsers().findByName("msvShapeCategories");
        if (findByName == null) {
            return false;
        }
        for (String str2 : MessageFormatter.split(findByName.getValue().getVal(), ';')) {
            if (MessageFormatter.stringEquals(str, str2)) {
                return true;
            }
        }
        return false;
    }

    private long[] findRelatedShapes(Page2 page2, int i, String str, Shape shape) throws Exception {
        ArrayList findIncomingShapes;
        // Codes 0 to 2 search rows that end at a 2-D target. Codes 3 to 5 search rows that start
        // at a 1-D target. Any other code gives a null list.
        switch (i) {
            case 0:
            case 1:
            case 2:
                findIncomingShapes = findIncomingShapes(page2, i, str);
                break;
            case 3:
            case 4:
            case 5:
                findIncomingShapes = findOutgoingShapes(page2, i, str);
                break;
            default:
                findIncomingShapes = null;
                break;
        }
        // When a second shape is given, the list is narrowed to ids that are also glued to it.
        // Code 3 is used for a 1-D shape and code 0 otherwise.
        if (shape != null && findIncomingShapes.size() != 0) {
            return intersectIds(ArrayHelper2.toLongArray(findIncomingShapes), shape.getOneD() ? shape.gluedShapes(3, null, null) : shape.gluedShapes(0, null, null));
        }
        return ArrayHelper2.toLongArray(findIncomingShapes);
    }

    /**
     * The result keeps the order of the first array. An id is added once for every equal pair
     * found.
     */
    private long[] intersectIds(long[] jArr, long[] jArr2) {
        ArrayList arrayList = new ArrayList();
        for (long j : jArr) {
            for (long j2 : jArr2) {
                if (j == j2) {
                    IndexFinder.add(arrayList, Long.valueOf(j));
                }
            }
        }
        return ArrayHelper2.toLongArray(arrayList);
    }

    private ArrayList findIncomingShapes(Page2 page2, int i, String str) {
        ArrayList arrayList = new ArrayList();
        if (this.targetShape.getOneD()) {
            return arrayList;
        }
        for (int i2 = 0; i2 < page2.getConnects().getCount(); i2++) {
            // Mode 1 keeps only EndX rows, mode 2 keeps only BeginX rows, and mode 0 keeps every
            // row that ends at the target. The id collected is the one at the row's start.
            if (page2.getConnects().get(i2).getToSheet() == this.targetShape.getID() && ((i != 1 || "EndX".equals(page2.getConnects().get(i2).getFromCell())) && (i != 2 || "BeginX".equals(page2.getConnects().get(i2).getFromCell())))) {
                if (str == null || str.length() == 0) {
                    IndexFinder.add(arrayList, Long.valueOf(page2.getConnects().get(i2).getFromSheet()));
                } else {
                    addShapeIfCategory(page2.getShapes().getShapeIncludingChild(page2.getConnects().get(i2).getFromSheet()), str, arrayList);
                }
            }
        }
        return arrayList;
    }

    private ArrayList findOutgoingShapes(Page2 page2, int i, String str) {
        ArrayList arrayList = new ArrayList();
        if (!this.targetShape.getOneD()) {
            return arrayList;
        }
        for (int i2 = 0; i2 < page2.getConnects().getCount(); i2++) {
            // Mode 4 keeps only BeginX rows, mode 5 keeps only EndX rows, and mode 3 keeps every
            // row that starts at the target. The id collected is the one at the row's far end.
            if ((i != 4 || "BeginX".equals(page2.getConnects().get(i2).getFromCell())) && ((i != 5 || "EndX".equals(page2.getConnects().get(i2).getFromCell())) && page2.getConnects().get(i2).getFromSheet() == this.targetShape.getID())) {
                if (str == null || str.length() == 0) {
                    IndexFinder.add(arrayList, Long.valueOf(page2.getConnects().get(i2).getToSheet()));
                } else {
                    addShapeIfCategory(page2.getShapes().getShapeIncludingChild(page2.getConnects().get(i2).getToSheet()), str, arrayList);
                }
            }
        }
        return arrayList;
    }

    /**
     * Follows the last child down through shapes of type code 0. For example, if group G has
     * children A and H, and H is type 0 with child B, the result is B. A type-0 shape with no
     * children returns itself.
     */
    static Shape getLastLeafChild(Shape shape) {
        if (shape.getType() == 0 && shape.getShapes().getCount() > 0) {
            Shape shape2 = shape.getShapes().get(shape.getShapes().getCount() - 1);
            if (shape2.getType() == 0) {
                return getLastLeafChild(shape2);
            }
            return shape2;
        }
        return shape;
    }

    private long[] findDependentShapes(Page2 page2, Shape shape) {
        ArrayList arrayList = new ArrayList();
        Iterator<Shape> it = page2.getShapes().iterator();
        while (it.hasNext()) {
            Shape next = it.next();
            // Only shapes whose DependsOn formula contains DEPENDSON are examined. Their text from
            // that point is split on commas, and the number between "Sheet." and '!' in each part
            // is compared with the given shape's ID. For example, "DEPENDSON(1,Sheet.5!PinX)"
            // gives 5.
            int indexOf = next.getLayout().getDependsOn().getUfe().getText().indexOf("DEPENDSON");
            if (indexOf != -1) {
                for (String str : MessageFormatter.split(next.getLayout().getDependsOn().getUfe().getText().substring(indexOf), ',')) {
                    int indexOf2 = str.indexOf("Sheet.");
                    if (indexOf2 != -1) {
                        int indexOf3 = str.indexOf("!");
                        if (indexOf3 != -1) {
                            double parseDouble = PdfHelper.parseInvariantDouble(str.substring(indexOf2 + 6, indexOf2 + 6 + (indexOf3 - indexOf2 - 6)));
                            if (shape.getID() == parseDouble) {
                                IndexFinder.add(arrayList, Long.valueOf(next.getID()));
                            }
                        }
                    }
                }
            }
        }
        return ArrayHelper2.toLongArray(arrayList);
    }

    /**
     * A shape inside a master is reported as an error. A shape inside a page returns that page. A
     * shape with neither container returns null.
     */
    private Page2 getCurrentPage() throws Exception {
        Page2 page2 = null;
        NamedNode parentContainer = getParentContainer();
        if (parentContainer instanceof Master.MasterNode) {
            ErrorThrower.fail(MessageFormatter.getMessage("partofmastererr"));
        } else if (parentContainer instanceof Page2.PageNode) {
            page2 = ((Page2.PageNode) parentContainer).getPage();
        }
        return page2;
    }

    // Walks up to the nearest master or page container, or null if there is none.
    private NamedNode getParentContainer() {
        NamedNode parentContainer = this.targetShape.getNode().getParent();
        while (parentContainer != null && !(parentContainer instanceof Master.MasterNode) && !(parentContainer instanceof Page2.PageNode)) {
            parentContainer = parentContainer.getParent();
        }
        return parentContainer;
    }
}
