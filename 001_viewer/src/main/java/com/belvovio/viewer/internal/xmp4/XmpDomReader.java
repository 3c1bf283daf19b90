/*
 * Loads the stored XMP text into a DOM and runs five parsers over it: header, trailer, adobe
 * wrapper, RDF root and children. The results are assembled into XmpMetadata. Header and trailer
 * are optional, because their runtime failures are swallowed and leave null. A missing RDF root
 * throws. Both constructors call initParsers after the base constructor, which validates the input
 * first. The children parser receives the same RdfExtractor instance used for the root.
 */
package com.belvovio.viewer.internal.xmp4;

import com.belvovio.viewer.internal.c.a.ps.errors.Countable;
import com.belvovio.viewer.internal.sync.Disposable;
import com.belvovio.viewer.internal.c.a.ps.internal.array.StringFormatter;
import com.belvovio.viewer.internal.c.a.ps.internal.xml.ShapeWrapper;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.xmp5.ANSI_ENCODING;
import com.belvovio.viewer.internal.xmp5.CellType;
import com.belvovio.viewer.internal.xmp5.XmpMetadata;
import com.belvovio.viewer.internal.xmp5.XmpPacketTrailer;
import com.belvovio.viewer.internal.xmp5.XmpRdfRoot;
import com.belvovio.viewer.internal.xmp5.XmpSchema;
import com.belvovio.viewer.internal.xmp5.XmpSchemaCollection;

import java.util.Iterator;

/**
 * Uses DOM to analyse xmp file content
 */
public final class XmpDomReader extends AbstractXmpReader {
  private AdobeMetaParser adobeMetaParser;
  private XmpHeaderParser headerParser;
  private XmpTrailerParser trailerParser;
  private RdfExtractor rdfExtractor;
  private XmpChildrenParser childrenParser;

  /**
   * Initializes new instance of {@link XmpDomReader} class.
   *
   * @param bytes Xmp file content
   */
  public XmpDomReader(byte[] bytes) {
    super(bytes);
    initParsers();
  }

  /**
   * Initializes new instance of {@link XmpDomReader} class.
   *
   * @param xmlContent Xmp file content
   */
  public XmpDomReader(String xmlContent) {
    this(xmlContent, true);
  }

  /**
   * Initializes new instance of {@link XmpDomReader} class.
   *
   * @param xmlContent     Xmp file content
   * @param throwOnError Defines whether we should throw exceptions when attributes are requested if xmp format is invalid
   */
  public XmpDomReader(String xmlContent, boolean throwOnError) {
    super(xmlContent, throwOnError);
    initParsers();
  }

  private void initParsers() {
    adobeMetaParser = new DefaultAdobeMetaParser();
    headerParser = new DefaultXmpHeaderParser();
    trailerParser = new ConditionalOperand();
    rdfExtractor = new RdfDocumentParser();
    childrenParser = new AutoShape2(rdfExtractor);
  }

  @Override
  protected XmpMetadata parseDocument() {
    ShapeWrapper doc = new ShapeWrapper();

    // Set before loadXml so that it applies to this load.
    doc.setPreserveWhitespace(true);
    // Load errors are not caught here; getMetadata handles them according to throwOnError.
    doc.loadXml(xmlContent);

    CellType header = null;
    // A strict-mode missing byte order marker, or a missing xpacket instruction, leaves header
    // null instead of failing the parse.
    try {
      header = headerParser.parseHeader(doc, lenientBom);
    } catch (RuntimeException ex) {
    }

    XmpPacketTrailer trailer = null;
    try {
      trailer = trailerParser.parseTrailer(doc);
    } catch (RuntimeException ex) {
    }

    ANSI_ENCODING adobeMeta = null;
    // When there is no single x:xmpmeta in the adobe namespace, the wrapper stays null.
    if (adobeMetaParser.hasAdobeMeta(doc)) {
      adobeMeta = adobeMetaParser.parseAdobeMeta(doc);
    }

    // Throws on a wrong namespace and returns null when the rdf:RDF count is not one.
    XmpRdfRoot rdfRoot = rdfExtractor.extract(doc);

    if (rdfRoot == null) {
      throw new Countable(StringFormatter.format("Invalid XMP structure. Rdf root not found. XMP: {0}", new Object[]{xmlContent}));
    }

    XmpSchemaCollection schema = childrenParser.parseChildren(doc);

    XmpMetadata md = new XmpMetadata();
    md.setHeader(header);
    md.setWrapper(adobeMeta);
    md.setTrailer(trailer);
    md.setRdfRoot(rdfRoot);

    // The raw iterator is disposed in finally when it implements Disposable, even if addSchema
    // throws.
    Iterator iterator = schema.iterator();
    try {
      while (iterator.hasNext()) {
        md.addSchema((XmpSchema) iterator.next());
      }
    } finally {
      if (TypeHelper.is(iterator, Disposable.class)) {
        ((Disposable) iterator).dispose();
      }
    }

    return md;
  }
}
