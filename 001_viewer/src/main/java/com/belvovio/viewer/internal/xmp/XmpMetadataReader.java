/*
 * Builds one XmpMetadata from an XMP string: doRead loads the text once into an ArrayBase and
 * hands that same document to five readers created per instance. A header or trailer read that
 * throws a RuntimeException leaves that part null, and the XmpMeta part is read only when its
 * reader reports support. A missing RDF root aborts the whole read with Countable. Schemas from
 * the property reader are then added to the result in iteration order.
 */
package com.belvovio.viewer.internal.xmp;

import com.belvovio.viewer.internal.xml.ArrayBase;
import com.belvovio.viewer.internal.xmp.core.XmpHeader;
import com.belvovio.viewer.internal.xmp.core.XmpMeta;
import com.belvovio.viewer.internal.xmp.core.XmpMetadata;
import com.belvovio.viewer.internal.xmp.core.RdfRoot;
import com.belvovio.viewer.internal.xmp.core.XmpSchema;
import com.belvovio.viewer.internal.xmp.core.XmpSchemaList;
import com.belvovio.viewer.internal.xmp.core.XmpTrailer;
import com.belvovio.viewer.internal.c.a.ps.errors.Countable;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.c.a.a.c.misc.StringUtils;
import com.belvovio.viewer.internal.c.a.a.c.misc.Task;

import java.util.Iterator;

/**
 * Assembles an XmpMetadata packet from an XMP string by running the header, trailer, extension, RDF
 * and property readers over one loaded document.
 */
public final class XmpMetadataReader extends AbstractXmpReader {
    private XmpSchemaReader extensionReader;
    private XmpDocumentInfoReader docInfoReader;
    private XmpTrailerReader trailerReader;
    private XmpRdfReader rdfReader;
    private XmpPropertyReader propertyReader;

    public XmpMetadataReader(String xmp) {
        this(xmp, true);
    }

    public XmpMetadataReader(String xmp, boolean readUnknown) {
        super(xmp, readUnknown);
        initReaders();
    }

    private void initReaders() {
        this.extensionReader = new XmpMetaExtractor();
        this.docInfoReader = new XmpHeaderParser();
        this.trailerReader = new XmpTrailerParser();
        this.rdfReader = new XmpRdfParser();
        // The property reader receives this same RDF reader instance, so rdfReader must be
        // assigned before this line runs.
        this.propertyReader = new RdfDescriptionParser(this.rdfReader);
    }

    @Override
    protected XmpMetadata doRead() {
        ArrayBase xmp = new ArrayBase();
        // Whitespace is kept in the tree, so every reader below walks the same nodes, including
        // any after the closing instruction.
        xmp.setPreserveWhitespace(true);
        xmp.loadXml(this.xmlContent);
        XmpHeader header = null;

        // A RuntimeException from the header reader is swallowed, so the result is built with a
        // null header instead of failing.
        try {
            header = this.docInfoReader.read(xmp, this.throwOnError);
        } catch (RuntimeException e) {
        }
        XmpTrailer trailer = null;

        // The trailer parser throws Countable for every malformed trailer; if that is a
        // RuntimeException, it is swallowed here and the trailer stays null.
        try {
            trailer = this.trailerReader.readTrailer(xmp);
        } catch (RuntimeException e) {
        }
        XmpMeta extension = null;
        // read is only called after supports returns true on the same document; otherwise the
        // XmpMeta part stays null.
        if (this.extensionReader.supports(xmp)) {
            extension = this.extensionReader.read(xmp);
        }
        RdfRoot rdfRoot = this.rdfReader.readRdf(xmp);
        // Unlike the header and trailer, a missing RDF root is fatal, and the raw XMP text goes
        // into the message.
        if (rdfRoot == null) {
            throw new Countable(StringUtils.format("Invalid XMP structure. Rdf root not found. XMP: {0}",
                    new Object[] { this.xmlContent }));
        }
        XmpSchemaList propertyContainers = this.propertyReader.readProperties(xmp);
        XmpMetadata xmpDocument = new XmpMetadata();
        xmpDocument.setHeader(header);
        xmpDocument.setXmpMeta(extension);
        xmpDocument.setTrailer(trailer);
        xmpDocument.setRdfRoot(rdfRoot);

        Iterator<?> schemaIterator = propertyContainers.iterator();

        try {
            while (schemaIterator.hasNext()) {
                XmpSchema container = (XmpSchema) schemaIterator.next();
                xmpDocument.addSchema(container);
            }
        } finally {
            // The iterator is disposed even if a cast or addSchema throws, but only when it is a
            // Task.
            if (TypeHelper.isInstance(schemaIterator, Task.class)) {
                ((Task) schemaIterator).dispose();
            }
        }

        return xmpDocument;
    }
}
