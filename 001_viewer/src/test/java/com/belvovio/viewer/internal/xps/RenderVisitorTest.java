package com.belvovio.viewer.internal.xps;

import com.belvovio.viewer.internal.c.a.i.internal.binary.TextProperties;
import com.belvovio.viewer.internal.c.a.i.internal.drawing6.SizeF;
import com.belvovio.viewer.internal.c.a.i.internal.fonttable.FontInfo;
import com.belvovio.viewer.internal.c.a.i.internal.paths.CanvasItem;
import com.belvovio.viewer.internal.collections.dictionary.ObjectList;
import com.belvovio.viewer.internal.drawing.paths.CanvasElement;
import com.belvovio.viewer.internal.drawing.paths.Caption;
import com.belvovio.viewer.internal.drawing.paths.Figure;
import com.belvovio.viewer.internal.drawing.paths.GraphicsPath;
import com.belvovio.viewer.internal.drawing.paths.NamedPoint;
import com.belvovio.viewer.internal.drawing.paths.PageNode;
import com.belvovio.viewer.internal.drawing.paths.TextElement2;
import com.belvovio.viewer.internal.drawing.paths.TextItem;
import com.belvovio.viewer.internal.drawing5.Color2;
import com.belvovio.viewer.internal.drawing5.Matrix2;
import com.belvovio.viewer.internal.drawing5.SolidBrush2;
import com.belvovio.viewer.internal.drawing6.FloatPoint;
import com.belvovio.viewer.internal.drawing6.RectF;
import org.junit.jupiter.api.Test;

import java.awt.Font;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

class RenderVisitorTest {
    private static final FontInfo FONT = new FontInfo(Font.SANS_SERIF, Font.PLAIN, 10f, 0);

    private static PageNode page() {
        PageNode page = new PageNode(612, 792);
        CanvasElement group = new CanvasElement();
        GraphicsPath path = new GraphicsPath();
        Figure figure = new Figure();
        figure.addRectangle(new RectF(0, 0, 10, 10));
        path.add(figure);
        group.add(path);
        page.add(group);
        page.add(new GraphicsPath());
        page.add(new TextItem(FONT, Color2.BLACK, Color2.BLACK, new FloatPoint(0, 0), "Hi", new SizeF(50, 12), 0f));
        Caption radio = new Caption(true);
        radio.setBounds(new RectF(0, 0, 10, 10));
        page.add(radio);
        page.add(new NamedPoint("dest"));
        return page;
    }

    @Test
    void recordsPagesWithFormFieldAppearances() {
        RenderVisitor visitor = new RenderVisitor(new TextProperties(), new RenderState());
        visitor.accept(page());
        PageNode recorded = visitor.getCanvas().getPages().get_Item(0);
        assertEquals(612, recorded.getWidth());
        ObjectList<CanvasItem> items = recorded.getItems();
        // The group with its path, the text and the radio appearance; the empty path is dropped.
        assertEquals(3, items.size());
        assertEquals(1, ((CanvasElement) items.get_Item(0)).getItems().size());
        assertInstanceOf(TextItem.class, items.get_Item(1));
        ObjectList<CanvasItem> radio = ((CanvasElement) items.get_Item(2)).getItems();
        assertEquals(2, radio.size());
        assertEquals("dest", visitor.getStates().get_Item(0).getName());
        assertEquals(1, visitor.getStates().get_Item(0).getPageNumber());
    }

    @Test
    void formFieldsFollowTheGraphicsState() {
        RenderState state = new RenderState();
        AnnotationAppearanceBuilder builder = new AnnotationAppearanceBuilder(state);
        ObjectList<CanvasItem> dots = builder.buildRadioAnnotation((Caption) page().getItems().get_Item(3)).getItems();
        GraphicsPath outer = (GraphicsPath) dots.get_Item(0);
        GraphicsPath inner = (GraphicsPath) dots.get_Item(1);
        assertEquals(1.5f, outer.getBounds().getX(), 1e-4);
        assertEquals(7f, outer.getBounds().getWidth(), 1e-4);
        assertEquals(Color2.BLACK, ((SolidBrush2) outer.getBrush()).getColor());
        assertEquals(3f, inner.getBounds().getWidth(), 1e-4);

        state.getGraphicsState().setEnabled(false);
        assertEquals(1, builder.buildRadioAnnotation(new Caption(true)).getItems().size());
        RenderVisitor visitor = new RenderVisitor(new TextProperties(), state);
        visitor.accept(page());
        assertEquals(2, visitor.getCanvas().getPages().get_Item(0).getItems().size());
    }

    @Test
    void buttonCaptionMovesWithTheButton() {
        assertEquals(captionAt(0, 0).getOffsetX() + 100, captionAt(100, 200).getOffsetX(), 1e-3);
        assertEquals(captionAt(0, 0).getOffsetY() + 200, captionAt(100, 200).getOffsetY(), 1e-3);
    }

    private static Matrix2 captionAt(float x, float y) {
        TextElement2 button = new TextElement2(FONT, "OK");
        button.setBounds(new RectF(x, y, 80, 20));
        for (CanvasItem item : new AnnotationAppearanceBuilder(new RenderState()).buildButtonAnnotation(button).getItems())
            if (item instanceof TextItem)
                return ((TextItem) item).getOutline();
        throw new AssertionError("no caption");
    }

    @Test
    void textWithABrushBecomesOutlines() {
        TextItem text = new TextItem(FONT, Color2.BLACK, Color2.BLACK, new FloatPoint(0, 0), "o", new SizeF(50, 12), 0f);
        text.setFillSource(new com.belvovio.viewer.internal.drawing5.LinearGradient(new RectF(0, 0, 5, 5), Color2.BLACK, Color2.WHITE, 0f));
        PageNode page = new PageNode(100, 100);
        page.add(text);
        RenderVisitor visitor = new RenderVisitor(new TextProperties(), new RenderState());
        visitor.accept(page);
        CanvasElement outlines = (CanvasElement) visitor.getCanvas().getPages().get_Item(0).getItems().get_Item(0);
        assertTrue(outlines.getItems().size() >= 1);
        assertInstanceOf(GraphicsPath.class, outlines.getItems().get_Item(0));
    }
}
