package com.belvovio.viewer.internal.pdf.objects3;

import com.belvovio.viewer.internal.foundation.drawing.Brush2;

/**
 * Base of the fills of a path. The kind tells them apart: 0 one colour, 1 gradient shading,
 * 2 image pattern, 3 two-colour pattern.
 */
public abstract class PathFill extends Brush2 {
    public abstract int getKind();
}
