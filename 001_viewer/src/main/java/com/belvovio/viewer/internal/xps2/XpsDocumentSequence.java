/*
 * Reads and writes the root of an XPS document tree, a list of fixed documents kept in an OPC
 * package's FixedDocumentSequence part. The reading constructor finds the sequence part from the
 * package relationship or from a part name ending in .fdseq. It stores that path in the shared
 * registry context and turns each DocumentReference child into an XpsFixedDocument, then passes
 * package, part and context to loadDocuments. Writing adds a part with a fixed name and writes
 * each document under its own folder before saving the sequence XML. The metadata overrides tie
 * job metadata to one part name that is cached in the context.
 */
package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.SizeF2;
import com.belvovio.viewer.internal.c.a.pd.internal.ms.System.Collections.Generic.GenericList;
import com.belvovio.viewer.internal.c.a.pd.internal.ms.System.Collections.Generic.IGenericList;
import com.belvovio.viewer.internal.c.a.pd.internal.ms.System.IO.PathUtils2;
import com.belvovio.viewer.internal.c.a.ms.System.IO.Stream;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.pd.internal.opc.OpcPackage;
import com.belvovio.viewer.internal.c.a.pd.internal.opc.PackagePart;
import com.belvovio.viewer.internal.c.a.pd.internal.opc.Relationship;
import com.belvovio.viewer.internal.c.a.pd.internal.regex.Match2;
import com.belvovio.viewer.internal.c.a.pd.internal.regex.Regex2;
import com.belvovio.viewer.internal.collections2.StringIndex;
import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.XmlDocument2;
import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.XmlElement2;
import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.XmlNode2;
import com.belvovio.viewer.internal.c.a.pd.internal.xps.metadata.JobMetadata;
import com.belvovio.viewer.internal.c.a.pd.internal.xps.metadata.MetadataFactory;
import com.belvovio.viewer.internal.c.a.pd.internal.xps.metadata.MetadataTypes;
import com.belvovio.viewer.internal.c.a.pd.internal.xps.metadata.XpsMetadata;
import com.belvovio.viewer.internal.c.a.pd.internal.xps.metadata.XpsMetadataPart;

/**
 * Represents the root document in XPS document tree. It can contain several
 * <see cref="XpsFixedDocument"/> objects represented as fixed document reference
 * sequence.
 */
class XpsDocumentSequence extends XpsDocumentBase {
    /**
     * Holds the sequence part path, with a leading slash once the reading constructor has resolved
     * it; it stays null after the one-document constructor.
     */
    private String documentSequencePath;
    /**
     * Reference set of fixed documents.
     */
    private IGenericList<XpsFixedDocument> documents;

    /**
     * Initializes a new instance of the {@see XpsDocumentSequence} class with one empty fixed document.
     *
     * @param context The root path node of XPS document tree.
     */
    XpsDocumentSequence(XpsResourceRegistry context) {
        // A sequence made this way always starts with exactly one fixed document, so getDocuments
        // is not empty for it.
        documents = new GenericList<XpsFixedDocument>();
        documents.addItem(new XpsFixedDocument());
    }

    /**
     * Initializes a new instance of the {@see XpsDocumentSequence} class from specified
     * <paramref name="opcPackage"/>.
     *
     * @param opcPackage There is a specified <see cref="OpcPackage"/>.
     * @param context    The root path node of XPS document tree.
     */
    XpsDocumentSequence(OpcPackage opcPackage, XpsResourceRegistry context) {
        documents = new GenericList<XpsFixedDocument>();
        if (opcPackage == null) {
            throw new IllegalArgumentException("Parameter package can't be null.");
        }
        // The relationship target takes priority; the part-name match below supplies the path only
        // when this lookup finds nothing.
        Relationship rel = opcPackage.getRelationships().getByType("http://schemas.microsoft.com/xps/2005/06/fixedrepresentation");
        documentSequencePath = rel != null ? rel.getTargetUri() : null;
        PackagePart part = null;
        for (PackagePart item : opcPackage.getParts()) {
            // For the part name "/Docs/Main.fdseq" group 1 is "/Main.fdseq", because the greedy
            // prefix leaves only the last folder-free segment to the group. The first matching
            // part ends the loop and becomes the part passed to loadDocuments, even when the path
            // came from the relationship.
            Match2 match = Regex2.match(item.getPartName(), ".*(/\\w+\\.fdseq)+", 66);
            if (!match.isSuccess()) {
                continue;
            }
            if (documentSequencePath == null) {
                documentSequencePath = match.getGroups2().get(1).getValue();
            }
            part = item;
            break;
        }
        if (documentSequencePath == null) {
            throw new IllegalArgumentException("Package relationships: no FixedDocumentSequence entry found.");
        }
        // The path is normalised and set on the context before any fixed document below is created
        // with that same context.
        context.setPath(documentSequencePath = XpsAttributeParser.ensureLeadingSlash(documentSequencePath));
        Stream stream = opcPackage.getDirectory(documentSequencePath);
        // A part that exists but has zero length is rejected the same way as a missing one.
        if (stream == null || stream.getLength() == 0) {
            throw new IllegalArgumentException(StringHelper.format("FixedDocumentSequence part not found: {0}", new Object[]{documentSequencePath}));
        }
        XmlDocument2 xmlDoc = new XmlDocument2();
        XpsAttributeParser.readDocument(xmlDoc);
        xmlDoc.load(stream);
        if (!"FixedDocumentSequence".equals(xmlDoc.getRootElement().getName())) {
            throw new IllegalArgumentException("FixedDocumentSequence root element not found.");
        }
        for (XmlNode2 node : (Iterable<XmlNode2>) xmlDoc.getRootElement()) {
            // elementNames gives index 0 only for DocumentReference, so every other child element
            // is ignored.
            switch (elementNames.getIndex(node.getLocalName())) {
                case 0:
                    // A reference with no Source attribute or an empty one is skipped without an
                    // error.
                    if (node.getAttributes().getAttribute("Source") == null || StringHelper.isNullOrEmpty(node.getAttributes().getAttribute("Source").getValue())) {
                        break;
                    }
                    documents.addItem(new XpsFixedDocument(node.getAttributes().getAttribute("Source").getValue(), opcPackage, context));
                    break;
                default:
                    break;
            }
        }
        loadDocuments(opcPackage, part, context);
    }

    /**
     * Gets the set of fixed documents.
     *
     * @return Fixed documents.
     */
    IGenericList<XpsFixedDocument> getDocuments() {
        return documents;
    }

    /**
     * Saves current <see cref="XpsDocumentSequence"/> to the specified
     * <paramref name="opcPackage"/>.
     *
     * @param opcPackage There is a specified <see cref="OpcPackage"/> to save the sequence to.
     */
    void writeDocumentSequence(XpsResourceRegistry context, OpcPackage opcPackage) {
        // Writing always uses this fixed part name, whatever path the sequence was read from.
        context.setPath("/FixedDocumentSequence.fdseq");
        PackagePart docSequencePart = new PackagePart("/FixedDocumentSequence.fdseq", "application/vnd.ms-package.xps-fixeddocumentsequence+xml");
        opcPackage.getParts().add(docSequencePart);
        setParent((XpsDocumentBase) null);
        writeDocumentSequence(context, opcPackage, docSequencePart);
        XmlDocument2 xmlDoc = new XmlDocument2();
        XpsAttributeParser.readDocument(xmlDoc);
        xmlDoc.appendChild(((XmlNode2) (xmlDoc.createElement("FixedDocumentSequence", "http://schemas.microsoft.com/xps/2005/06"))));
        xmlDoc.getRootElement().setAttribute("xmlns", "http://schemas.microsoft.com/xps/2005/06");
        int docIndex = 1;
        // The page count is reset before the loop, because isPageOutOfRange below can end the
        // writing early.
        context.resetPageCount();
        for (XpsFixedDocument document : documents) {
            document.setOwner(this);
            XmlElement2 documentRef = xmlDoc.createElement("DocumentReference", "http://schemas.microsoft.com/xps/2005/06");
            // Example: a second document with no path gets "/Documents/2/" and its path becomes
            // "/Documents/2/FixedDocument.fdoc". A document at "/Docs/A/x.fdoc" keeps the folder
            // "/Docs/A/", with any backslashes turned into slashes, but its Source is written as
            // "/Docs/A/FixedDocument.fdoc".
            String partName = StringHelper.isNullOrEmpty(document.getPath()) ? StringHelper.format("/Documents/{0}/", new Object[]{docIndex}) : (PathUtils2.getDirectoryName(document.getPath())).replace('\\', '/') + "/";
            if (StringHelper.isNullOrEmpty(document.getPath())) {
                document.setPath((partName = StringHelper.format("/Documents/{0}/", new Object[]{docIndex})) + "FixedDocument.fdoc");
            }
            documentRef.setAttribute("Source", StringHelper.concat(new String[]{partName, "FixedDocument.fdoc"}));
            xmlDoc.getRootElement().appendChild(documentRef);
            document.writeFixedDocument(context, opcPackage, partName);
            ++docIndex;
            // The reference for the current document is already appended, so the document whose
            // writing hit the limit stays in the saved sequence.
            if (context.isPageOutOfRange()) {
                break;
            }
        }
        // The XML is saved only after the loop, so it holds every reference appended above.
        xmlDoc.save(docSequencePart.getStream());
    }

    @Override
    XpsMetadata loadMetadata(String uri, Stream partStream) {
        return MetadataFactory.open(uri, partStream);
    }

    @Override
    String getMetadataPartName(XpsResourceRegistry context, XpsMetadata metadata) {
        // Every metadata object maps to this single job part name.
        return "/Metadata/Job_PT.xml";
    }

    @Override
    String readMetadataPart(XpsResourceRegistry context) {
        return context.getCachedString("/Metadata/Job_PT.xml");
    }

    @Override
    String writeMetadataPart(XpsResourceRegistry context) {
        // The name is cached under itself, so readMetadataPart returns it after this call.
        context.cacheString("/Metadata/Job_PT.xml", "/Metadata/Job_PT.xml");
        return "/Metadata/Job_PT.xml";
    }

    @Override
    XpsMetadata createMetadata(XpsResourceRegistry context, PackagePart part) {
        // Ignores the part argument and builds metadata of empty size, filled from a new job-kind
        // metadata object.
        XpsMetadata result = newMetadata(new XpsMetadataPart(), SizeF2.Empty.copy());
        MetadataFactory.fill(result, new JobMetadata(MetadataTypes.MetadataKind.JobPart));
        return result;
    }

    /**
     * Gets the page count of document sequence.
     */
    int getPageCount() {
        int pageCount = 0;
        for (XpsFixedDocument document : documents) {
            // Sums the pages of each fixed document; a sequence with no documents gives 0.
            pageCount += document.getPages().size();
        }
        return pageCount;
    }

    /**
     * Releases all unmanaged resources helds by objects of
     * <see cref="XpsDocumentSequence"/> type.
     */
    @Override
    void release() {
        for (XpsFixedDocument document : documents) {
            document.release();
        }
        // Each document is released before the list is cleared, so no document is dropped while
        // still holding resources.
        documents.clear();
        super.release();
    }

    /**
     * Maps the element name DocumentReference to index 0, which the constructor's switch handles.
     */
    private static final StringIndex elementNames = new StringIndex("DocumentReference");
}
