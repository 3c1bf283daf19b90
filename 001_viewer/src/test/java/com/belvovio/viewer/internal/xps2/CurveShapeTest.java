package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.PointF2;
import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.Rectangle2;
import com.belvovio.viewer.internal.foundation.drawing.ColorStop;
import com.belvovio.viewer.internal.foundation.drawing.DrColor;
import com.belvovio.viewer.internal.foundation.drawing.ImageElement;
import org.junit.jupiter.api.Test;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class CurveShapeTest {
    @Test
    void rendersRadialGradientFromOutlineToOrigin() throws Exception {
        CurveShape shape = new CurveShape(new PointF2(10, 10), new PointF2(10, 10), 10, 10, DrColor.WHITE, DrColor.BLACK);
        shape.setStops(new ColorStop[] {new ColorStop(DrColor.RED, 0f), new ColorStop(DrColor.BLUE, 1f)});
        ImageElement element = shape.render(new Rectangle2(0, 0, 20, 20));
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(element.getData()));
        assertEquals(20, image.getWidth());
        assertEquals(0xFF0000FF, image.getRGB(10, 10)); // the origin takes the last stop
        assertEquals(0xFFFF0000, image.getRGB(0, 0));   // outside the ellipse: the first stop
    }

    @Test
    void drawsTheSinglePassWhenTheEllipseCoversTheBounds() throws Exception {
        CurveShape shape = new CurveShape(new PointF2(10, 10), new PointF2(10, 10), 10, 10, DrColor.WHITE, DrColor.BLACK);
        shape.setStops(new ColorStop[] {new ColorStop(DrColor.RED, 0f), new ColorStop(DrColor.BLUE, 1f)});
        shape.setMode(1);
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(shape.render(new Rectangle2(5, 5, 10, 10)).getData()));
        assertEquals(0xFF0000FF, image.getRGB(5, 5)); // the origin takes the last stop
    }

    @Test
    void refusesZeroRadiusAndMissingColour() {
        assertThrows(IndexOutOfBoundsException.class,
                () -> new CurveShape(new PointF2(0, 0), new PointF2(0, 0), 0, 5, DrColor.WHITE, DrColor.BLACK));
        assertThrows(IllegalArgumentException.class,
                () -> new CurveShape(new PointF2(0, 0), new PointF2(0, 0), 5, 5, null, DrColor.BLACK));
    }
}
