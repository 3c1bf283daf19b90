package com.belvovio.viewer.internal.pdf.objects3;

import com.belvovio.viewer.internal.foundation.drawing.Brush2;

/**
 * Base of the fills of a path. The kind tells them apart: 0 one colour (DirectObject), 1
 * two-colour hatch (GradientShading), 2 image pattern (PaletteImage), 3 gradient (PathCommand).
 */
public abstract class PathFill extends Brush2 {
    public abstract int getKind();
}
