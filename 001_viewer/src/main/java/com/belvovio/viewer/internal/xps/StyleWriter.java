/*
 * Extends an XML writer with attribute helpers that turn doubles, floats, colors, points,
 * rectangles and affine matrices into text through HexUtils and StringHelper. Every helper writes
 * through writeEscapedAttribute, so these values are escaped like any other attribute text.
 */
package com.belvovio.viewer.internal.xps;

import com.belvovio.viewer.internal.c.a.i.internal.archive.HexUtils;
import com.belvovio.viewer.internal.c.a.i.internal.binary.XmlWriter;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.drawing5.Color2;
import com.belvovio.viewer.internal.drawing5.Matrix2;
import com.belvovio.viewer.internal.drawing6.RectF;
import com.belvovio.viewer.internal.io.stream2.Stream2;
import com.belvovio.viewer.internal.text.encodings.Encoding2;

public class StyleWriter extends XmlWriter {

    public StyleWriter(Stream2 stream, Encoding2 encoding, boolean disposeStream) {
        super(stream, encoding, disposeStream);
    }

    public StyleWriter(Stream2 stream, boolean disposeStream) {
        super(stream, disposeStream);
    }

    public void writeAttribute(String localName, double value) {
        super.writeEscapedAttribute(localName, HexUtils.formatDouble(value));
    }

    public void writeFloatAttribute(String localName, float value) {
        super.writeEscapedAttribute(localName, HexUtils.formatFloat(value));
    }

    public void writeColorAttribute(String localName, Color2 value) {
        // Writes "#" followed by HexUtils.toHex of the packed ARGB int, so the alpha channel is
        // part of the value.
        super.writeEscapedAttribute(localName, StringHelper.format("#{0}", new Object[]{HexUtils.toHex(value.toArgb())}));
    }

    public void writePointAttribute(String localName, float x, float y) {
        // The two coordinates are joined by a comma with no space.
        super.writeEscapedAttribute(localName, StringHelper.format("{0},{1}", new Object[]{HexUtils.formatFloat(x), HexUtils.formatFloat(y)}));
    }

    public void writeRectAttribute(String localName, RectF rect) {
        // The order is x, y, width, height, not two corner points.
        super.writeEscapedAttribute(localName, StringHelper.format("{0},{1},{2},{3}", new Object[]{HexUtils.formatFloat(rect.getX()), HexUtils.formatFloat(rect.getY()), HexUtils.formatFloat(rect.getWidth()), HexUtils.formatFloat(rect.getHeight())}));
    }

    public void writeTransformAttribute(String localName, Matrix2 m) {
        // Six comma-separated values in the order M11, M12, M21, M22, OffsetX, OffsetY; an
        // identity matrix moved by (5, 7) gives 1, 0, 0, 1, 5 and 7 in that order.
        super.writeEscapedAttribute(localName, StringHelper.format("{0},{1},{2},{3},{4},{5}", new Object[]{HexUtils.formatFloat(m.getM11()), HexUtils.formatFloat(m.getM12()), HexUtils.formatFloat(m.getM21()), HexUtils.formatFloat(m.getM22()), HexUtils.formatFloat(m.getOffsetX()), HexUtils.formatFloat(m.getOffsetY())}));
    }
}
