/*
 * Tests the path from a shape's cells to drawing objects. ShapeConverter derives geometry, a local
 * transform to points, a pen and text bounds from a shape, and StyleHelper maps color strings and
 * line and fill settings to pens and fills. Other tests cover the layout steps that move shapes
 * back onto the page and enlarge it, choose the side on which two shapes connect, and build a
 * spline's knot vector from its rows. Shapes are built in code on a document prepared by
 * ShapeTransform2.initDocument.
 */
package com.belvovio.viewer.internal.visio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belvovio.viewer.internal.c.a.pd.internal.drawing3.RectangleF2;
import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.PointF2;
import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.SizeF2;
import com.belvovio.viewer.internal.common.compat.ms.System.Drawing.Color;
import com.belvovio.viewer.internal.pdf.objects3.PdfColor;
import com.belvovio.viewer.internal.pdf.objects3.DirectObject;
import com.belvovio.viewer.internal.pdf.objects3.GradientShading;
import com.belvovio.viewer.internal.pdf.objects3.PaintedShape;
import com.belvovio.viewer.internal.pdf.objects3.PathCommand;
import com.belvovio.viewer.internal.pdf.objects3.Pen;
import com.belvovio.viewer.internal.pdf.objects3.TextElement2;
import com.belvovio.viewer.internal.pdf.objects3.TextFont;
import com.belvovio.viewer.internal.pdf.objects3.Transform2;
import org.junit.jupiter.api.Test;

class ShapeConverterTest {
    /**
     * Sets X and Y and returns the same row, so a row can be created and added in one expression.
     */
    private static <T extends Coordinate> T row(T row, double x, double y) {
        row.getX().setValue(x);
        row.getY().setValue(y);
        return row;
    }

    /** A 1 x 1 square at PinX = PinY = 1 on the page of a new drawing. */
    private static Shape square(Page2 page, VisioDocument doc) {
        // The shape is created under the shapes node and also added to the page's list, and
        // setDiagram links it to the document.
        Shape shape = new Shape(page.getShapes().getNode());
        shape.setDiagram(doc);
        shape.setType(1);
        page.getShapes().add(shape);
        XForm xForm = shape.getXForm();
        xForm.getPinX().setValue(1.0);
        xForm.getPinY().setValue(1.0);
        xForm.getWidth().setValue(1.0);
        xForm.getHeight().setValue(1.0);
        Geometry2 geometry = new Geometry2();
        // Four rows trace the unit square from the origin. The closing edge back to (0, 0) is not
        // a row, so the converter test counts exactly four.
        geometry.getCoordinates().add(row(new MoveTo(), 0, 0));
        geometry.getCoordinates().add(row(new LineTo(), 1, 0));
        geometry.getCoordinates().add(row(new LineTo(), 1, 1));
        geometry.getCoordinates().add(row(new LineTo(), 0, 1));
        shape.getGeoms().add(geometry);
        // Line pattern 1 with weight 0.02: the converter test expects a pen of that width with no
        // dash values.
        shape.getLine().getLinePattern().setValue(1);
        shape.getLine().getLineWeight().setValue(0.02);
        return shape;
    }

    @Test
    void preparesASquareShapeForDrawing() throws Exception {
        VisioDocument doc = new VisioDocument();
        // Prepares the new document, including the page read at index 0 on the next line.
        ShapeTransform2.initDocument(doc);
        Page2 page = doc.getPages().getPage(0);
        Shape shape = square(page, doc);
        Char ch = new Char(shape.getNode());
        ch.setIX(0);
        ch.getSize().setValue(0.25);
        shape.getChars().add(ch);

        ShapeConverter converter = new ShapeConverter(shape, page, false);
        assertEquals(1, converter.getGeometryList().getCount());
        assertEquals(4, converter.getGeometryList().getGeometry(0).getCoordinates().getCount());

        // Local (0, 0) lies half the size left of and below the pin: (0.5, 0.5) in, 36 pt.
        PointF2 origin = converter.getLocalTransform().transformPoint(new PointF2(0, 0));
        assertEquals(36, origin.getX(), 1e-4);
        assertEquals(36, origin.getY(), 1e-4);

        Pen pen = converter.getLineRender();
        assertEquals(0.02f, pen.getWidth(), 1e-6);
        assertEquals(0, pen.getDashPatternValues().length);

        // The shape's text is laid out in the text bounds: justified runs end at its right edge.
        RectangleF2 bounds = converter.getTextBounds();
        assertEquals(1.0f, bounds.getWidth(), 1e-6);
        // The font size of 0.25 matches the Size cell given to the character above.
        TextFont font = StyleHelper.createFont(converter.getCharacter(0), converter.getFonts(), 0.25f, "ab cd", null);
        // The line spans from 0 to the bounds width, which is 1.0.
        TextLineLayout2 line = new TextLineLayout2(0, bounds.getWidth(), converter);
        float x = 0;
        for (String word : new String[] {"ab ", "cd"}) {
            // Each run starts where the measured width of the previous run ended, so the two words
            // sit side by side before justification.
            line.addRun(new TextElement2(font, PdfColor.black, PdfColor.transparent, new PointF2(x, 0), word, new SizeF2(), 0));
            x += font.measureWidth(word);
        }
        // The unjustified text must be narrower than the line, or justifying would change nothing
        // to check.
        assertTrue(line.getTextWidth() < bounds.getWidth());
        line.justifyLines();
        // After justification the text fills the line width exactly, and its height is that of one
        // line.
        assertEquals(bounds.getWidth(), line.getTextWidth(), 1e-4);
        assertEquals(font.getLineHeight(), line.getTextHeight(), 1e-6);

        // A comment is drawn on the first painted shape: its date, a line break and its text,
        // each run flipped at the group's height.
        ShapeIndexCollection comments = new ShapeIndexCollection(null);
        Annotation2 comment = new Annotation2(null);
        comment.getDate().setValue("2026-12-17");
        comment.getComment().setValue("check");
        comments.getItems().add(comment);
        // The second argument, 200, is the value each run's background offset Y is checked against
        // below.
        Transform2 group = new Transform2(100, 200);
        PaintedShape painted = new PaintedShape();
        group.addElement(painted);
        new TextItemRenderer(page, comments, 1f, 11.0, "", new PointF2(0, 0)).renderItems(group);
        // Three runs: the date, the line break at index 1, then the comment text.
        assertEquals(3, painted.getElements().size());
        assertEquals("2026-12-17", painted.getElements().get(0).getText());
        assertEquals("check", painted.getElements().get(2).getText());
        assertEquals(0.3f, painted.getElements().get(2).getPosition().getY(), 1e-6);
        assertEquals(200f, painted.getElements().get(2).getBackground().getOffsetY());
    }

    @Test
    void colorsAndPensFollowTheCells() throws Exception {
        ColorEntryCollection none = new ColorEntryCollection(null);
        Color green = StyleHelper.parseColor("#00FF00", none);
        // A #RRGGBB string becomes an opaque ARGB value.
        assertEquals(0xFF00FF00, green.toArgb());
        // An empty table falls back to the default palette, where entry 2 is red.
        assertEquals(0xFFFF0000, StyleHelper.parseColor("2", none).toArgb());
        // Both an empty string and null give an empty color instead of throwing.
        assertTrue(StyleHelper.parseColor("", none).isEmpty());
        assertTrue(StyleHelper.parseColor(null, none).isEmpty());
        // Themed, with an empty color table, gives opaque white.
        assertEquals(0xFFFFFFFF, StyleHelper.parseColor("Themed", none).toArgb());

        LineInfoReader line = new LineInfoReader();
        line.setColor(green);
        line.setWeight(0.01f);
        // With no pattern set, createPen returns null, so no outline is drawn.
        assertNull(StyleHelper.createPen(line));
        // Pattern 2 gives a dash of 7 and a gap of 5, each scaled by 0.72.
        line.setPattern(2);
        Pen dashed = StyleHelper.createPen(line);
        assertEquals(0.72f * 7, dashed.getDashPatternValues()[0], 1e-5);
        assertEquals(0.72f * 5, dashed.getDashPatternValues()[1], 1e-5);

        // Fill patterns: 0 none, 1 solid (none when fully transparent), 2 to 24 hatches, 25 on
        // gradients.
        FillInfoReader fill = new FillInfoReader();
        fill.setForeground(green);
        fill.setBackground(Color.getWhite());
        fill.setBounds(new RectangleF2(0, 0, 2, 1));
        // While the fill pattern is still 0, createFill returns null.
        assertNull(StyleHelper.createFill(fill, null));
        fill.setFillPattern(1);
        // A solid fill is a DirectObject whose native color keeps the green.
        assertEquals(0xFF00FF00, ((DirectObject) StyleHelper.createFill(fill, null)).getValue().getNativeValue().getRGB());
        fill.setFillPattern(2);
        // A hatch pattern comes back as a GradientShading, and this assertion expects its type to
        // be 19.
        assertEquals(19, ((GradientShading) StyleHelper.createFill(fill, null)).getType());
        fill.setFillPattern(30);
        // Pattern 30 lies in the gradient range and gives a PathCommand of kind 3 at an angle of
        // 90.
        PathCommand gradient = (PathCommand) StyleHelper.createFill(fill, null);
        assertEquals(3, gradient.getKind());
        assertEquals(90f, gradient.getAngle());
        fill.setFillPattern(1);
        // A foreground with alpha 0 makes even the solid pattern return null.
        fill.setForeground(Color.fromArgb(0, green));
        assertNull(StyleHelper.createFill(fill, null));
    }

    @Test
    void pageGrowsToHoldShapesOutsideIt() throws Exception {
        VisioDocument doc = new VisioDocument();
        ShapeTransform2.initDocument(doc);
        Page2 page = doc.getPages().getPage(0);
        // The page size is set first, so the width read next is the value before normalizing.
        ShapeTransform2.setPageSize(page);
        double width = page.getSheet().getPageProps().getPageWidth().getValue();
        Shape shape = square(page, doc);
        shape.getXForm().getPinX().setValue(-1.0);
        shape.getXForm().getLocPinX().setValue(0.5);
        shape.getXForm().getLocPinY().setValue(0.5);

        ShapeLayoutUtil.normalizeShapePositions(page, false);
        // The left edge at -1.5 is moved to 0.25, and the page gets a 0.25 margin on each side.
        assertEquals(0.75, shape.getXForm().getPinX().getValue(), 1e-9);
        assertEquals(width + 1.5 + 0.5, page.getSheet().getPageProps().getPageWidth().getValue(), 1e-9);

        Shape other = square(page, doc);
        other.getXForm().getPinX().setValue(5.0);
        // The result depends on the order of the arguments: 3 one way and 2 the other for the same
        // pair.
        assertEquals(3, ShapeLayoutUtil.getConnectionSide(shape, other));
        assertEquals(2, ShapeLayoutUtil.getConnectionSide(other, shape));
        // With a point given, the side follows the point: (1, 6) gives 2 and (1, 0) gives 0.
        assertEquals(2, ShapeLayoutUtil.getConnectionSide(other, shape, new PointF2(1, 6)));
        assertEquals(0, ShapeLayoutUtil.getConnectionSide(other, shape, new PointF2(1, 0)));
    }

    @Test
    void splineKnotVectorRunsFromTheStartsFirstKnotToItsLast() {
        SplineStart start = row(new SplineStart(), 0, 0);
        start.getB().setValue(0);
        start.getA().setValue(1);
        start.getC().setValue(3);
        SplineKnot knot = row(new SplineKnot(), 1, 1);
        knot.getA().setValue(2);
        PathGeometryBuilder builder = new PathGeometryBuilder();
        // The order of the applyTo calls matters. The start contributes B 0 and A 1, the knot
        // appends its A 2, and the start's C 3 comes last as the final knot.
        start.applyTo(builder);
        knot.applyTo(builder);
        assertEquals(java.util.List.of(0.0, 1.0, 2.0, 3.0), builder.getKnots());
    }
}
