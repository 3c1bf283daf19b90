package com.belvovio.viewer.internal.visio;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes the relationship parts of a drawing package: the package's own (_rels/.rels), the
 * document's, and those of the pages and masters parts (one rId per item, numbered from 1 in
 * list order, pointing at pageN.xml / masterN.xml).
 */
class RelationshipsWriter {
    static final String NAMESPACE = "http://schemas.openxmlformats.org/package/2006/relationships";
    static final String OFFICE = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/";
    static final String VISIO = "http://schemas.microsoft.com/visio/2010/relationships/";

    static void writeRelationships(XmlWriter writer, List relationships) {
        writer.writeStartElement("Relationships");
        writer.writeAttribute("xmlns", NAMESPACE);
        for (Object item : relationships) {
            HyperlinkData relationship = (HyperlinkData) item;
            writer.writeStartElement("Relationship");
            writer.writeAttribute("Id", relationship.description);
            writer.writeAttribute("Type", relationship.type);
            writer.writeAttribute("Target", relationship.target);
            if (relationship.targetMode != null) {
                writer.writeAttribute("TargetMode", relationship.targetMode);
            }
            writer.writeEndElement();
        }
        writer.writeEndElement();
    }

    /**
     * The Rel child by which a list part (pages, masters, solutions) points at an item's part.
     */
    static void writeRel(XmlWriter writer, String id) {
        writer.writeStartElement("Rel");
        writer.writeAttribute("r:id", id);
        writer.writeEndElement();
    }

    static void writeRootRelationships(VisioDocument document, XmlWriter writer) {
        ArrayList list = new ArrayList();
        list.add(new HyperlinkData("rId1", VISIO + "document", "visio/document.xml", null));
        list.add(new HyperlinkData("rId2", "http://schemas.openxmlformats.org/package/2006/relationships/metadata/core-properties", "docProps/core.xml", null));
        list.add(new HyperlinkData("rId3", OFFICE + "extended-properties", "docProps/app.xml", null));
        list.add(new HyperlinkData("rId4", OFFICE + "custom-properties", "docProps/custom.xml", null));
        if (document.getDocumentProps().getThumbnailBytes() != null) {
            list.add(new HyperlinkData("rId5", "http://schemas.openxmlformats.org/package/2006/relationships/metadata/thumbnail", "docProps/thumbnail.emf", null));
        }
        // the ribbon customisation the package writer copies from the package the drawing came from
        if (document.vbaInfo != null && document.getCustomUi() != null && document.getCustomUi().startsWith("visio/customUI/")) {
            list.add(new HyperlinkData("rId6", "http://schemas.microsoft.com/office/2007/relationships/ui/extensibility", document.getCustomUi(), null));
        }
        writeRelationships(writer, list);
    }

    /**
     * The document's masters, pages and windows parts, then those of its other parts the package
     * writer puts in: solutions, data connections and record sets when it has them, its
     * labelled themes, its validation, comments and VBA project.
     */
    static void writeDocumentRelationships(VisioDocument document, XmlWriter writer) {
        ArrayList list = new ArrayList();
        add(list, VISIO + "masters", "masters/masters.xml");
        add(list, VISIO + "pages", "pages/pages.xml");
        add(list, VISIO + "windows", "windows.xml");
        if (document.getSolutions().getCount() > 0) {
            add(list, VISIO + "solutions", "solutions/solutions.xml");
        }
        if (document.getDataConnections().getCount() > 0) {
            add(list, VISIO + "connections", "data/connections.xml");
            add(list, VISIO + "recordsets", "data/recordsets.xml");
        }
        for (int i = 1; i <= countThemes(document); i++) {
            add(list, OFFICE + "theme", "theme/theme" + i + ".xml");
        }
        if (!document.getValidation().isValid()) {
            add(list, VISIO + "validation", "validation.xml");
        }
        if (hasComments(document)) {
            add(list, VISIO + "comments", "comments.xml");
        }
        if (document.vbaSheet != null && document.vbaSheet.extractProject(null) != null) {
            add(list, "http://schemas.microsoft.com/office/2006/relationships/vbaProject", "vbaProject.bin");
        }
        writeRelationships(writer, list);
    }

    private static void add(ArrayList list, String type, String target) {
        list.add(new HyperlinkData("rId" + (list.size() + 1), type, target, null));
    }

    /**
     * The themes the package writer writes: those with a label.
     */
    static int countThemes(VisioDocument document) {
        int count = 0;
        for (Object theme : document.getThemes()) {
            if (((ThemeModel) theme).label != null) {
                count++;
            }
        }
        return count;
    }

    static boolean hasComments(VisioDocument document) {
        for (Object page : document.getPages()) {
            if (((Page2) page).getSheet().getCommentList().getCount() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * One relationship per record set to its part, recordsetN.xml, N taken from its relationship
     * id.
     */
    static void writeRecordSetRelationships(Collection recordSets, XmlWriter writer) {
        ArrayList list = new ArrayList();
        for (Object item : recordSets) {
            String id = ((DataRecordSet) item).getRelId();
            list.add(new HyperlinkData(id, VISIO + "recordset", "recordset" + id.substring(3) + ".xml", null));
        }
        writeRelationships(writer, list);
    }

    static void writePageRelationships(PageCollection pages, XmlWriter writer) {
        writeRelationships(writer, numbered(pages.getCount(), "page"));
    }

    static void writeMasterRelationships(MasterCollection masters, XmlWriter writer) {
        writeRelationships(writer, numbered(masters.getCount(), "master"));
    }

    /**
     * One relationship per solution to its part: solutionN.xml, N taken from the id it was read
     * under ("rId7" gives 7), or else its 1-based position.
     */
    static void writeSolutionRelationships(SolutionXMLCollection solutions, XmlWriter writer) {
        ArrayList list = new ArrayList();
        for (Object item : solutions) {
            SolutionXML solution = (SolutionXML) item;
            String id = solutionId(solution);
            list.add(new HyperlinkData(id, VISIO + "solution", "solution" + id.substring(3) + ".xml", null));
        }
        writeRelationships(writer, list);
    }

    static String solutionId(SolutionXML solution) {
        return solution.getSourcePath() != null ? solution.getSourcePath() : "rId" + (solution.getIndex() + 1);
    }

    private static ArrayList numbered(int count, String kind) {
        ArrayList list = new ArrayList();
        for (int i = 1; i <= count; i++) {
            list.add(new HyperlinkData("rId" + i, VISIO + kind, kind + i + ".xml", null));
        }
        return list;
    }
}
