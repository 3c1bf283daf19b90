/*
 * Builds vector appearances for form-style annotations. Each public build method creates a new
 * CanvasElement and appends paths and text items to it through the private helpers. The
 * rectangle-based builders follow one order: a filled box, optional text placed by a translation
 * matrix, a blue outline, and then a background path. The background goes last because
 * addBackground grows the working rectangle in place. The shared RenderState is read only for its
 * graphics-state enabled flag, which decides whether the filled box, the outline and the radio's
 * outer circle are drawn.
 */
package com.belvovio.viewer.internal.xps;

import com.belvovio.viewer.internal.drawing.paths.BezierSegment;
import com.belvovio.viewer.internal.drawing.paths.CanvasElement;
import com.belvovio.viewer.internal.c.a.i.internal.paths.CanvasItem;
import com.belvovio.viewer.internal.drawing.paths.Caption;
import com.belvovio.viewer.internal.drawing.paths.CircleElement2;
import com.belvovio.viewer.internal.drawing.paths.Figure;
import com.belvovio.viewer.internal.drawing.paths.GraphicsPath;
import com.belvovio.viewer.internal.drawing.paths.Marker;
import com.belvovio.viewer.internal.drawing.paths.TextElement2;
import com.belvovio.viewer.internal.drawing.paths.TextItem;
import com.belvovio.viewer.internal.drawing.paths.TextListElement;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.drawing6.FloatPoint;
import com.belvovio.viewer.internal.drawing6.RectF;
import com.belvovio.viewer.internal.c.a.i.internal.drawing6.SizeF;
import com.belvovio.viewer.internal.drawing5.Brush2;
import com.belvovio.viewer.internal.drawing5.Color2;
import com.belvovio.viewer.internal.drawing5.Matrix2;
import com.belvovio.viewer.internal.drawing5.Pen;
import com.belvovio.viewer.internal.drawing5.SolidBrush2;

public class AnnotationAppearanceBuilder {

    /**
     * Black fills the box behind text, choice and line annotations and the outer radio circle.
     * White fills button boxes. Blue draws the rectangle outlines and the circle pens. Gray is
     * used for text, the small marks and the selected radio dot.
     */
    private static final Color2 primaryColor = Color2.BLACK;
    private static final Color2 secondaryColor = Color2.WHITE;
    private static final Color2 accentColor = Color2.BLUE;
    private static final Color2 fillColor = Color2.GRAY;
    /**
     * Only its graphics state's enabled flag is consulted.
     */
    private RenderState context;

    public AnnotationAppearanceBuilder(RenderState context) {
        this.context = context;
    }

    /**
     * Wraps one closed rectangular figure in a new path; no pen or brush is set here, so callers
     * add whichever they need.
     */
    private static GraphicsPath createFormObject(RectF rectangle) {
        GraphicsPath canvasElement = new GraphicsPath();
        Figure path = new Figure();
        path.addRectangle(rectangle);
        path.setClosed(true);
        canvasElement.add(path);
        return canvasElement;
    }

    /**
     * Adds a blue-stroked rectangle path, or nothing when the graphics state is disabled. It works
     * on a copy, so the path is not tied to the caller's rectangle, which addBackground later
     * inflates.
     */
    private void addBorder(CanvasElement canvasElement, RectF rectangle) {
        if (!context.getGraphicsState().isEnabled())
            return;

        GraphicsPath object = createFormObject(rectangle.copy());
        object.setPen(new Pen(accentColor));
        canvasElement.add((CanvasItem) object);
    }

    /**
     * Same as addBorder, except that the rectangle is filled with the given colour instead of
     * stroked; it is also skipped when the graphics state is disabled.
     */
    private void addColoredBorder(CanvasElement canvasElement, RectF rectangle, Color2 color2) {
        if (!context.getGraphicsState().isEnabled())
            return;

        GraphicsPath object = createFormObject(rectangle.copy());
        object.setBrush(new SolidBrush2(color2));
        canvasElement.add((CanvasItem) object);
    }

    /**
     * Draws a small filled gray triangle with corners (0,0), (4,0) and (2,4). The translation of
     * -2,-2 centres its 4 by 4 bounding box on the given point.
     */
    private static void addCheckmark(CanvasElement canvasElement, FloatPoint floatPoint) {
        GraphicsPath object = new GraphicsPath(new Pen(fillColor));
        object.setBrush(new SolidBrush2(fillColor));
        Figure path = new Figure();
        path.addPolyline(new FloatPoint[]{new FloatPoint(0f, 0f), new FloatPoint(4f, 0f), new FloatPoint(2f, 4f)});
        path.setClosed(true);
        object.add(path);
        object.setMatrix(new Matrix2(1f, 0f, 0f, 1f, floatPoint.getX() - 2f, floatPoint.getY() - 2f));
        canvasElement.add((CanvasItem) object);
    }

    /**
     * Draws an open, unfilled three-point gray polyline translated so its local origin sits at the
     * given point. Its points stay within x 3..9 and y 1..8 of that point.
     */
    private static void addCross(CanvasElement canvasElement, FloatPoint floatPoint) {
        GraphicsPath object = new GraphicsPath(new Pen(fillColor));
        Figure path = new Figure();
        path.addPolyline(new FloatPoint[]{new FloatPoint(3f, 5f), new FloatPoint(4f, 8f), new FloatPoint(9f, 1f)});
        object.add(path);
        object.setMatrix(new Matrix2(1f, 0f, 0f, 1f, floatPoint.getX(), floatPoint.getY()));
        canvasElement.add((CanvasItem) object);
    }

    /**
     * Inflates the passed rectangle by 1 on each axis in place before adding a path of it, so the
     * caller's rectangle is changed. The builders that use this helper call it last for that
     * reason.
     */
    private static void addBackground(CanvasElement canvasElement, RectF rectangle) {
        rectangle.inflate(1f, 1f);
        canvasElement.add(createFormObject(rectangle.copy()));
    }

    /**
     * Draws a closed circle of radius size centred at (left, top). Four cubic Bézier quarter arcs
     * run from (0,size) through (size,0), (0,-size) and (-size,0) back to the start, and the
     * matrix then translates them. kappa is the usual control-point factor for a quarter circle;
     * for size 3.5 the handles sit about 1.93 from each end point.
     */
    private static void addCircle(float left, float top, float size, CanvasElement canvasElement, Brush2 brush) {
        GraphicsPath circle = new GraphicsPath(new Pen(accentColor, 0.7f));
        circle.setMatrix(new Matrix2(1f, 0f, 0f, 1f, left, top));
        Figure figure = new Figure();
        figure.setClosed(true);
        circle.add(figure);
        float kappa = 0.55228f;
        float x = 0f;
        float y = 0f + size;
        float x2 = 0f + size;
        float y2 = 0f;
        figure.addSegments(new BezierSegment(new FloatPoint(x, y),
                new FloatPoint(x + size * kappa, y),
                new FloatPoint(x2, y2 + size * kappa),
                new FloatPoint(x2, y2)
        ));
        // Each arc starts where the previous one ended, and its two control points lie on the
        // tangents at its start and end.
        x = x2;
        y = y2;
        x2 = 0f;
        y2 = 0f - size;
        figure.addSegments(new BezierSegment(new FloatPoint(x, y),
                new FloatPoint(x, y - size * kappa),
                new FloatPoint(x2 + size * kappa, y2),
                new FloatPoint(x2, y2)
        ));
        x = x2;
        y = y2;
        x2 = 0f - size;
        y2 = 0f;
        figure.addSegments(new BezierSegment(new FloatPoint(x, y),
                new FloatPoint(x - size * kappa, y),
                new FloatPoint(x2, y2 - size * kappa),
                new FloatPoint(x2, y2)
        ));
        x = x2;
        y = y2;
        x2 = 0f;
        y2 = 0f + size;
        figure.addSegments(new BezierSegment(new FloatPoint(x, y),
                new FloatPoint(x, y + size * kappa),
                new FloatPoint(x2 - size * kappa, y2),
                new FloatPoint(x2, y2)
        ));
        circle.setBrush(brush);
        canvasElement.add((CanvasItem) circle);
    }

    /**
     * Starts from a copy of the bounds inflated by 2 vertically. Every text item has origin (0,0),
     * and its matrix alone supplies the position.
     */
    public CanvasElement buildTextAnnotation(Marker annotation) {
        CanvasElement canvasElement = new CanvasElement();
        RectF rectangle = annotation.getBounds().copy();
        rectangle.inflate(0f, 2f);
        addColoredBorder(canvasElement, rectangle.copy(), primaryColor);

        if (!StringHelper.isNullOrEmpty(annotation.getText())) {
            if (annotation.isMultiline()) {
                // Splits on carriage return, line feed and the Unicode paragraph separator.
                String[] lines = StringHelper.split(annotation.getText(), '\r', '\n', '\u2029');
                float lineHeight = annotation.getFont().getAscent() + annotation.getFont().getDescent();
                // Uses the annotation's spacing when it is positive, otherwise the font height
                // plus 1; for example, ascent 8 and descent 2 with no spacing give 11.
                float lineSpacing = annotation.getLineSpacing() > 0 ? annotation.getLineSpacing() : lineHeight + 1;

                int index = 0;
                for (String line : lines) {
                    TextItem item = new TextItem(annotation.getFont(),
                            fillColor,
                            fillColor,
                            new FloatPoint(0f, 0f),
                            line, rectangle.getStyle(),
                            0f
                    );
                    // The pre-increment makes the first line index 1, so line n sits at top +
                    // spacing × n − descent. With spacing 11 and descent 2, the lines land at
                    // top+9, top+20 and top+31, each inset 1 from the left.
                    item.setOutline(new Matrix2(1f, 0f, 0f, 1f,
                            rectangle.getLocation().getX() + 1,
                            rectangle.getLocation().getY() + lineSpacing * ++index - annotation.getFont().getDescent()));
                    canvasElement.add(item);
                }
            } else {
                float lineHeight = annotation.getFont().getAscent() + annotation.getFont().getDescent();
                TextItem item = new TextItem(annotation.getFont(),
                        fillColor,
                        fillColor,
                        new FloatPoint(0f, 0f),
                        annotation.getText(),
                        rectangle.getStyle(),
                        0f
                );
                // Centres the line vertically using the annotation's own height, not the inflated
                // rectangle's: y = top + height/2 + (ascent+descent)/2. A 20-high field with
                // ascent 8 and descent 2 gives top+15.
                item.setOutline(new Matrix2(1f, 0f, 0f, 1f,
                        rectangle.getLocation().getX() + 1,
                        rectangle.getLocation().getY() + annotation.getSize().getHeight() / 2 + lineHeight / 2
                ));
                canvasElement.add(item);
            }
        }

        addBorder(canvasElement, rectangle);
        addBackground(canvasElement, rectangle);
        return canvasElement;
    }

    /**
     * Draws a fixed 10 by 10 box at the annotation location, filled black and outlined blue. When
     * the annotation is filled, the gray polyline is placed at the top-left of the annotation's
     * own bounds, not at the box.
     */
    public CanvasElement buildLineAnnotation(CircleElement2 annotation) {
        CanvasElement canvasElement = new CanvasElement();

        RectF rectangle = new RectF(annotation.getLocation(), new SizeF(10f, 10f));
        addColoredBorder(canvasElement, rectangle, primaryColor);
        addBorder(canvasElement, rectangle);
        if (annotation.isFilled()) {
            rectangle = annotation.getBounds();
            addCross(canvasElement, new FloatPoint(rectangle.getLeft(), rectangle.getTop()));
        }

        return canvasElement;
    }

    public CanvasElement buildChoiceAnnotation(TextListElement annotation) {
        CanvasElement canvasElement = new CanvasElement();
        RectF rectangle = annotation.getBounds().copy();
        rectangle.inflate(0f, 2f);
        addColoredBorder(canvasElement, rectangle, primaryColor);
        // The value from getLineCount serves as an index into getLines(). Only an index in
        // 0..size−1 shows that entry; a negative or too-large value leaves the field without text.
        if (annotation.getLineCount() >= 0 && annotation.getLineCount() < annotation.getLines().size()) {
            TextItem item = new TextItem(annotation.getFont(),
                    fillColor,
                    fillColor,
                    new FloatPoint(0f, 0f),
                    (String) annotation.getLines().get_Item(annotation.getLineCount()), rectangle.getStyle(),
                    0f
            );
            item.setOutline(new Matrix2(1f, 0f, 0f, 1f,
                    rectangle.getLocation().getX() + 1,
                    rectangle.getLocation().getY() + annotation.getSize().getHeight() / 2 + (annotation.getFont().getAscent() + annotation.getFont().getDescent()) / 2));
            canvasElement.add(item);
        }

        addBorder(canvasElement, rectangle);
        // Centres the triangle 8 units in from the right edge at the vertical middle. For right
        // 100, top 0 and height 20 the centre is (92,10), so the triangle spans x 90..94 and y
        // 8..12.
        addCheckmark(canvasElement, new FloatPoint(rectangle.getRight() - 8, rectangle.getTop() + rectangle.getHeight() / 2));
        addBackground(canvasElement, rectangle);
        return canvasElement;
    }

    /**
     * Both circles are centred 5 units right of and below the location. The black 3.5 circle is
     * drawn only when the graphics state is enabled, and the gray 1.5 dot only when selected, so a
     * selected radio with graphics disabled shows the dot alone.
     */
    public CanvasElement buildRadioAnnotation(Caption annotation) {
        CanvasElement canvasElement = new CanvasElement();
        if (context.getGraphicsState().isEnabled())
            addCircle(annotation.getLocation().getX() + 5, annotation.getLocation().getY() + 5,
                    3.5f,
                    canvasElement,
                    new SolidBrush2(primaryColor));
        if (annotation.isSelected())
            addCircle(annotation.getLocation().getX() + 5, annotation.getLocation().getY() + 5,
                    1.5f,
                    canvasElement,
                    new SolidBrush2(fillColor));

        return canvasElement;
    }

    public CanvasElement buildButtonAnnotation(TextElement2 annotation) {
        CanvasElement canvasElement = new CanvasElement();
        RectF rectangle = annotation.getBounds().copy();
        // Unlike the text and choice builders, this fills the box white and does not inflate the
        // bounds first.
        addColoredBorder(canvasElement, rectangle, secondaryColor);
        if (!StringHelper.isNullOrEmpty(annotation.getText())) {
            TextItem item = new TextItem(annotation.getFont(),
                    fillColor,
                    fillColor,
                    new FloatPoint(0f, 0f),
                    annotation.getText(),
                    rectangle.getStyle(),
                    0f
            );
            // Offsets centre the text within the button, starting from its location. For an 80×20
            // button at the origin and 30×10 text, x = 40−15 = 25 and y = 10+5 = 15.
            SizeF textSize = annotation.getFont().measureText(annotation.getText());
            FloatPoint dxy2 = new FloatPoint(textSize.getWidth() / 2, textSize.getHeight() / 2);
            FloatPoint dxy1 = new FloatPoint(annotation.getSize().getWidth() / 2, annotation.getSize().getHeight() / 2);

            item.setOutline(new Matrix2(1f, 0f, 0f, 1f,
                    rectangle.getLocation().getX() + dxy1.getX() - dxy2.getX(),
                    rectangle.getLocation().getY() + dxy1.getY() + dxy2.getY()
            ));

            canvasElement.add(item);
        }

        addBorder(canvasElement, rectangle);
        addBackground(canvasElement, rectangle);
        return canvasElement;
    }
}
