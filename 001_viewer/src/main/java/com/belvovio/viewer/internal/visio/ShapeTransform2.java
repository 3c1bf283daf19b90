/*
 * Fills a Visio document model with fixed starting values and builds a rectangle shape from a
 * page's size. initDocument prepares a document in this order: it names the document sheet, sets
 * the version, then adds a "No Style" style sheet, 24 colors, 23 fonts and one page. createShape
 * reads the page's width and height and style sheet 0, so both must exist before it runs.
 * applyFillStyle and applyLineStyle copy a gradient's angle and stop colors onto fill and line
 * cells. Every method is static and writes straight into the objects passed in.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.drawing.style.ColorConverter2;

class ShapeTransform2 {
    /**
     * The style sheet is added before the page, so a later createShape on that page can read style
     * sheet 0.
     */
    public static void initDocument(VisioDocument diagram){
        diagram.getDocumentSheet().setNameU("TheDoc");
        diagram.getDocumentSheet().setName("TheDoc");
        diagram.setVersion("201");
        addNoStyleSheet(diagram);
        addDefaultColors(diagram.getColors());
        addDefaultFonts(diagram);
        addDefaultPage(diagram);
    }

    /**
     * Turns a gradient into a plain fill. The angle picks the pattern, and the first two stops
     * become the foreground and background colors.
     */
    public static void applyFillStyle(Fill fill, GradientFill gradientFill){
        // Nothing changes only when the offset is exactly 1 and the angle is still default. An
        // offset of 1 with a set angle, or any other offset, still goes through.
        if(gradientFill.getOffset().getValue() == 1){
            if(gradientFill.getAngle().isDefault()){
                return;
            }
        }
        // Angle 0 gives pattern 28. Every other angle gives 40, so both 3 and 7 set 40.
        switch (gradientFill.getAngle().getValue()){
            case 0:
                fill.getFillPattern().setValue(28);
                break;
            case 3:
                fill.getFillPattern().setValue(40);
                break;
            default:
                fill.getFillPattern().setValue(40);
                break;
        }
        // Colors are copied only when there are at least two stops. With zero or one stop, the
        // pattern is still set but the colors stay as they were.
        if(gradientFill.getStops().getCount() >= 2){
            fill.getFillForegnd().setValue(gradientFill.getStops().getStop(0).color.getValue());
            fill.getFillBkgnd().setValue(gradientFill.getStops().getStop(1).color.getValue());
        }
    }

    /**
     * Uses the same angle mapping as applyFillStyle but writes it to the begin-arrow cell. There
     * is no early return for an offset of 1 here.
     */
    public static void applyLineStyle(Line2 lineStyle, GradientFill gradientFill){
        switch (gradientFill.getAngle().getValue()){
            case 0:
                lineStyle.getBeginArrow().setValue(28);
                break;
            case 3:
                lineStyle.getBeginArrow().setValue(40);
                break;
            default:
                lineStyle.getBeginArrow().setValue(40);
                break;
        }
        // Only the first stop's color is used. The second stop is not read here.
        if(gradientFill.getStops().getCount() >= 2){
            lineStyle.getColor().setValue(gradientFill.getStops().getStop(0).color.getValue());
        }
    }

    /**
     * Fills every line, fill, text block, character and paragraph cell of the "No Style" sheet
     * before the sheet is added to the document.
     */
    private static void addNoStyleSheet(VisioDocument diagram){
        final StyleSheet noStyle = new StyleSheet(diagram.getStyleSheets().getNode());
        noStyle.setName("No Style");
        noStyle.setNameU("No Style");

        noStyle.getStyleProp().getEnableFillProps().setValue(2);
        noStyle.getStyleProp().getEnableLineProps().setValue(2);
        noStyle.getStyleProp().getEnableTextProps().setValue(2);

        noStyle.getLine().getLineWidth().setValue(0.01);
        noStyle.getLine().getColor().setValue("0");
        noStyle.getLine().getBeginArrow().setValue(1);
        noStyle.getLine().getBeginArrowLength().setValue(0.0);
        noStyle.getLine().getDashPattern().setValue(2);
        noStyle.getLine().getEndArrow().setValue(0);
        noStyle.getLine().getEndArrowWidth().setValue(0);
        noStyle.getLine().getTransparency().setValue(0);
        noStyle.getLine().getShadow().setValue(2);
        noStyle.getLine().getOpacity().setValue(0.0);

        noStyle.getFill().getFillForegnd().setValue("1");
        noStyle.getFill().getFillBkgnd().setValue("0");
        noStyle.getFill().getFillPattern().setValue(1);
        noStyle.getFill().getShdwForegnd().setValue("0");
        noStyle.getFill().getShdwBkgnd().setValue("1");
        noStyle.getFill().getShdwPattern().setValue(0);
        noStyle.getFill().getFillForegndTrans().setValue(0.0);
        noStyle.getFill().getFillBkgndTrans().setValue(0.0);
        noStyle.getFill().getShdwForegndTrans().setValue(0.0);
        noStyle.getFill().getShdwBkgndTrans().setValue(1.0);
        noStyle.getFill().getShapeShdwType().setValue(0);
        noStyle.getFill().getShapeShdwOffsetX().setValue(0.0);
        noStyle.getFill().getShapeShdwOffsetY().setValue(0.0);
        noStyle.getFill().getShapeShdwObliqueAngle().setValue(0.0);
        noStyle.getFill().getShapeShdwScaleFactor().setValue(0.0);

        noStyle.getTextBlock().getLeftMargin().setValue(0.0);
        noStyle.getTextBlock().getRightMargin().setValue(0.0);
        noStyle.getTextBlock().getTopMargin().setValue(0.0);
        noStyle.getTextBlock().getBottomMargin().setValue(0.0);
        noStyle.getTextBlock().getVerticalAlign().setValue(1);
        noStyle.getTextBlock().getTextBkgnd().setValue("0");
        noStyle.getTextBlock().getDefaultTabStop().setValue(0.5905511811023622);
        noStyle.getTextBlock().getTextDirection().setValue(0);
        noStyle.getTextBlock().getTextBkgndTrans().setValue(0.0);

        // The character row gets as its IX the index that the style's character collection returns
        // from add, so the index is known only after insertion.
        final Char theDef = new Char();
        theDef.getFont().setValue(4);
        theDef.getColor().setValue("0");
        theDef.getStyle().setValue(0);
        theDef.getFontScale().setValue(1.0);
        theDef.getSize().setValue(0.1666666666666667);
        theDef.getLangID().setValue(1033);
        theDef.setIX(noStyle.getChars().add(theDef));

        final Paragraph paraDef = new Paragraph();
        paraDef.getBottomMargin().setValue(0.0);
        paraDef.getLeftMargin().setValue(0.0);
        paraDef.getRightMargin().setValue(-1.2);
        paraDef.getTabStops().setValue(1);
        paraDef.setIX(noStyle.getParas().addParagraph(paraDef));

        // The sheet is added last, so it is complete when registered, and its ID is whatever the
        // style sheet collection returns.
        noStyle.setID(diagram.getStyleSheets().add(noStyle));
    }

    /**
     * Appends 24 colors in array order. Each ColorEntry is built on the collection's node and
     * takes the IX that add returns. Nothing here skips duplicates, so a second call appends the
     * whole list again.
     */
    public static void addDefaultColors(ColorEntryCollection colors){
        String[] defaultColorsHex = new String[]{
                "#000000", "#FFFFFF", "#FF0000", "#00FF00", "#0000FF", "#FFFF00", "#FF00FF", "#00FFFF", "#800000",
                "#008000", "#000080", "#808000", "#800080", "#008080", "#C0C0C0", "#E6E6E6", "#CDCDCD", "#B3B3B3",
                "#9A9A9A", "#808080", "#666666", "#4D4D4D", "#333333", "#1A1A1A"};

        ColorEntry colorEntry;
        for(String hex : defaultColorsHex){
            colorEntry = new ColorEntry(colors.getNode());
            colorEntry.setColor(ColorConverter2.parse(hex));
            colorEntry.setIX(colors.add(colorEntry));
        }
    }

    /**
     * Appends 23 font names, and each Font takes its ID from add. Arial is in the list, but
     * Calibri is not.
     */
    public static void addDefaultFonts(VisioDocument diagram){
        String[] defaultFontList = new String[]{
                "Arial Unicode MS", "Symbol", "Wingdings", "Arial", "SimSun", "PMingLiU", "MS PGothic", "Dotum", "Sylfaen",
                "Estrangelo Edessa", "Vrinda", "Shruti", "Mangal", "Tunga", "Sendnya", "Raavi", "Dhenu", "Latha", "Gautami",
                "Cordia New", "MS Farsi", "Gulim", "Times New Roman"
        };

        Font font;
        for(String name : defaultFontList){
            font = new Font(diagram.getFonts().getNode());
            font.setName(name);
            font.setID(diagram.getFonts().add(font));
        }
    }

    /**
     * setID must run before the names are set, because both names are built from the ID. For
     * example, if addPage returns 3, both NameU and Name become "Page-3".
     */
    private static void addDefaultPage(VisioDocument diagram){
        final Page2 page = new Page2(diagram.getPages().getNode());
        page.setID(diagram.getPages().addPage(page));
        page.setNameU("Page-" + page.getID());
        page.setName(page.getNameU());

        // These are the same width and height that setPageSize writes. The print cells ask for one
        // page across and one page down.
        page.getSheet().getPageProps().getPageWidth().setValue(8.26771653543307);
        page.getSheet().getPageProps().getPageHeight().setValue(11.69291338582677);

        page.getSheet().getPrintProps().getPaperKind().setValue(9);
        page.getSheet().getPrintProps().getPaperSource().setValue(7);
        page.getSheet().getPrintProps().getPagesX().setValue(1);
        page.getSheet().getPrintProps().getPagesY().setValue(1);
    }

    /**
     * Writes the same width and height as addDefaultPage. Drawing scale and page scale get equal
     * values, so their ratio is 1.
     */
    public static void setPageSize(Page2 page){
        page.getSheet().getPageProps().getPageWidth().setValue(8.26771653543307);
        page.getSheet().getPageProps().getPageHeight().setValue(11.69291338582677);
        page.getSheet().getPageProps().getDrawingScale().setValue(0.03937007874015748);
        page.getSheet().getPageProps().getPageScale().setValue(0.03937007874015748);
    }

    /**
     * Builds a rectangle as wide as the page and one twelfth of its height, centred on the page.
     * It reads the page size, so the size must be set before this is called.
     */
    public static Shape createShape(Page2 page, VisioDocument diagram){
        final Shape shape = new Shape(page.getShapes().getNode());
        shape.setDiagram(diagram);
        shape.setType(1);
        shape.setNameU(diagram.getCaption());
        // The ID is one above the highest ID already in the page's shapes. For example, if the
        // highest existing ID is 5, the new shape gets 6.
        shape.setID(page.getShapes().getMaxID() + 1L);

        // For a page 8 wide and 12 high, this gives a pin of (4, 6), a size of 8 by 1 and a local
        // pin of (4, 0.5). LocPinY is height/24, which is half the shape's height, so the pin sits
        // at the shape's centre.
        shape.getXForm().getPinX().setValue(page.getSheet().getPageProps().getPageWidth().getValue() / 2.0);
        shape.getXForm().getPinY().setValue(page.getSheet().getPageProps().getPageHeight().getValue() / 2.0);

        shape.getXForm().getWidth().setValue(page.getSheet().getPageProps().getPageWidth().getValue());
        shape.getXForm().getHeight().setValue(page.getSheet().getPageProps().getPageHeight().getValue() / 12d);

        shape.getXForm().getLocPinX().setValue(page.getSheet().getPageProps().getPageWidth().getValue() / 2d);
        shape.getXForm().getLocPinY().setValue(page.getSheet().getPageProps().getPageHeight().getValue() / 24d);

        shape.getXForm().getAngle().setValue(0.0);
        shape.getXForm().getFlipX().setValue(1);
        shape.getXForm().getFlipY().setValue(1);
        shape.getXForm().getResizeMode().setValue(0);

        shape.getFill().getFillForegnd().setValue("#ffffff");
        shape.getFill().getFillBkgnd().setValue("#000000");
        shape.getFill().getFillPattern().setValue(1);

        shape.getFill().getShdwForegnd().setValue("#000000");
        shape.getFill().getShdwBkgnd().setValue("#ffffff");
        shape.getFill().getShdwPattern().setValue(0);
        shape.getFill().getFillForegndTrans().setValue(1.0);
        shape.getFill().getFillBkgndTrans().setValue(1.0);
        shape.getFill().getShdwForegndTrans().setValue(0.0);
        shape.getFill().getShdwBkgndTrans().setValue(0.0);
        shape.getFill().getShapeShdwType().setValue(0);
        shape.getFill().getShapeShdwOffsetX().setValue(0.0);
        shape.getFill().getShapeShdwOffsetY().setValue(0.0);
        shape.getFill().getShapeShdwObliqueAngle().setValue(0.0);
        shape.getFill().getShapeShdwScaleFactor().setValue(1.0);

        shape.getLine().getLineWidth().setValue(0.01041666666666667);
        shape.getLine().getColor().setValue("#000000");
        shape.getLine().getBeginArrow().setValue(0);
        shape.getLine().getBeginArrowLength().setValue(0.0);
        shape.getLine().getDashPattern().setValue(2);
        shape.getLine().getEndArrow().setValue(0);
        shape.getLine().getEndArrowWidth().setValue(0);
        shape.getLine().getTransparency().setValue(0);
        shape.getLine().getShadow().setValue(2);
        shape.getLine().getOpacity().setValue(0.0);

        // All three styles read index 0 of the document's style sheets, so the document must
        // already have one, as it does after initDocument.
        shape.setTextStyle(diagram.getStyleSheets().getStyleSheet(0));
        shape.setLineStyle(diagram.getStyleSheets().getStyleSheet(0));
        shape.setFillStyle(diagram.getStyleSheets().getStyleSheet(0));

        // The character row is added first and then given IX 0, rather than using the index that
        // add returns.
        final Char theText = new Char(shape.getNode());
        shape.getChars().add(theText);
        theText.setIX(0);
        // The font ID falls back from Calibri to Arial and then to 1. With only the fonts from
        // addDefaultFonts, Calibri is absent, so Arial's ID is used. FontName below is set to
        // Calibri in every branch.
        Font font = diagram.getFonts().findByName("Calibri");
        if(font == null){
            font = diagram.getFonts().findByName("Arial");
            if(font == null){
                theText.getFont().setValue(1);
            }
            else{
                theText.getFont().setValue(font.getID());
            }
        }
        else{
            theText.getFont().setValue(font.getID());
        }
        theText.getFontName().setValue("Calibri");
        theText.getColor().setValue("#a5a5a5");
        theText.getSize().setValue(0.25);

        final Geometry2 geometry = new Geometry2();
        geometry.getAdj1().setValue(0);
        geometry.getAdj2().setValue(0);
        geometry.getAdj3().setValue(0);
        geometry.getAdj4().setValue(0);
        geometry.setIX(0);
        shape.getGeoms().addGeometry(geometry);

        // Five points trace the outline in the shape's local coordinates: a move to the origin,
        // then lines to (width, 0), (width, height), (0, height) and back to the origin, which
        // closes the rectangle. Width and height are read back from XForm, so the outline always
        // matches the size set above.
        final MoveTo coord1 = new MoveTo();
        coord1.setIX(1);
        coord1.getX().setValue(0d);
        coord1.getY().setValue(0d);
        geometry.getCoordinates().add(coord1);

        final LineTo coord2 = new LineTo();
        coord2.setIX(2);
        coord2.getX().setValue(shape.getXForm().getWidth().getValue());
        coord2.getY().setValue(0d);
        geometry.getCoordinates().add(coord2);

        final LineTo coord3 = new LineTo();
        coord3.setIX(3);
        coord3.getX().setValue(shape.getXForm().getWidth().getValue());
        coord3.getY().setValue(shape.getXForm().getHeight().getValue());
        geometry.getCoordinates().add(coord3);

        final LineTo coord4 = new LineTo();
        coord4.setIX(4);
        coord4.getX().setValue(0d);
        coord4.getY().setValue(shape.getXForm().getHeight().getValue());
        geometry.getCoordinates().add(coord4);

        final LineTo coord5 = new LineTo();
        coord5.setIX(5);
        coord5.getX().setValue(0d);
        coord5.getY().setValue(0d);
        geometry.getCoordinates().add(coord5);

        // The text is a Cp(0) entry followed by the caption, which is also the shape's NameU.
        shape.getText().getTexts().add(new Cp(0));
        shape.getText().getTexts().add(new StringTxt(diagram.getCaption()));

        return shape;
    }
}
