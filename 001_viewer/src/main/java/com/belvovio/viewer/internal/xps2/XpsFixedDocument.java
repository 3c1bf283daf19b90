/*
 * Reads an XPS FixedDocument part from an OPC package into a list of page parts, and writes it
 * back out as a new package part. Loading checks that the part exists and is not empty, and loads
 * outlines for this document. It then parses the XML, checks the root and turns each PageContent
 * that has a Source into a ResourcePart, registering its named link targets. After that it calls
 * processPages. Writing numbers the pages into Pages/N.fpage entries, stops once the registry
 * reports the page range exceeded, and then emits a DocumentStructure outline part if the registry
 * holds outlines for this document.
 */
package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.collections2.StringIndex;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.common.lib.imaging.internal.resources2.DateTime;
import com.belvovio.viewer.internal.c.a.pd.internal.ms.System.IntParser;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.pd.internal.ms.System.Collections.Generic.GenericList;
import com.belvovio.viewer.internal.c.a.pd.internal.ms.System.Collections.Generic.IGenericList;
import com.belvovio.viewer.internal.c.a.ms.System.IO.Stream;
import com.belvovio.viewer.internal.c.a.pd.internal.opc.OpcPackage;
import com.belvovio.viewer.internal.c.a.pd.internal.opc.PackagePart;
import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.XmlDocument2;
import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.XmlElement2;
import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.XmlNode2;
import com.belvovio.viewer.internal.c.a.pd.internal.xps.metadata.DefaultMetadata;
import com.belvovio.viewer.internal.c.a.pd.internal.xps.metadata.MetadataReader;
import com.belvovio.viewer.internal.c.a.pd.internal.xps.metadata.XpsMetadata;

import java.util.List;

/**
 * Represents XPS document.
 */
class XpsFixedDocument extends XpsDocumentBase {
    private String path;
    private IGenericList<ResourcePart> pages = new GenericList<ResourcePart>();
    /**
     * Only index 0 (PageContent) has a case in the constructor's switch, so elements with every
     * other name are read past without any action.
     */
    private static final StringIndex KNOWN_ELEMENTS = new StringIndex("PageContent", "DocumentStructure.Outline", "DocumentOutline", "Description", "OutlineTarget", "OutlineLevel");

    XpsFixedDocument() {
    }

    XpsFixedDocument(String path, OpcPackage pkg, XpsResourceRegistry registry) {
        // The path is normalised so that the directory lookup, the outline loading and the error
        // messages all use the same leading-slash form.
        this.path = XpsAttributeParser.ensureLeadingSlash(path);

        final Stream stream = pkg.getDirectory(this.path);
        // A part that is missing or has zero length is rejected before any XML is parsed.
        if (stream == null || stream.getLength() == 0L) {
            throw new IllegalArgumentException(StringHelper.format("FixedDocument part not found: {0}", new Object[] { this.path }));
        }

        // Outlines are stored in the registry under this document; writeStructure later looks them
        // up with the same key.
        registry.loadOutlines(this, this.path, pkg);
        final XmlDocument2 doc = new XmlDocument2();
        XpsAttributeParser.readDocument(doc);
        doc.load(stream);
        // Only the local name is compared, so the root's namespace is not checked here.
        if (!"FixedDocument".equals(doc.getRootElement().getLocalName())) {
            throw new IllegalArgumentException(StringHelper.format("FixedDocument root element not found: {0} ", new Object[] { this.path }));
        }

        for (XmlNode2 node : (Iterable<XmlNode2>) doc.getRootElement()) {
            switch (KNOWN_ELEMENTS.indexOf(node.getName())) {
                case 0:
                    // A PageContent with no Source, or with an empty one, is skipped and does not
                    // count as a page.
                    if (node.getAttributes().getAttribute("Source") == null || StringHelper.isNullOrEmpty(node.getAttributes().getAttribute("Source").getValue())) {
                        break;
                    }

                    final ResourcePart page = new ResourcePart(node.getAttributes().getAttribute("Source").getValue(), pkg, this.path, registry);
                    pages.addItem(page);
                    collectLinkTargets(registry, node);

                    if (registry.verbose) {
                        // The page number in the message is the list size after adding, so the
                        // first page prints as 1.
                        System.out.println(StringHelper.concat(TypeHelper.box(DateTime.now()), " Prepare page ", IntParser.toString(pages.size()), " ..."));
                    }
                    break;
            }
        }

        // Runs only after every PageContent has been turned into a page part.
        processPages(pkg, pkg.getPart(this.path), registry);
    }

    private void collectLinkTargets(XpsResourceRegistry registry, XmlNode2 node) {
        // Only the first child of a PageContent is examined as the link-target container.
        if (!node.hasChildren()) return;

        final XmlNode2 linkTargetsElement = node.getFirstChild();
        if (!linkTargetsElement.hasChildren()) return;

        for (final XmlNode2 element : (Iterable<XmlNode2>) linkTargetsElement) {
            // Every LinkTarget with a non-empty Name is registered against this document, not
            // against the individual page.
            if (element.getName().equals("LinkTarget") && !StringHelper.isNullOrEmpty(element.getAttributes().getAttribute("Name").getValue())) {
                registry.registerLink(element.getAttributes().getAttribute("Name").getValue(), this);
            }
        }
    }

    IGenericList<ResourcePart> getPages() {
        return pages;
    }

    /**
     * Relative path to the document from the package root.
     */
    String getPath() {
        return path;
    }

    void setPath(String value) {
        path = value;
    }

    void writeFixedDocument(XpsResourceRegistry registry, OpcPackage pkg, String outputDocumentsPath) {
        // outputDocumentsPath is concatenated directly, so it must end with a slash. For example,
        // "/Documents/1/" gives "/Documents/1/FixedDocument.fdoc".
        final PackagePart docPart = new PackagePart(StringHelper.concat(new String[] { outputDocumentsPath, "FixedDocument.fdoc" }), "application/vnd.ms-package.xps-fixeddocument+xml");
        pkg.getParts().addPart(docPart);
        writeRelationships(registry, pkg, docPart);

        final XmlDocument2 document = new XmlDocument2();
        XpsAttributeParser.readDocument(document);
        document.setRoot((XmlNode2) document.createElement("FixedDocument", "http://schemas.microsoft.com/xps/2005/06"));
        document.getRootElement().setAttribute("xmlns", "http://schemas.microsoft.com/xps/2005/06");
        // Output page numbering starts at 1 whatever the source names were. For example, the third
        // page gets Source "Pages/3.fpage", and its path becomes outputDocumentsPath plus
        // "Pages/3.fpage".
        int pageNumber = 1;
        for (final ResourcePart resource : pages) {
            resource.documentIndex = documentIndex;
            XmlElement2 pageElement = (XmlElement2) document.getRootElement().appendChild((XmlNode2) document.createElement("PageContent", "http://schemas.microsoft.com/xps/2005/06"));
            final String source = StringHelper.format("Pages/{0}.fpage", new Object[] { Integer.valueOf(pageNumber) });
            pageElement.setAttribute("Source", source);

            // Key 4 of the page's link map holds its link targets. Each target is written under
            // the registry's resource name when one exists, and otherwise under its own name.
            if (resource.getContent().getLinks().containsKey(4)) {
                // PageContent.LinkTargets element.
                final XmlElement2 linkTargets = (XmlElement2) pageElement.appendChild((XmlNode2) document.createElement("PageContent.LinkTargets", "http://schemas.microsoft.com/xps/2005/06"));
                for (Element2 target : (List<Element2>) (List) resource.getContent().getLinks().get(4)) {
                    final XmlElement2 targetElement = (XmlElement2) linkTargets.appendChild((XmlNode2) document.createElement("LinkTarget", "http://schemas.microsoft.com/xps/2005/06"));
                    final String name = registry.getResourceName(target.name);
                    targetElement.setAttribute("Name", name != null ? name : target.name);
                }
            }

            // The page's path is rewritten to its output location.
            resource.setPath(StringHelper.concat(new String[] { outputDocumentsPath, source }));
            pageNumber++;
            registry.incrementPageCount();
            // The range check comes after the page has been added and counted. The page on which
            // isPageOutOfRange first becomes true is still written, and any later pages are left
            // out of this FixedDocument.
            if (registry.isPageOutOfRange()) {
                break;
            }
        }

        // The FixedDocument XML is saved before the structure part is built.
        document.save(docPart.getStream());
        writeStructure(registry, pkg, docPart, outputDocumentsPath);
    }

    private void writeStructure(XpsResourceRegistry registry, OpcPackage pkg, PackagePart docPart, String outputDocumentsPath) {
        // If the registry has no outlines for this document, no structure part or relationship is
        // created.
        if (!registry.getOutlines().containsKey(this)) {
            return;
        }

        final String structPath = outputDocumentsPath + "Structure/DocStructure.struct";
        final PackagePart structPart = new PackagePart(structPath, "application/vnd.ms-package.xps-documentstructure+xml");
        pkg.getParts().addPart(structPart);

        final XmlDocument2 document = new XmlDocument2();
        XpsAttributeParser.readDocument(document);
        document.setRoot((XmlNode2) document.createElement("DocumentStructure", "http://schemas.microsoft.com/xps/2005/06/documentstructure"));
        document.getRootElement().setAttribute("xmlns", "http://schemas.microsoft.com/xps/2005/06/documentstructure");
        XmlElement2 outline = (XmlElement2) document.getRootElement().appendChild((XmlNode2) document.createElement("DocumentStructure.Outline", "http://schemas.microsoft.com/xps/2005/06/documentstructure"));
        outline = (XmlElement2) outline.appendChild((XmlNode2) document.createElement("DocumentOutline", "http://schemas.microsoft.com/xps/2005/06/documentstructure"));
        // The outline language is fixed to en-US.
        outline.setAttribute("xml:lang", "en-US");

        for (final XpsOutlineEntry item : (List<XpsOutlineEntry>) (List) registry.getOutlines().get(this)) {
            // Skip links whose target name can't be resolved.
            final XpsDocumentLink link = TypeHelper.cast(item.getTarget(), XpsDocumentLink.class);
            if (link != null) {
                // The name comes from the resolved target element when it exists, and otherwise
                // from a registry lookup by target name. Entries whose targets are not
                // XpsDocumentLink are never skipped.
                final String name = link.getTarget() != null
                        ? link.getTarget().name
                        : registry.getResourceName(link.getTargetName());

                if (StringHelper.isNullOrEmpty(name)) {
                    continue;
                }
            }

            XmlElement2 element = (XmlElement2) outline.appendChild((XmlNode2) document.createElement("OutlineEntry", "http://schemas.microsoft.com/xps/2005/06/documentstructure"));
            element.setAttribute("OutlineLevel", Integer.toString(item.getLevel()));
            element.setAttribute("Description", item.getDescription());
            // The target's URI is resolved through the registry, so renamed resources are
            // referenced by their output location.
            element.setAttribute("OutlineTarget", item.getTarget().resolveUri(registry));
        }
        document.save(structPart.getStream());
        // Links the FixedDocument part to the new structure part using the document-structure
        // relationship type.
        docPart.getRelationships().addRelationship("http://schemas.microsoft.com/xps/2005/06/documentstructure", outputDocumentsPath + "Structure/DocStructure.struct", false);
    }

    @Override
    XpsMetadata openMetadata(String path, Stream stream) {
        return MetadataReader.read(path, stream);
    }

    @Override
    String resolveMetadataPath(XpsResourceRegistry registry, XpsMetadata metadata) {
        // A cached string for the metadata's original path is preferred. If there is none, the
        // name is numbered by the registry's style count; for example, a count of 2 gives
        // "/Metadata/Document2_PT.xml".
        final String path = MetadataReader.getOriginalPath(metadata) != null
                ? registry.getCachedString(MetadataReader.getOriginalPath(metadata))
                : null;

        return path != null ? path : StringHelper.format("/Metadata/Document{0}_PT.xml", new Object[] { TypeHelper.box(registry.getStyles().getCount()) });
    }

    @Override
    String getDefaultMetadataPath(XpsResourceRegistry registry) {
        // This reads the same cache key that createDefaultMetadataPath stores.
        return registry.getCachedString("/Metadata/MXDC_Empty_PT.xml");
    }

    @Override
    String createDefaultMetadataPath(XpsResourceRegistry registry) {
        // The path is cached under itself, so later getDefaultMetadataPath calls look it up under
        // the same key.
        registry.cacheString("/Metadata/MXDC_Empty_PT.xml", "/Metadata/MXDC_Empty_PT.xml");
        return "/Metadata/MXDC_Empty_PT.xml";
    }

    @Override
    XpsMetadata createMetadata(XpsResourceRegistry registry, PackagePart part) {
        // The registry and the part are ignored; a fresh default metadata object is always
        // returned.
        return new DefaultMetadata();
    }

    @Override
    void dispose() {
        // Each page is disposed before the list is cleared and before the base class releases its
        // own state.
        for (final ResourcePart page : pages) {
            page.dispose();
        }
        pages.clear();
        super.dispose();
    }
}
