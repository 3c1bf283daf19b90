/*
 * Maps ten cells of a Line2 to their element names; each cell call pairs a name with the getter
 * that supplies that cell's value for reading and writing.
 */
package com.belvovio.viewer.internal.visio;

/**
 * Reads and writes the Line element of a shape or style sheet.
 */
class PointValue extends CellTableMapper<Line2> {
    PointValue(Line2 line, WriteContext context) throws Exception {
        super(line, context);
        cell("LineWeight", Line2::getLineWeight);
        cell("LineColor", Line2::getLineColor);
        cell("LinePattern", Line2::getLinePattern);
        cell("Rounding", Line2::getRounding);
        cell("EndArrowSize", Line2::getEndArrowSize);
        cell("BeginArrow", Line2::getBeginArrow);
        cell("EndArrow", Line2::getEndArrow);
        cell("LineCap", Line2::getLineCap);
        cell("BeginArrowSize", Line2::getBeginArrowSize);
        cell("LineColorTrans", Line2::getLineColorTrans);
    }
}
