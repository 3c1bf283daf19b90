/*
 * Turns each Annotation2 in a collection into text elements added to the first element of a
 * transform, but only when that element is a PaintedShape. For each item it draws the date, a
 * newline and then the cell text, moving one shared position point before each draw. The font is
 * chosen once in the constructor, and its size is derived from scale.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.CloneUtil;
import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.PointF2;
import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.SizeF2;
import com.belvovio.viewer.internal.pdf.objects3.FontCatalog;
import com.belvovio.viewer.internal.drawing5.Matrix2;
import com.belvovio.viewer.internal.pdf.objects3.PaintedShape;
import com.belvovio.viewer.internal.pdf.objects3.PdfColor;
import com.belvovio.viewer.internal.pdf.objects3.TextElement2;
import com.belvovio.viewer.internal.pdf.objects3.TextFont;
import com.belvovio.viewer.internal.pdf.objects3.Transform2;

class TextItemRenderer extends RendererBase {
    private ShapeIndexCollection items;
    private float fontSize;
    private TextFont font;
    private Page2 owner;
    /**
     * renderItems changes this point in place without copying it, so positions keep adding up
     * across items and calls, and the caller's point moves too.
     */
    private PointF2 textStyle;

    public TextItemRenderer(Page2 owner, ShapeIndexCollection items, float width, double height, String fontName, PointF2 textStyle) throws Exception {
        super(width, height);
        this.items = items;
        this.owner = owner;
        this.textStyle = textStyle;
        loadFont(fontName);
    }


    public void renderItems(Transform2 transform) {
        // An empty collection adds nothing and leaves the extent unchanged.
        if (items.getCount() == 0) {
            return;
        }

        updateExtent(transform.getX());
        updateExtent(transform.getY());

        float offset = 0;

        String text = "";

        for (Annotation2 item : (Iterable<Annotation2>) items) {

            font.getTextWidth(item.getTextCell().getValue());

            textStyle.setX(0.5f);

            // y grows by 0.1 before each draw; starting at y = 0, the first item's date lands at
            // 0.1, its newline at 0.2 and its text at 0.3, and the next date at 0.4.
            textStyle.setY(textStyle.getY() + 0.1f);

            drawText(transform, textStyle, DrawingUtils.identity(item.getDate().getValue()));

            textStyle.setY(textStyle.getY() + 0.1f);

            drawText(transform, textStyle, "\n");

            // Cell text starts at x = 0, left of the date's 0.5.
            textStyle.setX(0);
            textStyle.setY(textStyle.getY() + 0.1f);

            drawText(transform, textStyle, item.getTextCell().getValue());
        }

    }

    private void drawText(Transform2 transform, PointF2 position, String text) {
        // Any other first element makes this call a no-op.
        PaintedShape paintedShape = CloneUtil.castOrNull(transform.getElement(0), PaintedShape.class);
        if (paintedShape == null) {
            return;
        }

        TextElement2 textElement = new TextElement2(font, PdfColor.black, PdfColor.transparent, position, text, new SizeF2(), 0);

        float y = transform.getY();

        // Flips the text vertically at the transform's height.
        textElement.setBackground(new Matrix2(1, 0, 0, -1, 0, y));

        paintedShape.addElement(textElement);
    }


    private void loadFont(String fontName) throws Exception {
        // The size is the constant divided by scale, so a scale of 2 gives about 0.0556.
        fontSize = (float) (0.1111111111111111 / scale);

        float size = fontSize;

        // The font is always null here, because this private method runs only from the
        // constructor; a null or empty name skips straight to the fallback.
        if (font == null && ((fontName != null) && fontName.length() > 0)) {
            font = FontCatalog.getInstance().createFont(fontName, fontSize, 0);
        }

        // Arial is used when no name was given or when createFont returned null for it.
        if (font == null) {
            font = FontCatalog.getInstance().createFont("Arial", fontSize, 0);
        }

    }
}
