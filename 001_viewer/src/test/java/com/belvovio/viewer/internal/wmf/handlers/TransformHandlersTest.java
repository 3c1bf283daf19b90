/*
 * World and page transform records are each passed to a handler together with one shared
 * CopyContext, and after each call a point is mapped through the context's world transform to see
 * how that record changed it. The calls build on one another, so their order decides every
 * expected point.
 */
package com.belvovio.viewer.internal.wmf.handlers;

import com.belvovio.viewer.internal.c.a.s.c.emfrecords.MatrixData;
import com.belvovio.viewer.internal.c.a.s.c.emfrecords.MatrixRecord;
import com.belvovio.viewer.internal.c.a.s.c.emfrecords.PostMultipliedMatrixObject;
import com.belvovio.viewer.internal.c.a.s.c.emfrecords.PostMultipliedMatrixRecord;
import com.belvovio.viewer.internal.c.a.s.c.emfrecords.RecordHeader;
import com.belvovio.viewer.internal.c.a.s.c.emfrecords.ScaleMatrix;
import com.belvovio.viewer.internal.c.a.s.c.emfrecords.SetPageTransformRecord;
import com.belvovio.viewer.internal.c.a.s.c.emfrecords.TranslateMatrix;
import com.belvovio.viewer.internal.lib.render.metafile.core.player.CopyContext;
import org.junit.jupiter.api.Test;

import java.awt.geom.Point2D;

import static org.junit.jupiter.api.Assertions.*;

class TransformHandlersTest {
    private static final int POST = 0x2000;

    private static Point2D map(CopyContext context, double x, double y) {
        return context.getWorldTransform().transform(new Point2D.Double(x, y), null);
    }

    @Test
    void appliesWorldAndPageTransformRecords() {
        CopyContext context = new CopyContext(96);
        new ObjectRecordHandler().process(new MatrixRecord(0, new MatrixData(1, 0, 0, 1, 5, 7)), context);
        // The matrix (1,0,0,1,5,7) is a pure translation by (5,7), so (1,1) lands at (6,8).
        assertEquals(new Point2D.Double(6, 8), map(context, 1, 1));

        // pre-multiplied: the scale applies before the translation, post-multiplied after it
        new TextOutputHandler().process(new ScaleMatrix(0, 2, 3), context);
        // With flags 0 the scale acts on the point first: (1,1) becomes (2,3), and the translation
        // then gives (7,10).
        assertEquals(new Point2D.Double(7, 10), map(context, 1, 1));
        new ExtTextOutputHandler().process(new TranslateMatrix(POST, 1, 1), context);
        // The POST flag applies the translation after the existing transform, adding (1,1) to
        // (7,10).
        assertEquals(new Point2D.Double(8, 11), map(context, 1, 1));
        new PieRecordHandler().process(new PostMultipliedMatrixRecord(POST, new MatrixData(2, 0, 0, 2, 0, 0)), context);
        // A post-multiplied scale by 2 doubles the previous result, taking (8,11) to (16,22).
        assertEquals(new Point2D.Double(16, 22), map(context, 1, 1));

        // The header-only record of type 0x402B returns the world transform to identity.
        new NullRecordHandler().process(new RecordHeader(0x402B, 0), context);
        assertTrue(context.getWorldTransform().isIdentity());
        new RectangleRecordHandler().process(new PostMultipliedMatrixObject(POST, 90), context);
        Point2D p = map(context, 1, 0);
        assertEquals(0, p.getX(), 1e-9);
        // A post-multiplied 90-degree rotation applied to identity sends (1,0) to (0,1); the
        // tolerance absorbs floating-point error.
        assertEquals(1, p.getY(), 1e-9);

        new PolyRecordHandler().process(new SetPageTransformRecord(4, 0.5f), context);
        assertEquals(4, context.getPageUnit());
        assertEquals(0.5f, context.getPageScale());
        // 48 is the 96 passed to the context multiplied by the page scale 0.5.
        assertEquals(48, context.getPageTransform().getScaleX(), 1e-6);
    }
}
