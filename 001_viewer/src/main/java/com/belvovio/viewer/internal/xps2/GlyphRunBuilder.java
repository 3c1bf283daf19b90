/*
 * Collects one glyph run as parallel lists, with one entry per addGlyph call for char code,
 * cluster, glyph index, advance, width, offsets and shape. A glyph index of -1 marks a text entry,
 * added by appendText, rather than a positioned glyph. The total advance is computed lazily from
 * the advances and the metrics point. buildRun turns the lists into a TextFormat builder, but only
 * when some entry carries explicit positioning.
 */
package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.pd.internal.drawing5.SubjectBlock;
import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.PointF2;
import com.belvovio.viewer.internal.c.a.pd.internal.ms.System.FloatHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.foundation.drawing.DrRectangle;
import com.belvovio.viewer.internal.foundation.rendering.Path2;
import com.belvovio.viewer.internal.foundation.rendering.PathSerializer;
import com.belvovio.viewer.internal.foundation.rendering.TextFormat;

import java.util.ArrayList;
import java.util.List;

class GlyphRunBuilder {
    private DrRectangle font;
    private String text;
    /**
     * These lists must stay the same length, because methods index them together; addGlyph is the
     * only place that appends to them.
     */
    private List<Integer> charCodes = new ArrayList<Integer>();
    private List<Integer> clusterIds = new ArrayList<Integer>();
    private List<Integer> glyphIndices = new ArrayList<Integer>();
    private List<Path2> glyphShapes = new ArrayList<Path2>();
    private List<Float> advanceWidths = new ArrayList<Float>();
    private List<Float> widths = new ArrayList<Float>();
    private List<Float> offsetsX = new ArrayList<Float>();
    private List<Float> offsetsY = new ArrayList<Float>();
    private boolean reversed;
    private boolean adjusted;
    /**
     * Filled once by computePositions; stays empty until getTotalAdvance is first called.
     */
    private List<Float> positions = new ArrayList<Float>();
    private float totalAdvance;
    private float startOffset;
    private float endOffset;
    private PointF2 metrics = new PointF2();

    GlyphRunBuilder(DrRectangle font, boolean isReversed) {
        this.font = font;
        this.reversed = isReversed;
    }

    String getText() {
        return text;
    }

    DrRectangle getFont() {
        return font;
    }

    List<Integer> getCharCodes() {
        return glyphIndices;
    }

    List<Float> getAdvanceWidths() {
        return advanceWidths;
    }

    float getStartOffset() {
        return startOffset;
    }

    void setStartOffset(float value) {
        this.startOffset = value;
    }

    List<Float> getOffsetsX() {
        return offsetsX;
    }

    float getEndOffset() {
        return endOffset;
    }

    void setEndOffset(float value) {
        this.endOffset = value;
    }

    List<Float> getOffsetsY() {
        return offsetsY;
    }

    boolean isAdjusted() {
        return adjusted;
    }

    PointF2 getMetrics() {
        return metrics.copy();
    }

    void setMetrics(PointF2 value) {
        this.metrics = value.copy();
    }

    void addGlyph(int charCode, int clusterId, int glyphIndex, float advanceWidth, float width, float offsetX, float offsetY, Path2 glyphShape, boolean adjusted) {
        charCodes.add(charCode);
        clusterIds.add(clusterId);
        glyphIndices.add(glyphIndex);
        advanceWidths.add(advanceWidth);
        widths.add(width);

        // Text without a glyph index keeps its offsets as the run's start and end offsets
        offsetsX.add(glyphIndex == -1 ? 0 : offsetX);
        if (glyphIndex == -1) setStartOffset(offsetX);
        offsetsY.add(glyphIndex == -1 ? 0 : offsetY);
        if (glyphIndex == -1) setEndOffset(offsetY);

        glyphShapes.add(glyphShape);
        // The run's adjusted flag is overwritten by every added glyph, so the last call decides
        // it.
        this.adjusted = adjusted;
    }

    void appendText(String newText, boolean adjusted) {
        this.text = (this.text != null ? this.text : StringHelper.EMPTY) + newText;
        this.adjusted = adjusted;
    }

    void appendText(String newText, float advanceWidth, float width, boolean adjusted) {
        this.text = (this.text != null ? this.text : StringHelper.EMPTY) + newText;
        // Text entries use glyph index -1 with zero offsets, which also resets the run's start and
        // end offsets to 0.
        addGlyph(1, 1, -1, advanceWidth, width, 0, 0, null, adjusted);
        this.adjusted = adjusted;
    }

    boolean canAppend(float offsetX, float offsetY, Path2 shape) {
        // && binds tighter than ||: it is true either when both offsets equal the stored start and
        // end offsets, or when the last stored shape and the new shape are both non-null.
        return FloatHelper.isEqual(getStartOffset(), offsetX) && FloatHelper.isEqual(getEndOffset(), offsetY) ||
                glyphShapes.size() > 0 && glyphShapes.get(glyphShapes.size() - 1) != null && shape != null;
    }

    boolean hasNonNegativeAdvance() {
        for (float aw : advanceWidths) {
            if (aw >= 0) return true;
        }

        return false;
    }

    boolean hasAdjustments() {
        for (int advanceIdx = 0; advanceIdx < advanceWidths.size(); advanceIdx++) {
            // An entry is skipped only if it is a text entry with advance -1 and zero offsets. A
            // text entry with advance 5 still counts as an adjustment. An empty run returns false.
            if (glyphIndices.get(advanceIdx) < 0 &&
                    FloatHelper.isEqual(advanceWidths.get(advanceIdx), -1) &&
                    FloatHelper.isEqual(offsetsX.get(advanceIdx), 0) &&
                    FloatHelper.isEqual(offsetsY.get(advanceIdx), 0))
                continue;

            return true;
        }

        return false;
    }

    void computePositions() {
        float x0 = getMetrics().getX(), x1 = x0;
        float scale = reversed ? -1 : 1;
        for (int i = 0; i < advanceWidths.size(); i++) {
            // An advance of -1 means none was given, so the entry's width is used instead.
            float advanceWidth = FloatHelper.isEqual(advanceWidths.get(i), -1) ? widths.get(i) : advanceWidths.get(i);
            // x1 tracks the far edge reached so far. With metrics x = 10 and advances 5 and -1
            // (width 3), not reversed, the positions are 10 and 15, x1 ends at 18, and
            // totalAdvance is 8.
            x1 = reversed ? Math.min(x1, x0 - advanceWidth) : Math.max(x1, x0 + advanceWidth);
            positions.add(x0);
            x0 += scale * advanceWidth;
        }

        // Reversed runs move left and give a negative total, which getTotalAdvance turns positive
        // with abs.
        totalAdvance = x1 - getMetrics().getX();
    }

    /** The width the run covers. */
    float getWidth() {
        return getTotalAdvance();
    }

    /** Where the run starts. */
    PointF2 getOffset() {
        return getMetrics();
    }

    /** True when glyph positions were given explicitly, so the run is drawn glyph by glyph. */
    boolean requiresRenderMode() {
        return hasAdjustments();
    }

    float getTotalAdvance() {
        // Positions are computed only while the list is empty, so glyphs added after the first
        // call do not change the cached total. An empty run recomputes each time and yields 0.
        if (positions.size() == 0) computePositions();

        return Math.abs(totalAdvance);
    }

    SubjectBlock buildRun() {
        // A run without adjustments yields null, leaving the caller to draw it as plain text.
        if (!hasAdjustments()) return null;

        PathSerializer path = null;
        TextFormat.Builder positions = new TextFormat.Builder();
        for (int index = 0; index < advanceWidths.size(); index++) {
            TextFormat.Metric metrics = new TextFormat.Metric();
            metrics.setCharCode(charCodes.get(index).intValue());
            metrics.setClusterId(clusterIds.get(index));
            metrics.setGlyphIndex(glyphIndices.get(index));
            // Text entries pass a null metric, and entries without a shape pass a null path, so
            // only real glyphs carry codes and outlines.
            metrics = glyphIndices.get(index) == -1 ? null : metrics;
            path = glyphShapes.get(index) == null
                    ? null
                    : new PathSerializer(glyphShapes.get(index));
            positions.add(metrics, advanceWidths.get(index), offsetsX.get(index), offsetsY.get(index), path);
        }
        return new SubjectBlock(positions, adjusted);
    }
}
