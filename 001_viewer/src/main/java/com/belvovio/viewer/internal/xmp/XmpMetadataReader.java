package com.belvovio.viewer.internal.xmp;

import com.belvovio.viewer.internal.xml.ArrayBase;
import com.belvovio.viewer.internal.imaging.core.lib.common.xmp.XmpHeader;
import com.belvovio.viewer.internal.imaging.core.lib.common.xmp.XmpMeta;
import com.belvovio.viewer.internal.imaging.core.lib.common.xmp.XmpMetadataPacket;
import com.belvovio.viewer.internal.imaging.core.lib.common.xmp.XmpRdfRoot;
import com.belvovio.viewer.internal.imaging.core.lib.common.xmp.XmpSchema;
import com.belvovio.viewer.internal.imaging.core.lib.common.xmp.XmpSchemaCollection;
import com.belvovio.viewer.internal.imaging.core.lib.common.xmp.XmpTrailer;
import com.belvovio.viewer.internal.c.a.a.c.exceptions.XmpStructureException;
import com.belvovio.viewer.internal.collections2.CharFactory;
import com.belvovio.viewer.internal.c.a.a.c.misc.StringUtils;
import com.belvovio.viewer.internal.c.a.a.c.misc.Task;

import java.util.Iterator;

/**
 * Assembles an XmpMetadataPacket from an XMP string by running the header, trailer, extension, RDF
 * and property readers over one loaded document.
 */
public final class XmpMetadataReader extends AbstractXmpReader {
    private XmpSchemaReader extensionReader;
    private XmpDocumentInfoReader docInfoReader;
    private XmpTrailerReader trailerReader;
    private XmpRdfReader rdfReader;
    private XmpPropertyReader propertyReader;

    /**
     * Unknown extensions are read by default.
     */
    public XmpMetadataReader(String xmp) {
        this(xmp, true);
    }

    public XmpMetadataReader(String xmp, boolean readUnknown) {
        super(xmp, readUnknown);
        initReaders();
    }

    /**
     * The rdf reader must exist before the property reader is built, because the property reader
     * is given it.
     */
    private void initReaders() {
        this.extensionReader = new XmpMetaExtractor();
        this.docInfoReader = new XmpHeaderParser();
        this.trailerReader = new XmpTrailerParser();
        this.rdfReader = new XmpRdfParser();
        this.propertyReader = new RdfDescriptionParser(this.rdfReader);
    }

    /**
     * Header and trailer are optional and end up null if their readers throw. A missing RDF root
     * is fatal.
     */
    @Override
    protected XmpMetadataPacket doRead() {
        ArrayBase xmp = new ArrayBase();
        // Whitespace preservation is set before loadXml, so it applies while the content is
        // parsed.
        xmp.setPreserveWhitespace(true);
        xmp.loadXml(this.xmpContent);
        XmpHeader header = null;

        try {
            // Any RuntimeException from the header reader is dropped and the packet is built
            // without a header.
            header = this.docInfoReader.read(xmp, this.readUnknownExtensions);
        } catch (RuntimeException e) {
        }
        XmpTrailer trailer = null;

        try {
            // A bad or absent trailer is ignored in the same way and leaves the trailer null.
            trailer = this.trailerReader.readTrailer(xmp);
        } catch (RuntimeException e) {
        }
        XmpMeta extension = null;
        // The extension is read only when the reader reports support; otherwise meta stays null.
        if (this.extensionReader.supports(xmp)) {
            extension = this.extensionReader.read(xmp);
        }
        XmpRdfRoot rdfRoot = this.rdfReader.readRdf(xmp);
        if (rdfRoot == null) {
            // The error message carries the raw input string, not re-serialised XML.
            throw new XmpStructureException(StringUtils.format("Invalid XMP structure. Rdf root not found. XMP: {0}",
                    new Object[] { this.xmpContent }));
        }
        XmpSchemaCollection propertyContainers = this.propertyReader.readProperties(xmp);
        XmpMetadataPacket xmpDocument = new XmpMetadataPacket();
        xmpDocument.setHeader(header);
        xmpDocument.setMeta(extension);
        xmpDocument.setTrailer(trailer);
        xmpDocument.setRdf(rdfRoot);

        Iterator<?> schemaIterator = propertyContainers.getEnumerator();

        try {
            while (schemaIterator.hasNext()) {
                XmpSchema container = (XmpSchema) schemaIterator.next();
                xmpDocument.addSchema(container);
            }
        } finally {
            // The enumerator is disposed even if adding a schema throws.
            if (CharFactory.isInstance(schemaIterator, Task.class)) {
                ((Task) schemaIterator).dispose();
            }
        }

        return xmpDocument;
    }
}
