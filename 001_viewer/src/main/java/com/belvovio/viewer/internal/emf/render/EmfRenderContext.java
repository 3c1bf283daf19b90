package com.belvovio.viewer.internal.emf.render;

import com.belvovio.viewer.internal.c.a.e.a.graphics.Canvas2;
import com.belvovio.viewer.internal.drawing5.Matrix2;

import java.awt.Color;

/**
 * The device context EMF records play onto; device units are the pixels of the surface, mapped by
 * the given matrix. Object indices with the high bit set name the stock objects.
 */
public class EmfRenderContext extends RenderContext2 {
    public EmfRenderContext(Canvas2 canvas, Matrix2 matrix) {
        super(canvas, matrix);
    }

    @Override
    public void selectObject(int index) {
        if (index >= 0) {
            super.selectObject(index);
            return;
        }
        switch (index & 0x7fffffff) {
            case 0:
                select(new Brush(0, Color.WHITE, 0));
                break;
            case 1:
                select(new Brush(0, Color.LIGHT_GRAY, 0));
                break;
            case 2:
                select(new Brush(0, Color.GRAY, 0));
                break;
            case 3:
                select(new Brush(0, Color.DARK_GRAY, 0));
                break;
            case 4:
                select(new Brush(0, Color.BLACK, 0));
                break;
            case 5:
                select(new Brush(1, Color.BLACK, 0));
                break;
            case 6:
                select(new Pen(0, 0, Color.WHITE));
                break;
            case 7:
                select(new Pen(0, 0, Color.BLACK));
                break;
            case 8:
                select(new Pen(5, 0, Color.BLACK));
                break;
            default:
                select(new Font(-12, 0, 400, false, ""));
        }
    }
}
