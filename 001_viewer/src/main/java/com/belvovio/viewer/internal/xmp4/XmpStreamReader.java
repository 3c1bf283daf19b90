/*
 * Scans the stored XMP text once with a forward-only reader and picks out the header, trailer,
 * x:xmpmeta wrapper and rdf:RDF root as nodes pass. The reader keeps processing instructions and
 * skips whitespace and comments. An xpacket instruction counts as the header only when it is the
 * very first node; later ones are read as the trailer, and a second trailer throws. Unlike
 * XmpDomReader, no schemas are collected and header or trailer errors propagate. The reader field
 * is replaced on each parse and shared with the helper methods, which move it onto attributes.
 */
package com.belvovio.viewer.internal.xmp4;

import com.belvovio.viewer.internal.c.a.ps.errors.Countable;
import com.belvovio.viewer.internal.c.a.ps.internal.array.StringFormatter;
import com.belvovio.viewer.internal.c.a.ps.internal.io.Comparison;
import com.belvovio.viewer.internal.c.a.ps.internal.xml.EncodingParamsTable;
import com.belvovio.viewer.internal.c.a.ps.internal.xml.TrackKernTextBlock;
import com.belvovio.viewer.internal.collections2.StringIndex;
import com.belvovio.viewer.internal.xmp5.ANSI_ENCODING;
import com.belvovio.viewer.internal.xmp5.CellType;
import com.belvovio.viewer.internal.xmp5.XmpMetadata;
import com.belvovio.viewer.internal.xmp5.XmpPacketTrailer;
import com.belvovio.viewer.internal.xmp5.XmpRdfRoot;

/**
 * Uses XmlReader to scan xml content.
 */
public final class XmpStreamReader extends AbstractXmpReader {

  private TrackKernTextBlock reader;
  /**
   * Maps the trimmed trailer value: index 0 for "r", 1 for "w", and any other value to the default
   * branch.
   */
  private static final StringIndex rightsLookup = new StringIndex("r", "w");

  public XmpStreamReader(byte[] bytes) {
    super(bytes);
  }

  public XmpStreamReader(String xmlContent) {
    super(xmlContent);
  }

  @Override
  protected XmpMetadata parseDocument() {

    EncodingParamsTable settings = new EncodingParamsTable();
    // Instructions must be kept; without them the header and trailer are never seen.
    settings.setIgnoreProcessingInstructions(false);
    settings.setIgnoreWhitespace(true);
    settings.setIgnoreComments(true);

    reader = TrackKernTextBlock.create(new Comparison(xmlContent), settings);

    CellType header = null;
    XmpPacketTrailer trailer = null;
    ANSI_ENCODING adobeMeta = null;
    XmpRdfRoot rdfRoot = null;
    int depth = 0;
    // Counts every node read. Header detection depends on it being 1 at the first node.
    int counter = 0;
    while (reader.read()) {
      ++counter;
      String name = reader.getName();
      switch (reader.getNodeType()) {
        case 1:  //Element
          if (StringFormatter.areEqual(reader.getName(), "x:xmpmeta", (short) 5)) {
            adobeMeta = readXmpToolkit(reader);
          }

          if (StringFormatter.areEqual(reader.getName(), "rdf:RDF", (short) 5)) {
            // For example, a packet with two rdf:RDF blocks throws when the second one is reached.
            if (rdfRoot != null) {
              throw new Countable(StringFormatter.format("Only one rdf:RDF element should be presented. XMP: {0}", new Object[]{xmlContent}));
            }

            rdfRoot = readRdf(reader);
          }

          //valid adobe meta content
          if (depth == 0) {
            depth = 1;
          }

          if (reader.hasAttributes()) {
            for (int i = 0; i < reader.getAttributeCount(); ++i) {
              reader.moveToAttribute(i);
            }
          }
          break;

        // Any XML declaration rejects the packet, so text starting with <?xml fails.
        case 17: //XmlDeclaration
          throw new Countable(StringFormatter.concat(new String[]{"Invalid XMP structure. Invalid header. Xmp: ", xmlContent}));

        case 15: //EndElement
          depth = 0;
          break;

        case 7: //ProcessingInstruction
          if (StringFormatter.areEqual(name, "xpacket", (short) 5)) {
            // Because whitespace is ignored, leading whitespace does not stop a first-node xpacket
            // from being the header. A header without begin returns null from readHeader and
            // throws here.
            if (counter == 1) {
              header = readHeader(reader);
              if (header == null) {
                throw new Countable(StringFormatter.concat(new String[]{"XMP header not found. Xmp: ", xmlContent}));
              }
            } else {
              // A trailer read that returns null, because end is missing, leaves trailer null. A
              // later xpacket is then tried as the trailer again.
              if (trailer == null) {
                trailer = readTrailer(reader);
              } else {
                throw new Countable(StringFormatter.concat(new String[]{"Invalid XMP structure. The second trailer found. Xmp: ", xmlContent}));
              }
            }
          }
          break;
      }
    }

    // The root is required. Header, wrapper and trailer may each still be null.
    if (rdfRoot == null) {
      throw new Countable(StringFormatter.format("Invalid XMP structure. Rdf root not found. XMP: {0}", new Object[]{xmlContent}));
    }

    XmpMetadata md = new XmpMetadata();
    md.setHeader(header);
    md.setWrapper(adobeMeta);
    md.setTrailer(trailer);
    md.setRdfRoot(rdfRoot);

    return md;
  }

  /**
   * Reads begin from the raw instruction text. A missing begin returns null, which the caller
   * treats as no header. With lenientBom false, begin must be exactly U+FEFF. id must be present,
   * but its value may be empty.
   */
  private CellType readHeader(TrackKernTextBlock reader) {
    String[] temp = new String[]{null};
    boolean result = piAttributeReader.tryGetAttributeFromString(reader.getValue(), "begin", temp);
    String byteOrder = temp[0];

    if (result) {
      if (!lenientBom) {
        if (!"\uFEFF".equals(byteOrder)) {
          throw new Countable(StringFormatter.format("Invalid XMP header. Byte order marker is not correct. XMP: {0}", new Object[]{xmlContent}));
        }
      }

      String[] temp2 = new String[]{null};
      result = piAttributeReader.tryGetAttributeFromString(reader.getValue(), "id", temp2);
      String guid = temp2[0];
      if (result) {
        return new CellType(guid);
      } else {
        throw new Countable(StringFormatter.format("Invalid XMP header. Guid not found. XMP: {0}", new Object[]{xmlContent}));
      }
    }

    return null;
  }

  /**
   * Reads end from the raw instruction text and trims it before the lookup. For example, " w "
   * gives a writable trailer, "r" a read-only one, and "x" throws. A missing end returns null.
   */
  private XmpPacketTrailer readTrailer(TrackKernTextBlock reader) {
    String[] temp = new String[]{null};
    boolean result = piAttributeReader.tryGetAttributeFromString(reader.getValue(), "end", temp);
    String writable = temp[0];

    if (result) {
      boolean canWrite;

      switch (rightsLookup.indexOf(StringFormatter.trim(writable))) {
        case 0: // r
          canWrite = false;
          break;

        case 1: // w
          canWrite = true;
          break;

        default:
          throw new Countable(StringFormatter.format("Invalid XMP trailer. Rights not found. Xmp: {0}", new Object[]{xmlContent}));
      }

      return new XmpPacketTrailer(canWrite);
    }

    return null;
  }

  /**
   * Unlike the DOM wrapper parser, an empty x:xmptk value is stored as given, not as null. The
   * reader is left on the last attribute.
   */
  private ANSI_ENCODING readXmpToolkit(TrackKernTextBlock reader) {
    ANSI_ENCODING toolkit = new ANSI_ENCODING();
    String name,
      value;

    if (reader.hasAttributes()) {
      for (int i = 0; i < reader.getAttributeCount(); ++i) {
        reader.moveToAttribute(i);
        name = reader.getName();
        value = reader.getAttributeValue();
        if ("x:xmptk".equals(name)) {
          toolkit.setXmpToolkit(value);
        } else {
          toolkit.addAttribute(name, value);
        }
      }
    }

    return toolkit;
  }

  private XmpRdfRoot readRdf(TrackKernTextBlock reader) {
    // Checked while the reader is still on the element, before it moves onto attributes. A wrong
    // namespace throws.
    if (!"http://www.w3.org/1999/02/22-rdf-syntax-ns#".equals(reader.getNamespaceURI())) {
      throw new Countable(StringFormatter.concat(new String[]{"Invalid XMP rdf:RDF. Xmp: ", xmlContent}));
    }

    XmpRdfRoot rdf = new XmpRdfRoot();

    // Every attribute, including non-xmlns ones, becomes a namespace entry under its qualified
    // name.
    if (reader.hasAttributes()) {
      for (int i = 0; i < reader.getAttributeCount(); ++i) {
        reader.moveToAttribute(i);
        rdf.addNamespace(reader.getName(), reader.getAttributeValue());
      }
    }

    return rdf;
  }
}
