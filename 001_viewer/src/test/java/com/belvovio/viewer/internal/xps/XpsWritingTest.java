package com.belvovio.viewer.internal.xps;

import com.belvovio.viewer.internal.c.a.i.internal.fonttable.FontInfo;
import com.belvovio.viewer.internal.drawing.paths.BezierSegment;
import com.belvovio.viewer.internal.drawing.paths.Figure;
import com.belvovio.viewer.internal.drawing.paths.GraphicsPath;
import com.belvovio.viewer.internal.drawing5.Brush2;
import com.belvovio.viewer.internal.drawing5.BrushOperation;
import com.belvovio.viewer.internal.drawing5.Color2;
import com.belvovio.viewer.internal.drawing5.GradientStop2;
import com.belvovio.viewer.internal.drawing5.ImageBrush;
import com.belvovio.viewer.internal.drawing5.LinearGradient;
import com.belvovio.viewer.internal.drawing5.Matrix2;
import com.belvovio.viewer.internal.drawing5.RadialGradient;
import com.belvovio.viewer.internal.drawing5.SolidBrush2;
import com.belvovio.viewer.internal.drawing6.FloatPoint;
import com.belvovio.viewer.internal.drawing6.RectF;
import com.belvovio.viewer.internal.imaging.render2.Margins;
import com.belvovio.viewer.internal.io.stream2.MemoryStream2;
import org.junit.jupiter.api.Test;

import javax.imageio.ImageIO;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class XpsWritingTest {
    private static final Color2 RED = new Color2(0xFFFF0000);

    static byte[] image(String format) throws IOException {
        BufferedImage img = new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB);
        img.setRGB(0, 0, 0xFF00FF00);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, format, out);
        return out.toByteArray();
    }

    private static String markup(java.util.function.Consumer<StyleWriter> body) {
        MemoryStream2 stream = new MemoryStream2();
        StyleWriter writer = new StyleWriter(stream, false);
        body.accept(writer);
        writer.close();
        return new String(stream.toArray(), StandardCharsets.UTF_8);
    }

    private static String write(ResourceContext context, Brush2 brush) {
        return markup(w -> BrushSerializer.writeBrush(w, context, brush));
    }

    @Test
    void writesBrushesAsMarkup() throws IOException {
        ResourceContext context = new DocumentResources("/Resources/");
        assertEquals("<SolidColorBrush Color=\"#FFFF0000\"/>", write(context, new SolidBrush2(RED)));
        assertEquals("<LinearGradientBrush MappingMode=\"Absolute\" StartPoint=\"0,0\" EndPoint=\"100,0\" SpreadMethod=\"Repeat\">"
                + "<LinearGradientBrush.GradientStops><GradientStop Color=\"#FFFF0000\" Offset=\"0\"/>"
                + "<GradientStop Color=\"#FF0000FF\" Offset=\"1\"/></LinearGradientBrush.GradientStops></LinearGradientBrush>",
                write(context, new LinearGradient(new RectF(0, 0, 100, 0), RED, Color2.BLUE, 0f)));
        assertEquals("<ImageBrush ImageSource=\"/Resources/image1.png\" Viewbox=\"0,0,2,2\" Viewport=\"0,0,2,2\" ViewboxUnits=\"Absolute\""
                + " ViewportUnits=\"Absolute\" Transform=\"1,0,0,1,0,0\" TileMode=\"Tile\"/>", write(context, new ImageBrush(image("png"))));
        // Hatch, rotated linear and path gradient brushes become further cached images.
        assertTrue(write(context, new BrushOperation(4, Color2.BLACK, Color2.WHITE)).contains("ImageSource=\"/Resources/image2.png\" Viewbox=\"0,0,8,8\""));
        assertTrue(write(context, new BrushOperation(4, Color2.BLACK, Color2.WHITE)).contains("Viewbox=\"0,0,8,8\" Viewport=\"0,0,8,8\""));
        assertTrue(write(context, new LinearGradient(new RectF(0, 0, 100, 20), RED, Color2.BLUE, 90f)).contains("image3.png\" Viewbox=\"0,0,100,20\""));
        GraphicsPath shape = new GraphicsPath();
        Figure figure = new Figure();
        figure.addRectangle(new RectF(10, 10, 30, 20));
        shape.add(figure);
        assertTrue(write(context, new RadialGradient(shape, RED, Color2.WHITE)).contains("image4.png\" Viewbox=\"0,0,30,20\" Viewport=\"0,0,30,20\""
                + " ViewboxUnits=\"Absolute\" ViewportUnits=\"Absolute\" Transform=\"1,0,0,1,10,10\""));
    }

    @Test
    void gradientBranches() {
        LinearGradient gradient = new LinearGradient(new RectF(0, 0, 10, 10), RED, Color2.BLUE, 0f);
        gradient.setPoints(new FloatPoint(1, 2), new FloatPoint(3, 4));
        gradient.setSpreadMethod(1);
        gradient.setStops(new GradientStop2[]{new GradientStop2(RED, 0.25f)});
        gradient.setTransform(new Matrix2(2, 0, 0, 2, 0, 0));
        assertEquals("<LinearGradientBrush MappingMode=\"Absolute\" StartPoint=\"1,2\" EndPoint=\"3,4\" SpreadMethod=\"Reflect\" Transform=\"2,0,0,2,0,0\">"
                + "<LinearGradientBrush.GradientStops><GradientStop Color=\"#FFFF0000\" Offset=\"0.25\"/></LinearGradientBrush.GradientStops></LinearGradientBrush>",
                write(new DocumentResources("/R"), gradient));
    }

    @Test
    void writesPathDataAndTypedAttributes() {
        GraphicsPath path = new GraphicsPath();
        path.setFillMode(1);
        Figure figure = new Figure();
        figure.addPolyline(new FloatPoint[]{new FloatPoint(0, 0), new FloatPoint(10, 0), new FloatPoint(10, 10)});
        figure.setClosed(true);
        path.add(figure);
        Figure curve = new Figure();
        curve.addSegments(new BezierSegment(new FloatPoint(0, 0), new FloatPoint(1, 2), new FloatPoint(3.5f, 4), new FloatPoint(5, 6)));
        path.add(curve);
        assertEquals("F 1 M0,0 L10,0 L10,10 ZM0,0 C1,2 3.5,4 5,6 ", new PathDataWriter().toPathData(path));

        assertEquals("<a M=\"1,0,0,1,5,6\" R=\"0,0,10,20\" C=\"#800000FF\" P=\"1.5,-2\" F=\"0.25\" D=\"3\"/>", markup(w -> {
            w.startElement("a");
            w.writeTransformAttribute("M", new Matrix2(1, 0, 0, 1, 5, 6));
            w.writeRectAttribute("R", new RectF(0, 0, 10, 20));
            w.writeColorAttribute("C", new Color2(0x800000FF));
            w.writePointAttribute("P", 1.5f, -2f);
            w.writeFloatAttribute("F", 0.25f);
            w.writeAttribute("D", 3.0);
        }));
    }

    @Test
    void namesAndCachesResources() throws IOException {
        ResourceContext context = new DocumentResources("/Resources");
        byte[] png = image("png");
        CachedImage first = context.getImage(png, null);
        assertSame(first, context.getImage(png.clone(), null));
        assertEquals("/Resources/image1.png", first.getSource());
        // Margins give another entry, re-encoded as JPEG with the padding.
        CachedImage padded = context.getImage(png, new Margins(1, 1, 1, 1));
        assertEquals("/Resources/image2.jpg", padded.getSource());
        assertEquals(4, padded.getBounds().getWidth());

        assertEquals("bookmark_0", context.getBookmarkName("a"));
        assertEquals("bookmark_1", context.getBookmarkName("b"));
        assertEquals("bookmark_0", context.getBookmarkName("a"));
        context.addBookmark(3, "a");
        assertEquals("a", context.getBookmarks().get_Item(0).getName());

        FontInfo font = new FontInfo(Font.SANS_SERIF, Font.PLAIN, 12f, 0);
        String part = context.getFontPath(font);
        assertTrue(part.matches("/Resources/[0-9a-f]{8}-0000-0000-0000-000000000000\\.odttf"), part);
        assertEquals(part, context.getFontPath(new FontInfo(Font.SANS_SERIF, Font.PLAIN, 30f, 0)));
        assertNotEquals(part, context.getFontPath(new FontInfo(Font.SANS_SERIF, Font.PLAIN, 12f, 1)));
        assertEquals("ab", context.filterTextForFont(font, "a\u202Bb"));
    }
}
