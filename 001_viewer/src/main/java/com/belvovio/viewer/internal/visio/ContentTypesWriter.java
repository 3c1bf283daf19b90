/*
 * Builds the package's content-types XML as a single Types element. It first writes Default
 * entries by file extension, then Override entries for named parts. The constructor merges the two
 * relationship lists into one field. write() reads those targets, together with the document's
 * thumbnail, masters, pages, data connections, themes, validation, comments and macro sheet, to
 * decide which entries appear.
 */
package com.belvovio.viewer.internal.visio;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * Writes [Content_Types].xml: the defaults for relationship and XML parts and for the extensions
 * of the media targets among the relationships given, then an override for each part the writer
 * puts in the package. The document part's type follows the save format: 15 to 20 are drawing,
 * stencil and template, each without and then with macros.
 */
class ContentTypesWriter {
    private static final String VISIO = "application/vnd.ms-visio.";
    /**
     * Indexed by version minus 15: the first three entries are the plain kinds and the last three
     * the macro kinds, which is why kind >= 3 selects the macroEnabled suffix.
     */
    private static final String[] DOCUMENT_KINDS = {"drawing", "stencil", "template", "drawing", "stencil", "template"};

    private final VisioDocument document;
    private final XmlWriter writer;
    /**
     * Raw list holding both constructor lists in order; write() casts every item to HyperlinkData,
     * so any other element type fails there with ClassCastException.
     */
    private final ArrayList relationships = new ArrayList();
    private final int version;

    ContentTypesWriter(VisioDocument document, XmlWriter writer, ArrayList additionalTypes, int version, ArrayList shapeRels) {
        this.document = document;
        this.writer = writer;
        this.relationships.addAll(additionalTypes);
        this.relationships.addAll(shapeRels);
        this.version = version;
    }

    void write() {
        writer.writeStartElement("Types");
        writer.writeAttribute("xmlns", "http://schemas.openxmlformats.org/package/2006/content-types");
        writeDefault("rels", "application/vnd.openxmlformats-package.relationships+xml");
        writeDefault("xml", "application/xml");
        // Records each extension already given a Default, in insertion order; emf is added with
        // the thumbnail so an .emf target later is not written twice.
        LinkedHashSet<String> extensions = new LinkedHashSet<>();
        if (document.getDocumentProps().getThumbnailBytes() != null) {
            // the thumbnail part, docProps/thumbnail.emf
            extensions.add("emf");
            writeDefault("emf", "image/x-emf");
        }
        for (Object item : relationships) {
            String target = ((HyperlinkData) item).target;
            int dot = target.lastIndexOf('.');
            // The dot must come after the last slash, so a dot in a folder name is ignored:
            // "media/v1.0/image" has its dot at 7 and its slash at 10, so it is skipped. add()
            // returns false for a repeated extension, so each one gets a single Default.
            if (dot > target.lastIndexOf('/') && extensions.add(target.substring(dot + 1).toLowerCase())) {
                String extension = target.substring(dot + 1).toLowerCase();
                if (!"xml".equals(extension)) {
                    // Image extensions map to image types with spelling fixes, for example
                    // "Photo.JPG" gives "jpg" and then image/jpeg, and "emf" gives image/x-emf;
                    // any other extension, such as "bin", becomes an OLE object.
                    writeDefault(extension, extension.matches("png|gif|bmp|tiff|jpeg|jpg|emf|wmf") ? "image/" + extension.replace("jpg", "jpeg").replace("emf", "x-emf").replace("wmf", "x-wmf") : "application/vnd.openxmlformats-officedocument.oleObject");
                }
            }
        }
        // Clamps into the table: version 17 gives 2 (template), 19 gives 4 (macro stencil), and
        // anything below 15 or above 20 falls to 0 or 5.
        int kind = Math.max(0, Math.min(DOCUMENT_KINDS.length - 1, version - 15));
        writeOverride("/visio/document.xml", VISIO + DOCUMENT_KINDS[kind] + (kind >= 3 ? ".macroEnabled.main+xml" : ".main+xml"));
        writeOverride("/visio/masters/masters.xml", VISIO + "masters+xml");
        // One override per master, numbered from 1; with no masters only masters.xml is listed.
        for (int i = 1; i <= document.getMasters().getCount(); i++) {
            writeOverride("/visio/masters/master" + i + ".xml", VISIO + "master+xml");
        }
        writeOverride("/visio/pages/pages.xml", VISIO + "pages+xml");
        for (int i = 1; i <= document.getPages().getCount(); i++) {
            writeOverride("/visio/pages/page" + i + ".xml", VISIO + "page+xml");
        }
        writeOverride("/visio/windows.xml", VISIO + "windows+xml");
        writeOtherParts();
        writeOverride("/docProps/core.xml", "application/vnd.openxmlformats-package.core-properties+xml");
        writeOverride("/docProps/app.xml", "application/vnd.openxmlformats-officedocument.extended-properties+xml");
        writeOverride("/docProps/custom.xml", "application/vnd.openxmlformats-officedocument.custom-properties+xml");
        writer.writeEndElement();
    }

    /**
     * The parts written only when the drawing has what they hold.
     */
    private void writeOtherParts() {
        if (document.getDataConnections().getCount() > 0) {
            writeOverride("/visio/data/connections.xml", VISIO + "connections+xml");
            writeOverride("/visio/data/recordsets.xml", VISIO + "recordsets+xml");
            for (Object item : document.getRecordSets()) {
                String id = ((DataRecordSet) item).getRelId();
                // Drops the first three characters of the relationship id, so "rId4" names
                // recordset4.xml; an id shorter than three characters throws
                // StringIndexOutOfBoundsException.
                writeOverride("/visio/data/recordset" + id.substring(3) + ".xml", VISIO + "recordset+xml");
            }
        }
        for (int i = 1; i <= RelationshipsWriter.countThemes(document); i++) {
            writeOverride("/visio/theme/theme" + i + ".xml", "application/vnd.openxmlformats-officedocument.theme+xml");
        }
        if (!document.getValidation().isValid()) {
            writeOverride("/visio/validation.xml", VISIO + "validation+xml");
        }
        if (RelationshipsWriter.hasComments(document)) {
            writeOverride("/visio/comments.xml", VISIO + "comments+xml");
        }
        // The VBA part is listed only when the sheet exists and yields a project.
        if (document.vbaSheet != null && document.vbaSheet.extractProject(null) != null) {
            writeOverride("/visio/vbaProject.bin", "application/vnd.ms-office.vbaProject");
        }
    }

    private void writeDefault(String extension, String type) {
        writer.writeStartElement("Default");
        writer.writeAttribute("Extension", extension);
        writer.writeAttribute("ContentType", type);
        writer.writeEndElement();
    }

    private void writeOverride(String part, String type) {
        writer.writeStartElement("Override");
        writer.writeAttribute("PartName", part);
        writer.writeAttribute("ContentType", type);
        writer.writeEndElement();
    }
}
