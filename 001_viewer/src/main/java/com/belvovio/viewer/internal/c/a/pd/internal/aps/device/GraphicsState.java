package com.belvovio.viewer.internal.c.a.pd.internal.aps.device;

import com.belvovio.viewer.internal.c.a.pd.internal.drawing5.RenderOptions;
import com.belvovio.viewer.internal.c.a.pd.internal.export.OutputKind;

/**
 * Options for building an APS node tree: which pages to take (1-based numbers; all when null),
 * the output kind, and whether gradient fills and strokes are turned into shaped fills, and text
 * into positioned glyph runs (knockout).
 */
public class GraphicsState extends RenderOptions {
    private int[] dashArray;
    private OutputKind outputKind = OutputKind.PDF;
    private boolean fillEnabled;
    private boolean strokeEnabled;
    private boolean knockout;
    private boolean textKnockout;

    /**
     * The page numbers to take, or null for all.
     */
    public int[] getDashArray() {
        return dashArray;
    }

    public void setDashArray(int[] pageNumbers) {
        this.dashArray = pageNumbers;
    }

    public OutputKind getOutputKind() {
        return outputKind;
    }

    public void setOutputKind(OutputKind outputKind) {
        this.outputKind = outputKind;
    }

    public boolean isFillEnabled() {
        return fillEnabled;
    }

    public void setFillEnabled(boolean fillEnabled) {
        this.fillEnabled = fillEnabled;
    }

    public boolean isStrokeEnabled() {
        return strokeEnabled;
    }

    public void setStrokeEnabled(boolean strokeEnabled) {
        this.strokeEnabled = strokeEnabled;
    }

    public boolean isKnockout() {
        return knockout;
    }

    public void setKnockout(boolean knockout) {
        this.knockout = knockout;
    }

    public boolean isTextKnockout() {
        return textKnockout;
    }

    public void setTextKnockout(boolean textKnockout) {
        this.textKnockout = textKnockout;
    }
}
