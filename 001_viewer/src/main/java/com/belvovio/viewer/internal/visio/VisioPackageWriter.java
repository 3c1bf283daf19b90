/*
 * Serializes an in-memory Visio document into a zipped Open XML package. writePackage opens the
 * target in initPackage, then writes the properties, relationship parts, media, masters, pages,
 * the optional solution and data parts, themes, comments, and the document and window parts, and
 * finally [Content_Types].xml before it finishes the archive. The media passes share imageCounter,
 * mediaByName and imageShapes to number and deduplicate media parts. They also fill documentRels,
 * shapeRels and each master's relationship list, which the page-relationship and content-types
 * writers read later, so the media pass has to run before those writers. Parts kept in a source
 * package with VBA storage are copied through the copy helpers.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.io.stream2.Stream2;
import com.belvovio.viewer.internal.imaging.render2.ImageCodec2;
import com.belvovio.viewer.internal.pdf.objects3.PdfHelper;
import com.belvovio.viewer.internal.visio.util.zip.PackageContainer;
import com.belvovio.viewer.internal.visio.util.zip.PackageEntry;
import com.belvovio.viewer.internal.visio.util.zip.PackageWriterTarget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

class VisioPackageWriter {
    /**
     * Next media or object number, used as both the numeric part of the rId and the file-name
     * suffix of each new image, OLE or ActiveX part; writeImages resets it to 1.
     */
    private int imageCounter = 1;
    /**
     * Next relationship number for master links on the page being written; writePages resets it
     * per page and writePage then moves it past the ids already in documentRels.
     */
    private int relIndex = 1;
    private VisioDocument document = null;
    private Stream2 sourceStream = null;
    /**
     * Only passed on to ContentTypesWriter.
     */
    private int version;
    private PackageWriterTarget zipWriter = null;
    /**
     * Entries of the source package to copy from; it stays null unless the document carries VBA
     * storage, and then every copy helper returns without writing.
     */
    private PackageContainer sourceParts = null;
    private ArrayList pendingRels = new ArrayList();
    /**
     * Image, OLE and ActiveX relationships collected by writeImageShapes; appended to every page's
     * relationship part and handed to the content-types writer as extra types.
     */
    private ArrayList documentRels = new ArrayList();
    /**
     * Image relationships created for master shapes, passed to the content-types writer.
     */
    private ArrayList shapeRels = new ArrayList();
    /**
     * Shapes keyed by relationship id, so that one id gets at most one media part.
     */
    private HashMap imageShapes = new HashMap();
    /**
     * Maps a media target name to the rId first assigned to it, so later shapes with the same
     * media name reuse that id and the bytes are written once.
     */
    private HashMap mediaByName = new HashMap();

    VisioPackageWriter(VisioDocument visioDocument, Stream2 sourceStream, int version) {
        this.version = version;
        this.document = visioDocument;
        this.sourceStream = sourceStream;
    }

    /**
     * Order matters: writeImages must run before writeMastersRels and writePages, because it fills
     * the master relationship lists and documentRels that those steps write out, and
     * zipWriter.finish must come last.
     */
    void writePackage() throws Exception {
        initPackage();
        writeCustomUi();
        writeValidation();
        writeRootRels();
        writeThumbnail();
        writeAppProps();
        writeCoreProps();
        writeCustomProps();
        writeDocumentRels();
        writeVbaProject();
        writeImages();
        writeMastersXml();
        writeMastersRels();
        writeMasterParts();
        writePagesXml();
        writePages();
        writePageParts();
        // Solution parts and their relationship parts are written only when the document has at
        // least one solution.
        if (document.getSolutions().getCount() > 0) {
            writeSolutionsXml();
            writeSolutionsRels();
            writeSolutions();
        }

        // Connection and recordset parts are written only when at least one data connection
        // exists.
        if (document.getDataConnections().getCount() > 0) {
            writeConnections();
            writeRecordsetsXml();
            writeRecordsetsRels();
            writeRecordsets();
        }

        writeThemes();
        writeComments();
        writeDocumentXml();
        writeWindows();
        // documentRels is passed as the additional types, so content types cover the media and
        // embeddings created earlier.
        writeContentTypes(documentRels);
        zipWriter.finish();
    }

    private void writeCustomUi() throws Exception {
        // Custom UI parts are copied only when VBA info is present and the custom UI text is
        // non-empty; the copy keeps every source entry under visio/customUI/ under its own name.
        if (document.vbaInfo == null)
            return;
        if (document.getCustomUi() != null && document.getCustomUi().length() > 0)
            copyParts("visio/customUI/");
    }

    private void writePages() throws Exception {
        // The index part pages.xml.rels is written first, then one relationship part per page.
        XmlWriter writer = TextStreamFactory.openEntryWriter("visio/pages/_rels/pages.xml.rels", zipWriter, true);
        RelationshipsWriter.writePageRelationships(document.getPages(), writer);
        writer.close();
        Iterator iterator = document.getPages().iterator();
        while (iterator.hasNext()) {
            Page2 page = (Page2) iterator.next();
            // Each page starts its master numbering afresh before writePage adjusts it.
            relIndex = 1;
            writePage(page);
        }
    }

    /**
     * Returns the largest number found by parsing each HyperlinkData description after its first
     * three characters; entries of any other type are ignored, and the result is 0 when none
     * match.
     */
    private int findMaxMasterId() {
        int result = 0;
        int masterId = 0;
        for (int idx = 0; idx < documentRels.size(); idx++) {
            if ((documentRels.get(idx) instanceof HyperlinkData)) {
                masterId = com.belvovio.viewer.internal.visio.runtime.system.IntFormatter.parseInt(((HyperlinkData) documentRels.get(idx)).description.substring(3));
                if (masterId > result)
                    result = masterId;
            }
        }

        return result;
    }

    /**
     * Master relationship ids continue after the largest id already in documentRels, so they do
     * not collide with image and object ids assigned earlier. The image and object links of
     * documentRels go into the page's relationships after them.
     */
    private void writePage(Page2 page) throws Exception {
        // Master links are collected first, then every documentRels entry is appended, so a page
        // lists its masters ahead of the shared image and object links.
        ArrayList relPointers = new ArrayList();
        // For example, if the largest id in documentRels is 4, the first master link on this page
        // becomes rId5.
        if (documentRels.size() > 0)
            relIndex = findMaxMasterId() + 1;
        HyperlinkData mst = null;
        HashMap existing = new HashMap();
        collectMasters(relPointers, page.getShapes(), existing, mst);
        relPointers.addAll(documentRels);
        // The file number is the page index plus one, so the page at index 0 gets page1.xml.rels.
        XmlWriter writer = TextStreamFactory.openEntryWriter("visio/pages/_rels/page" + (page.getPageIndex() + 1) + ".xml.rels", zipWriter, true);
        RelationshipsWriter.writeRelationships(writer, relPointers);
        writer.close();
    }

    /**
     * Walks the shape tree depth first and adds one master relationship per distinct master index,
     * using existing to skip masters already linked on this page.
     */
    private void collectMasters(ArrayList relPointers, ShapeCollection shapes, HashMap existing, HyperlinkData mst) {
        // Shapes are visited from last to first, which sets the order in which master rIds are
        // handed out.
        for (int idx = shapes.getCount() - 1; idx >= 0; idx--) {
            Shape s = shapes.get(idx);
            if (s.getMaster() != null) {
                if (!existing.containsKey(s.getMaster().getIndexInMasters())) {
                    // The target uses the master index plus one, so a master at index 2 links to
                    // ../masters/master3.xml.
                    mst = new HyperlinkData("rId" + relIndex, "http://schemas.microsoft.com/visio/2010/relationships/master", "../masters/master" + (s.getMaster().getIndexInMasters() + 1) + ".xml", null);
                    relIndex++;
                    existing.put(s.getMaster().getIndexInMasters(), mst);
                    com.belvovio.viewer.internal.visio.runtime.system.collections.IndexFinder.add(relPointers, mst);
                } else {
                    collectMasters(relPointers, s.getShapes(), existing, mst);
                    continue;
                }
            } else {
                collectMasters(relPointers, s.getShapes(), existing, mst);
            }
            collectMasters(relPointers, s.getShapes(), existing, mst);
        }

    }

    /**
     * Appends .rels to the given path, so visio/embeddings/_rels/OleObject2.xlsx becomes
     * visio/embeddings/_rels/OleObject2.xlsx.rels.
     */
    private void writeRelsPart(ArrayList mediaRel, String rs) throws Exception {
        XmlWriter writer = TextStreamFactory.openEntryWriter(rs + ".rels", zipWriter, true);
        RelationshipsWriter.writeRelationships(writer, mediaRel);
        writer.close();
    }

    private void writeValidation() throws Exception {
        String validationPart = "visio/validation.xml";
        // The validation part is written only when validation data exists and isValid() reports
        // false.
        if (document.getValidation() != null && !(document.getValidation().isValid())) {
            XmlWriter writer = TextStreamFactory.openEntryWriter(validationPart, zipWriter, true);
            new ValidationWriter(document.getValidation()).write(writer);
            writer.close();
        }
    }

    private void writeVbaProject() throws Exception {
        String vbaRId;
        int index;
        String vbaRelsId;
        ShapeSheet vbaSheet = document.vbaSheet;
        // Returns early when there is no VBA sheet, or when it has no embedded or foreign objects,
        // no project name and no custom UI all at once.
        if (vbaSheet == null || vbaSheet.getEmbeddedObjects().getCount() == 0 && vbaSheet.getForeignObjects().getCount() == 0 && (vbaSheet.projectName == null || vbaSheet.projectName.length() == 0) && (document.getCustomUi() == null || document.getCustomUi().length() == 0))
            return;
        ArrayList vbaRels = new ArrayList();
        index = 1;
        vbaRId = null;
        // If no project stream can be extracted, nothing VBA-related is written, signatures
        // included.
        Stream2 vbaStream = vbaSheet.extractProject((ChunkReader2) null);
        if (vbaStream == null)
            return;
        byte[] vbaBytes = PdfHelper.streamToByteArray(vbaStream);
        writePartBytes(zipWriter, "visio/vbaProject.bin", vbaBytes, 0, vbaBytes.length);
        vbaBytes = vbaSheet.getSignature();
        if (vbaBytes != null && vbaBytes.length > 0) {
            writePartBytes(zipWriter, "visio/vbaProjectSignature.bin", vbaBytes, 0, vbaBytes.length);
            // Signature rIds count up from 1, so the agile signature gets rId1 when it is alone
            // and rId2 after a normal signature.
            vbaRId = "rId" + index++;
            vbaRelsId = "vbaProjectSignature.bin";
            com.belvovio.viewer.internal.visio.runtime.system.collections.IndexFinder.add(vbaRels, new HyperlinkData(vbaRId, "http://schemas.microsoft.com/office/2006/relationships/vbaProjectSignature", vbaRelsId, null));
        }
        vbaBytes = vbaSheet.agileSignature;
        if (vbaBytes != null && vbaBytes.length > 0) {
            writePartBytes(zipWriter, "visio/vbaProjectSignatureAgile.bin", vbaBytes, 0, vbaBytes.length);
            vbaRId = "rId" + index++;
            vbaRelsId = "vbaProjectSignatureAgile.bin";
            com.belvovio.viewer.internal.visio.runtime.system.collections.IndexFinder.add(vbaRels, new HyperlinkData(vbaRId, "http://schemas.microsoft.com/office/2014/relationships/vbaProjectSignatureAgile", vbaRelsId, null));
        }
        // vbaProject.bin.rels is written only when at least one signature part was added.
        if (vbaRels.size() > 0)
            writeVbaRels(vbaRels);
    }

    private void writeVbaRels(ArrayList vbaRels) throws Exception {
        XmlWriter writer = TextStreamFactory.openEntryWriter("visio/_rels/vbaProject.bin.rels", zipWriter, true);
        RelationshipsWriter.writeRelationships(writer, vbaRels);
        writer.close();
    }

    /**
     * Records one image relationship in both the master's list and shapeRels, points the shape at
     * it through its rId, and writes the image bytes as media part number idx.
     */
    private void writeMasterImage(Master master, int idx, Shape shape, String imgRelId) throws Exception {
        HyperlinkData relationship = null;
        relationship = new HyperlinkData("rId" + idx, "http://schemas.openxmlformats.org/officeDocument/2006/relationships/image", imgRelId, null);
        com.belvovio.viewer.internal.visio.runtime.system.collections.IndexFinder.add(master.getRelationships(), relationship);
        com.belvovio.viewer.internal.visio.runtime.system.collections.IndexFinder.add(shapeRels, relationship);
        shape.getForeignData().setRelId("rId" + idx);
        writeMediaRel(shape, idx);
    }

    /**
     * Writes an embedded object as visio/embeddings/OleObject{imageCounter}{ext}, adds its
     * relationship to documentRels, and returns the matching relationship-part path without the
     * .rels suffix; the passed hdata is replaced, not read.
     */
    private String writeOleObject(Shape shape, HyperlinkData hdata) throws Exception {
        String ext = FileFormatUtil.extensionFor(shape.getForeignData().getFormatCode(), ".bin");
        // Format code 0x16 is forced to .bin whatever extensionFor returned.
        if (shape.getForeignData().getFormatCode() == 0x16)
            ext = ".bin";
        String oleObjectPart = "visio/embeddings/OleObject" + imageCounter + ext;
        String oleRelLink = "../embeddings/OleObject" + imageCounter + ext;
        String oleRelsPart = "visio/embeddings/_rels/OleObject" + imageCounter + ext;
        // Embedded Office Open XML packages get the package relationship type; every other
        // extension gets the oleObject type.
        if (".xlsx".equals(ext) || ".docx".equals(ext) || ".vsdx".equals(ext) || ".sldx".equals(ext) || ".pptx".equals(ext))
            hdata = new HyperlinkData("rId" + imageCounter, "http://schemas.openxmlformats.org/officeDocument/2006/relationships/package", oleRelLink, null);
        else
            hdata = new HyperlinkData("rId" + imageCounter, "http://schemas.openxmlformats.org/officeDocument/2006/relationships/oleObject", oleRelLink, null);
        // The raw data array is preferred over getValue(); when both are null no object part is
        // written, though the rId and relationship are still recorded.
        if (shape.getForeignData().data != null)
            writePartBytes(zipWriter, oleObjectPart, shape.getForeignData().data, 0, shape.getForeignData().data.length);
        else if (shape.getForeignData().getValue() != null)
            writePartBytes(zipWriter, oleObjectPart, shape.getForeignData().getValue(), 0, shape.getForeignData().getValue().length);
        shape.getForeignData().setRelId("rId" + imageCounter);
        com.belvovio.viewer.internal.visio.runtime.system.collections.IndexFinder.add(documentRels, hdata);
        return oleRelsPart;
    }

    private void writeImageShapes(Shape shape) throws Exception {
        // Handles shapes with embedded image data not marked external; shapes carrying only object
        // data go to the later branch.
        if (shape.getForeignData() != null && shape.getForeignData().getImageData() != null && !(shape.getForeignData().external)) {
            HyperlinkData hdata = null;
            // The default media target is built from imageCounter and the image bytes, and the
            // shape is given rId{imageCounter} before checking for duplicates.
            String imgRelId = ImageNames.buildMediaPath("../media/image", imageCounter, shape.getForeignData().getImageData());
            shape.getForeignData().setRelId("rId" + imageCounter);
            String objData;
            // The update clause assigns each key after the body runs, so imgRelId ends as the last
            // key of the media map, or keeps the built name when the map is empty.
            for (Iterator iterator = shape.getForeignData().getMediaMap().keySet().iterator(); iterator.hasNext(); imgRelId = objData)
                objData = (String) iterator.next();

            // A media name already written reuses the earlier rId; no new part is written and
            // imageCounter is not advanced, and this shape's children are not visited.
            if (mediaByName.containsKey(imgRelId)) {
                shape.getForeignData().setRelId((String) mediaByName.get(imgRelId));
                return;
            }
            mediaByName.put(imgRelId, shape.getForeignData().getRelId());
            // New media is written only when no shape has claimed this rId yet and the target name
            // is non-empty.
            if (!imageShapes.containsKey(shape.getForeignData().getRelId()) && imgRelId.length() > 0) {
                // Foreign type 4 is an embedded object with a preview image, which needs an object
                // part plus its own relationship part pointing at the image.
                if (shape.getForeignData().getForeignType() == 4) {
                    objData = "";
                    String objRels = "";
                    String objRelsPart = "";
                    String objDataPart = "";
                    // ActiveX output requires object-type bit 0x400 together with a progId
                    // containing activeX.
                    if ((shape.getForeignData().getObjectType() & 0x400) != 0 && shape.getForeignData().progId.indexOf("activeX") != -1) {
                        String ext = FileFormatUtil.extensionFor(shape.getForeignData().getFormatCode(), ".bin");
                        objDataPart = "visio/activeX/activeX" + imageCounter + ext;
                        objRels = "../activeX/activeX" + imageCounter + ext;
                        objRelsPart = "visio/activeX/_rels/activeX" + imageCounter + ext;
                        hdata = new HyperlinkData("rId" + imageCounter, "http://schemas.microsoft.com/office/2006/relationships/activeXControlBinary", objRels, null);
                        byte objData1[] = shape.getActiveXControl().getData();
                        if (objData1 != null)
                            writePartBytes(zipWriter, objDataPart, objData1, 0, objData1.length);
                        com.belvovio.viewer.internal.visio.runtime.system.collections.IndexFinder.add(documentRels, hdata);
                    } else {
                        objRelsPart = writeOleObject(shape, hdata);
                    }
                    // The object's relationship part holds a single image link with the same rId
                    // number as the object.
                    HyperlinkData imgrel = new HyperlinkData("rId" + imageCounter, "http://schemas.openxmlformats.org/officeDocument/2006/relationships/image", imgRelId, null);
                    com.belvovio.viewer.internal.visio.runtime.system.collections.IndexFinder.add(documentRels, imgRelId);
                    ArrayList rels = new ArrayList();
                    com.belvovio.viewer.internal.visio.runtime.system.collections.IndexFinder.add(rels, imgrel);
                    writeRelsPart(rels, objRelsPart);
                } else {
                    // Plain images need only a document-level image relationship.
                    HyperlinkData imgrel = new HyperlinkData("rId" + imageCounter, "http://schemas.openxmlformats.org/officeDocument/2006/relationships/image", imgRelId, null);
                    com.belvovio.viewer.internal.visio.runtime.system.collections.IndexFinder.add(documentRels, imgrel);
                }
                // Registering the shape under its rId and writing the media bytes happen before
                // the counter moves, so both use the same number.
                imageShapes.put(shape.getForeignData().getRelId(), shape);
                writeMediaRel(shape, imageCounter);
                imageCounter++;
            }
        } else if (shape.getForeignData() != null && shape.getForeignData().getObjectData() != null) {
            writeOleObject(shape, new HyperlinkData());
            imageCounter++;
        }
        // Children are processed recursively so images in grouped shapes are numbered as well.
        ShapeCollection shapes = shape.getShapes();
        Iterator shapeIterator = shapes.iterator();
        while (shapeIterator.hasNext()) {
            Shape subShape = (Shape) shapeIterator.next();
            writeImageShapes(subShape);
        }
    }

    /**
     * The master-side version of writeImageShapes: it numbers and deduplicates images the same
     * way, but adds the relationships to the master's own list and to shapeRels.
     */
    private void writeMasterShapeImages(Master master, Shape shape) throws Exception {
        String imgRelId;
        if (shape.getForeignData() != null && shape.getForeignData().getImageData() != null) {
            imgRelId = ImageNames.buildMediaPath("../media/image", imageCounter, shape.getForeignData().getImageData());
            if (imgRelId.length() > 0) {
                String key;
                for (Iterator iterator = shape.getForeignData().getMediaMap().keySet().iterator(); iterator.hasNext(); imgRelId = key)
                    key = (String) iterator.next();

                // A repeated media name reuses its rId, and a relationship to it is still added to
                // this master so the master's part can resolve the id.
                if (mediaByName.containsKey(imgRelId)) {
                    shape.getForeignData().setRelId((String) mediaByName.get(imgRelId));
                    HyperlinkData imgrel = null;
                    imgrel = new HyperlinkData(shape.getForeignData().getRelId(), "http://schemas.openxmlformats.org/officeDocument/2006/relationships/image", imgRelId, null);
                    com.belvovio.viewer.internal.visio.runtime.system.collections.IndexFinder.add(master.getRelationships(), imgrel);
                    return;
                }
                writeMasterImage(master, imageCounter, shape, imgRelId);
                mediaByName.put(imgRelId, shape.getForeignData().getRelId());
                imageCounter++;
            }
        }
        ShapeCollection shapes = shape.getShapes();
        Iterator shapeIterator = shapes.iterator();
        while (shapeIterator.hasNext()) {
            Shape masterShape = (Shape) shapeIterator.next();
            writeMasterShapeImages(master, masterShape);
        }
    }

    /**
     * Masters are processed before pages with one shared counter, so two master images take
     * numbers 1 and 2 and the first new page image takes 3.
     */
    private void writeImages() throws Exception {
        imageCounter = 1;
        for (int idx = 0; idx < document.getMasters().getCount(); idx++) {
            Master master = document.getMasters().getMaster(idx);
            Iterator shapeIterator = master.getShapes().iterator();
            while (shapeIterator.hasNext()) {
                Shape shape = (Shape) shapeIterator.next();
                writeMasterShapeImages(master, shape);
            }
        }

        for (int idx = 0; idx < document.getPages().getCount(); idx++) {
            Page2 page = document.getPages().getPage(idx);
            Iterator shapeIterator = page.getShapes().iterator();
            while (shapeIterator.hasNext()) {
                Shape shape = (Shape) shapeIterator.next();
                writeImageShapes(shape);
            }
        }
    }

    /**
     * The default part name uses the detected image format's extension; a media-map key, if any,
     * replaces it.
     */
    private void writeMediaRel(Shape shape, int idx) throws Exception {
        String ext = ImageCodec2.extensionFor(ImageCodec2.detectFormat(shape.getForeignData().getImageData()));
        String mediaPart = "visio/media/image" + idx + "." + ext;
        String mediaRId;
        // The last key wins, with its first two characters replaced by visio, so a key of
        // ../media/image3.png would give visio/media/image3.png.
        for (Iterator iterator = shape.getForeignData().getMediaMap().keySet().iterator(); iterator.hasNext(); mediaPart = "visio" + mediaRId.substring(2))
            mediaRId = (String) iterator.next();

        writePartBytes(zipWriter, mediaPart, shape.getForeignData().getImageData(), 0, shape.getForeignData().getImageData().length);
    }

    /**
     * Writes one complete archive entry from a byte range, stamping it with CalendarDate's default
     * date like the other entries written here.
     */
    static void writePartBytes(PackageWriterTarget zipFile, String fileName, byte imageData[], int offset, int length) throws Exception {
        PackageEntry entry = zipFile.createEntry(fileName);
        entry.setModified(CalendarDate.getDefaultDate());
        zipFile.beginEntry(entry);
        zipFile.writeBytes(imageData, offset, length);
        zipFile.closeEntry();
    }

    private void writeMastersRels() throws Exception {
        // masters.xml.rels is written first; per-master relationship parts follow.
        XmlWriter writer = TextStreamFactory.openEntryWriter("visio/masters/_rels/masters.xml.rels", zipWriter, true);
        RelationshipsWriter.writeMasterRelationships(document.getMasters(), writer);
        writer.close();
        Iterator iterator = document.getMasters().iterator();
        while (iterator.hasNext()) {
            Master master = (Master) iterator.next();
            writeMasterRels(master);
        }

    }

    private void writeMasterRels(Master master) throws Exception {
        // Masters without relationships get no relationship part at all.
        if (master.getRelationships().size() == 0)
            return;
        XmlWriter writer = TextStreamFactory.openEntryWriter("visio/masters/_rels/master" + (master.getIndexInMasters() + 1) + ".xml.rels", zipWriter, true);
        RelationshipsWriter.writeRelationships(writer, master.getRelationships());
        writer.close();
    }

    private void writeDocumentRels() throws Exception {
        XmlWriter writer = TextStreamFactory.openEntryWriter("visio/_rels/document.xml.rels", zipWriter, true);
        RelationshipsWriter.writeDocumentRelationships(document, writer);
        writer.close();
    }

    private void writeContentTypes(ArrayList additionalTypes) throws Exception {
        // prepare() runs right before this part is generated, as it does before the masters, pages
        // and windows parts.
        document.prepare();
        XmlWriter writer = TextStreamFactory.openEntryWriter("[Content_Types].xml", zipWriter, true);
        (new ContentTypesWriter(document, writer, additionalTypes, version, shapeRels)).write();
        writer.close();
    }

    private void writeMastersXml() throws Exception {
        document.prepare();
        XmlWriter writer = TextStreamFactory.openEntryWriter("visio/masters/masters.xml", zipWriter, true);
        (new MastersWriter(document.getMasters(), writer)).write();
        writer.close();
    }

    private void writeComments() throws Exception {
        boolean hasComments = false;
        Iterator iterator = document.getPages().iterator();
        while (iterator.hasNext()) {
            Page2 page = (Page2) iterator.next();
            // The loop stops at the first page that has comments; comments.xml is skipped when no
            // page has any.
            if (page.getSheet().getCommentList().getCount() > 0) {
                hasComments = true;
                break;
            }
        }
        if (!hasComments)
            return;
        XmlWriter writer = TextStreamFactory.openEntryWriter("visio/comments.xml", zipWriter, true);
        (new CommentsWriter(document, writer)).write();
        writer.close();
    }

    private void writeThemes() throws Exception {
        int idx = 1;
        Iterator iterator = document.getThemes().iterator();
        while (iterator.hasNext()) {
            ThemeModel theme = (ThemeModel) iterator.next();
            // Themes without a label are skipped and do not use up a number, so labelled themes
            // are numbered without gaps, for example theme1.xml and theme2.xml for the first and
            // third of three.
            if (theme.label == null)
                continue;
            XmlWriter writer = TextStreamFactory.openEntryWriter("visio/theme/theme" + idx++ + ".xml", zipWriter, true);
            (new ImageRecordWriter(theme)).writeImage(writer);
            writer.close();
        }

    }

    private void writeWindows() throws Exception {
        document.prepare();
        XmlWriter writer = TextStreamFactory.openEntryWriter("visio/windows.xml", zipWriter, true);
        (new WindowsWriter(document.getWindows())).writeWindows(writer);
        writer.close();
    }

    private void writeConnections() throws Exception {
        XmlWriter writer = TextStreamFactory.openEntryWriter("visio/data/connections.xml", zipWriter, true);
        (new DataConnectionsWriter(document.getDataConnections(), writer)).write();
        writer.close();
    }

    private void writeMasterParts() throws Exception {
        for (int idx = 0; idx < document.getMasters().getCount(); idx++) {
            Master master = document.getMasters().getMaster(idx);
            XmlWriter writer = TextStreamFactory.openEntryWriter("visio/masters/master" + (idx + 1) + ".xml", zipWriter, true);
            (new MasterContentsWriter(master, writer)).write();
            writer.close();
        }

    }

    private void writeThumbnail() throws Exception {
        String pt = "docProps/thumbnail.emf";
        // No thumbnail entry is created when the document has no thumbnail bytes.
        if (document.getDocumentProps().getThumbnailBytes() == null)
            return;
        PackageEntry z = zipWriter.createEntry(pt);
        z.setModified(CalendarDate.getDefaultDate());
        zipWriter.writeBytes(document.getDocumentProps().getThumbnailBytes(), 0, document.getDocumentProps().getThumbnailBytes().length);
        zipWriter.closeEntry();
    }

    private void writeAppProps() throws Exception {
        XmlWriter writer = TextStreamFactory.openEntryWriter("docProps/app.xml", zipWriter, true);
        (new PropertiesWriter(document, writer)).write();
        writer.close();
    }

    private void writeCoreProps() throws Exception {
        XmlWriter writer = TextStreamFactory.openEntryWriter("docProps/core.xml", zipWriter, true);
        (new CorePropertiesWriter(document, writer)).write();
        writer.close();
    }

    private void writeCustomProps() throws Exception {
        XmlWriter writer = TextStreamFactory.openEntryWriter("docProps/custom.xml", zipWriter, true);
        (new CustomPropsWriter(document, writer)).write();
        writer.close();
    }

    private void writePageParts() throws Exception {
        String s = "";
        Iterator iterator = document.getPages().iterator();
        while (iterator.hasNext()) {
            Page2 page = (Page2) iterator.next();
            XmlWriter writer = TextStreamFactory.openEntryWriter("visio/pages/page" + (page.getPageIndex() + 1) + ".xml", zipWriter, true);
            (new Reader2(document, page, writer)).write();
            writer.close();
        }

    }

    private void writeRecordsetsRels() throws Exception {
        XmlWriter writer = TextStreamFactory.openEntryWriter("visio/data/_rels/recordsets.xml.rels", zipWriter, true);
        RelationshipsWriter.writeRecordSetRelationships(document.getRecordSets(), writer);
        writer.close();
    }

    private void writeRecordsets() throws Exception {
        String rs = "";
        for (Iterator iterator = document.getRecordSets().iterator(); iterator.hasNext(); ) {
            DataRecordSet recordSet = (DataRecordSet) iterator.next();
            // A recordset with a name uses the text after the name's first three characters as the
            // file number; otherwise its ID is used.
            if (recordSet.getName() != null)
                rs = "visio/data/recordset" + recordSet.getName().substring(3) + ".xml";
            else
                rs = "visio/data/recordset" + (recordSet.getID() & 0xffffffffL) + ".xml";
            XmlWriter writer = TextStreamFactory.openEntryWriter(rs, zipWriter, true);
            writer.write(recordSet.getBytes());
            writer.close();
        }

    }

    private void writeRecordsetsXml() throws Exception {
        XmlWriter writer = TextStreamFactory.openEntryWriter("visio/data/recordsets.xml", zipWriter, true);
        (new DataRecordSetsWriter(document.getRecordSets(), writer)).write();
        writer.close();
    }

    private void writeSolutionsRels() throws Exception {
        XmlWriter writer = TextStreamFactory.openEntryWriter("visio/solutions/_rels/solutions.xml.rels", zipWriter, true);
        RelationshipsWriter.writeSolutionRelationships(document.getSolutions(), writer);
        writer.close();
    }

    private void writeSolutions() throws Exception {
        String sn = "";
        for (Iterator iterator = document.getSolutions().iterator(); iterator.hasNext(); ) {
            SolutionXML solutionXML = (SolutionXML) iterator.next();
            // With a source path the text after its first three characters forms the file name;
            // otherwise the solution index plus one is used, so index 0 gives solution1.xml.
            if (solutionXML.getSourcePath() != null)
                sn = "visio/solutions/solution" + solutionXML.getSourcePath().substring(3) + ".xml";
            else
                sn = "visio/solutions/solution" + (solutionXML.getIndex() + 1) + ".xml";
            XmlWriter writer = TextStreamFactory.openEntryWriter(sn, zipWriter, true);
            (new SolutionXmlWriter(document, solutionXML, writer)).writeSolution();
            writer.close();
        }

    }

    private void writeSolutionsXml() throws Exception {
        XmlWriter writer = TextStreamFactory.openEntryWriter("visio/solutions/solutions.xml", zipWriter, true);
        (new SolutionsWriter(document, writer)).write();
        writer.close();
    }

    private void writePagesXml() throws Exception {
        document.prepare();
        XmlWriter writer = TextStreamFactory.openEntryWriter("visio/pages/pages.xml", zipWriter, true);
        (new PagesSerializer(document, writer)).write();
        writer.close();
    }

    private void writeDocumentXml() throws Exception {
        XmlWriter writer = TextStreamFactory.openEntryWriter("visio/document.xml", zipWriter, true);
        (new CharClassifier(document, writer)).write();
        writer.close();
    }

    private void writeRootRels() throws Exception {
        XmlWriter writer = TextStreamFactory.openEntryWriter("_rels/.rels", zipWriter, true);
        RelationshipsWriter.writeRootRelationships(document, writer);
        writer.close();
    }

    /**
     * Relationship parts from the source are routed here and produce no output.
     */
    private void skipPart(String sourcePartPath, String partName) {
        if (sourceParts == null)
            return;
    }

    private void copyParts(String partName) throws Exception {
        copyMatchingParts(partName, partName, true);
    }

    private void copyMatchingParts(String re, String part, boolean folder) throws Exception {
        copyFilteredParts(re, part, folder, null);
    }

    /**
     * In folder mode an entry matches when its name starts with re and is written under its own
     * name; otherwise the name must match re through MessageFormatter and is written under part.
     * Entries whose names contain exclude are dropped.
     */
    private void copyFilteredParts(String re, String part, boolean folder, String exclude) throws Exception {
        if (sourceParts == null)
            return;
        Iterator<PackageEntry> partIterator = sourceParts.iterator();
        while (partIterator.hasNext()) {
            PackageEntry zipEntry = (PackageEntry) partIterator.next();
            if (!folder && !com.belvovio.viewer.internal.visio.runtime.system.MessageFormatter.matches(zipEntry.getName(), re) || folder && !zipEntry.getName().startsWith(re) || exclude != null && zipEntry.getName().indexOf(exclude) != -1)
                continue;
            if (folder)
                part = zipEntry.getName();
            // Directory entries carry no data and are skipped.
            if (zipEntry.isFolder())
                continue;
            // In folder mode part holds the source entry name at this point, so this check is on
            // the source name.
            if (part.endsWith(".rels"))
                skipPart(zipEntry.getName(), part);
            else
                copyPart(zipEntry, part);
        }
    }

    /**
     * Streams one source entry into a new entry in 1024-byte chunks, stamped with the default
     * date.
     */
    private void copyPart(PackageEntry zipEntry, String partName) throws Exception {
        PackageEntry zipEntry2 = zipWriter.createEntry(partName);
        zipEntry2.setModified(CalendarDate.getDefaultDate());
        zipWriter.beginEntry(zipEntry2);
        int count;
        byte[] buffer = new byte[1024];
        count = 0;
        Stream2 inputStream = sourceParts.openStream(zipEntry);
        do {
            count = inputStream.read(buffer, 0, buffer.length);
            zipWriter.writeBytes(buffer, 0, count);
        } while (count > 0);
        inputStream.close();
        zipWriter.closeEntry();
    }

    private void initPackage() throws Exception {
        // Source parts are available only when the document has both VBA info and VBA storage;
        // without them the copy helpers do nothing.
        if (document.vbaInfo != null && document.vbaInfo.vbaStorage != null)
            sourceParts = document.vbaInfo.vbaStorage.parts;
        // The archive writes into the stream given to the constructor, and must be set up before
        // any part writer runs.
        zipWriter = new PackageWriterTarget(sourceStream);
        zipWriter.setCompression(2);
        zipWriter.setLevel(0);
    }
}
