/*
 * Renders Page2 pages into an XPS package held in memory. renderNode turns each page's Path2 nodes
 * into a FixedPage part kept in a list, numbered by call order. flushOutput then puts those pages
 * into the OpcPackage, together with a FixedDocument listing them, a FixedDocumentSequence
 * pointing at that document, and the package relationship to the sequence. ResourceManager.save
 * writes the package to a stream, so the calls go renderNode for every page, then flushOutput,
 * then save. Pages rendered after flushOutput do not reach the package.
 */
package com.belvovio.viewer.internal.c.a.pd.internal.pdfwriter;

import com.belvovio.viewer.internal.c.a.ms.System.IO.Stream;
import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.PointF2;
import com.belvovio.viewer.internal.c.a.pd.internal.opc.OpcPackage;
import com.belvovio.viewer.internal.c.a.pd.internal.opc.PackagePart;
import com.belvovio.viewer.internal.c.a.pd.internal.util.TextFormat;
import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.XmlDocument2;
import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.XmlElement2;
import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.XmlNode2;
import com.belvovio.viewer.internal.foundation.drawing.DrColor;
import com.belvovio.viewer.internal.foundation.drawing.SolidBrush2;
import com.belvovio.viewer.internal.foundation.rendering.ApsNode;
import com.belvovio.viewer.internal.foundation.rendering.BezierSegment;
import com.belvovio.viewer.internal.foundation.rendering.Page2;
import com.belvovio.viewer.internal.foundation.rendering.Path2;
import com.belvovio.viewer.internal.foundation.rendering.PathFigure2;
import com.belvovio.viewer.internal.foundation.rendering.PolyLineSegment2;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes APS pages as an XPS package: one fixed document whose pages hold the pages' paths
 * (solid fills; other brushes are left out).
 */
public class PageRenderer {
    private static final String NS = "http://schemas.microsoft.com/xps/2005/06";

    private final TextFormat format;
    private final PrintSettings settings;
    private final List<PackagePart> pages = new ArrayList<>();
    private final OpcPackage output = new OpcPackage();

    public PageRenderer(TextFormat format, PrintSettings settings) {
        this.format = format;
        this.settings = settings;
    }

    public void renderNode(Page2 page) {
        XmlDocument2 document = new XmlDocument2();
        XmlElement2 root = document.createElement("FixedPage", NS);
        document.setRoot(root);
        root.setAttribute("xmlns", NS);
        // A width of zero or less falls back to the settings default, so a page of width 0 with
        // default settings gets Width="816". TextFormat writes at most three decimals by default,
        // so 612.25 stays "612.25".
        root.setAttribute("Width", format.format(page.getWidth() > 0 ? page.getWidth() : settings.getDefaultWidth()));
        root.setAttribute("Height", format.format(page.getHeight() > 0 ? page.getHeight() : settings.getDefaultHeight()));
        for (ApsNode node : page.getNodes()) {
            if (node instanceof Path2) {
                root.appendChild(pathElement(document, (Path2) node));
            }
        }
        // The name counts the pages rendered so far: the first page becomes
        // /Documents/1/Pages/1.fpage and the third becomes 3.fpage.
        PackagePart part = new PackagePart("/Documents/1/Pages/" + (pages.size() + 1) + ".fpage", "application/vnd.ms-package.xps-fixedpage+xml");
        document.save(part.getStream());
        pages.add(part);
    }

    private XmlNode2 pathElement(XmlDocument2 document, Path2 path) {
        XmlElement2 element = document.createElement("Path", NS);
        // The path data starts with the XPS fill rule: F 1 (nonzero) when the fill rule is 1, and
        // F 0 (even-odd) otherwise.
        StringBuilder data = new StringBuilder(path.getFillRule() == 1 ? "F 1" : "F 0");
        for (ApsNode node : path.getNodes()) {
            if (!(node instanceof PathFigure2)) {
                continue;
            }
            // This is reset for each figure, so every figure opens with an M to its first point.
            boolean first = true;
            for (ApsNode segment : node.getNodes()) {
                // A polyline gives its points and a Bezier gives its start, two controls and end.
                // Any other segment gives no points and adds nothing.
                List<PointF2> points = segment instanceof PolyLineSegment2 ? ((PolyLineSegment2) segment).getPoints()
                        : segment instanceof BezierSegment ? List.of(((BezierSegment) segment).getStart(), ((BezierSegment) segment).getControl1(),
                        ((BezierSegment) segment).getControl2(), ((BezierSegment) segment).getEnd()) : List.of();
                for (int i = 0; i < points.size(); i++) {
                    // A segment after the first drops its own first point, which is taken to be
                    // the previous end. Tracing a polyline (0,0),(10,0),(10,10) followed by a
                    // Bezier from (10,10) gives M 0,0 L 10,0 10,10 C, then the two controls and
                    // the end.
                    String command = first ? " M " : i == 1 ? (segment instanceof BezierSegment ? " C " : " L ") : " ";
                    if (i > 0 || first) {
                        data.append(command).append(format.format(points.get(i).getX())).append(',').append(format.format(points.get(i).getY()));
                    }
                    first = false;
                }
            }
            if (((PathFigure2) node).isClosed()) {
                data.append(" Z");
            }
        }
        element.setAttribute("Data", data.toString());
        if (path.getFill() instanceof SolidBrush2) {
            DrColor c = ((SolidBrush2) path.getFill()).getColor();
            // Fill is written as #AARRGGBB, so opaque red becomes #FFFF0000. A brush that is not
            // solid leaves the attribute out.
            element.setAttribute("Fill", String.format("#%02X%02X%02X%02X", c.getA(), c.getR(), c.getG(), c.getB()));
        }
        return element;
    }

    /**
     * Completes the package: the fixed document and the sequence referencing the pages.
     */
    public void flushOutput() {
        XmlDocument2 fdoc = new XmlDocument2();
        XmlElement2 root = fdoc.createElement("FixedDocument", NS);
        fdoc.setRoot(root);
        root.setAttribute("xmlns", NS);
        for (PackagePart page : pages) {
            XmlElement2 content = fdoc.createElement("PageContent", NS);
            // Source is relative to the fixed document's folder: /Documents/1/Pages/2.fpage
            // becomes Pages/2.fpage.
            content.setAttribute("Source", "Pages/" + page.getPartName().substring(page.getPartName().lastIndexOf('/') + 1));
            root.appendChild(content);
            output.getParts().add(page);
        }
        PackagePart fdocPart = new PackagePart("/Documents/1/FixedDocument.fdoc", "application/vnd.ms-package.xps-fixeddocument+xml");
        fdoc.save(fdocPart.getStream());
        output.getParts().add(fdocPart);
        XmlDocument2 seq = new XmlDocument2();
        XmlElement2 seqRoot = seq.createElement("FixedDocumentSequence", NS);
        seq.setRoot(seqRoot);
        seqRoot.setAttribute("xmlns", NS);
        XmlElement2 reference = seq.createElement("DocumentReference", NS);
        reference.setAttribute("Source", "/Documents/1/FixedDocument.fdoc");
        seqRoot.appendChild(reference);
        PackagePart seqPart = new PackagePart("/FixedDocumentSequence.fdseq", "application/vnd.ms-package.xps-fixeddocumentsequence+xml");
        seq.save(seqPart.getStream());
        output.getParts().add(seqPart);
        // The package-level relationship of the fixedrepresentation type names the sequence as the
        // package's starting part.
        output.getRelationships().addRelationship("http://schemas.microsoft.com/xps/2005/06/fixedrepresentation", "/FixedDocumentSequence.fdseq", false);
    }

    /**
     * The package being written.
     */
    public ResourceManager getResourceManager() {
        // Each call returns a new manager, but every manager saves this renderer's single output
        // package in whatever state it has at that moment.
        return new ResourceManager();
    }

    /**
     * Saves the package written so far.
     */
    public final class ResourceManager {
        public void save(Stream stream) {
            output.writeContent(stream);
        }
    }
}
