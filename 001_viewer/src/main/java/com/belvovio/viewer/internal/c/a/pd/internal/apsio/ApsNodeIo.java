/*
 * Parses APS XML into rendering nodes by walking nested element levels by hand. read checks the
 * root, builds one Page2 per child and hands each page child to readPath, which builds the figures
 * and segments. The helpers text, number and points turn attribute strings into values. A missing
 * attribute reads as an empty string, so number throws NumberFormatException on it, while points
 * yields no points. Below the root, element names are never checked except to tell Bezier from
 * other segments.
 */
package com.belvovio.viewer.internal.c.a.pd.internal.apsio;

import com.belvovio.viewer.internal.c.a.ms.System.IO.Stream;
import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.PointF2;
import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.XmlDocument2;
import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.XmlElement2;
import com.belvovio.viewer.internal.foundation.drawing.DrColor;
import com.belvovio.viewer.internal.foundation.drawing.SolidBrush2;
import com.belvovio.viewer.internal.foundation.rendering.ApsNode;
import com.belvovio.viewer.internal.foundation.rendering.BezierSegment;
import com.belvovio.viewer.internal.foundation.rendering.Group;
import com.belvovio.viewer.internal.foundation.rendering.Page2;
import com.belvovio.viewer.internal.foundation.rendering.Path2;
import com.belvovio.viewer.internal.foundation.rendering.PathFigure2;
import com.belvovio.viewer.internal.foundation.rendering.PolyLineSegment2;

/**
 * Reads an APS node tree from its XML form: a Group of Page elements (Width, Height) holding
 * Path elements (FillRule, Fill "#AARRGGBB") of Figure elements (IsClosed) of PolyLine and Bezier
 * elements (Points "x,y x,y …").
 */
public class ApsNodeIo {
    /**
     * The tree in the stream, or null when the stream holds no Group.
     */
    public ApsNode read(Stream stream) {
        XmlDocument2 document = new XmlDocument2();
        try {
            // Only an IllegalArgumentException from load becomes null; any other failure reaches
            // the caller.
            document.load(stream);
        } catch (IllegalArgumentException e) {
            return null;
        }
        XmlElement2 root = (XmlElement2) document.getRootElement();
        // A missing root, or a root named other than Group, gives null rather than an exception.
        if (root == null || !root.getLocalName().equals("Group")) {
            return null;
        }
        Group group = new Group();
        // Every child of the root is read as a page, whatever its name; Width and Height must be
        // present and numeric, or Float.parseFloat throws.
        for (XmlElement2 pageElement : root) {
            Page2 page = new Page2(number(pageElement, "Width"), number(pageElement, "Height"));
            for (XmlElement2 pathElement : pageElement) {
                page.addNode(readPath(pathElement));
            }
            group.addNode(page);
        }
        return group;
    }

    private static Path2 readPath(XmlElement2 element) {
        Path2 path = new Path2();
        // FillRule is optional; when present it is parsed as a float and truncated, so "1" and
        // "1.0" both give 1.
        if (element.getAttributes().get("FillRule") != null) {
            path.setFillRule((int) number(element, "FillRule"));
        }
        if (element.getAttributes().get("Fill") != null) {
            // Drops the first character (the '#') and reads the rest as hex into a long, so values
            // with the top bit set still parse. For example, "#FF336699" gives 0xFF336699, passed
            // to DrColor as 255, 0x33, 0x66 and 0x99 in that order.
            long argb = Long.parseLong(element.getAttributes().get("Fill").getValue().substring(1), 16);
            path.setFill(new SolidBrush2(new DrColor((int) (argb >>> 24) & 0xff, (int) (argb >> 16) & 0xff, (int) (argb >> 8) & 0xff, (int) argb & 0xff)));
        }
        for (XmlElement2 figureElement : element) {
            PathFigure2 figure = new PathFigure2();
            // Only the exact string "true" closes a figure; a missing attribute or "True" leaves
            // it open.
            figure.setClosed("true".equals(text(figureElement, "IsClosed")));
            for (XmlElement2 segment : figureElement) {
                PointF2[] p = points(text(segment, "Points"));
                // A Bezier element with other than four points falls through and becomes a
                // polyline; a segment with no points is skipped.
                if (segment.getLocalName().equals("Bezier") && p.length == 4) {
                    figure.addNode(new BezierSegment(p[0], p[1], p[2], p[3]));
                } else if (p.length > 0) {
                    figure.addNode(new PolyLineSegment2(p, null));
                }
            }
            path.addNode(figure);
        }
        return path;
    }

    private static String text(XmlElement2 element, String name) {
        return element.getAttributes().get(name) == null ? "" : element.getAttributes().get(name).getValue();
    }

    private static float number(XmlElement2 element, String name) {
        return Float.parseFloat(text(element, name).trim());
    }

    private static PointF2[] points(String text) {
        // Pairs are split on runs of whitespace and each pair on a comma, so "0,0 10,5" gives
        // (0,0) and (10,5). A pair without a comma throws ArrayIndexOutOfBoundsException, and
        // values after a second comma are ignored.
        String[] pairs = text.trim().isEmpty() ? new String[0] : text.trim().split("\\s+");
        PointF2[] points = new PointF2[pairs.length];
        for (int i = 0; i < pairs.length; i++) {
            String[] xy = pairs[i].split(",");
            points[i] = new PointF2(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
        }
        return points;
    }
}
