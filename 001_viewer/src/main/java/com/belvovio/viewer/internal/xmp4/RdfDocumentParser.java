/*
 * Finds exactly one rdf:RDF element and returns an XmpRdfRoot holding each of its attributes as a
 * namespace entry. A match count other than one, or a node that is not of the element type, gives
 * null. An element with the right name but a namespace other than the RDF URI throws Countable.
 * XmpDomReader treats the null result as a fatal structure error.
 */
package com.belvovio.viewer.internal.xmp4;

import com.belvovio.viewer.internal.c.a.ps.errors.Countable;
import com.belvovio.viewer.internal.c.a.ps.internal.Exceptions.ArgumentNullException;
import com.belvovio.viewer.internal.c.a.ps.internal.array.StringFormatter;
import com.belvovio.viewer.internal.c.a.ps.internal.xml.CoverFill;
import com.belvovio.viewer.internal.c.a.ps.internal.xml.SparklineGroupCollection;
import com.belvovio.viewer.internal.c.a.ps.internal.xml.ShapeWrapper;
import com.belvovio.viewer.internal.c.a.ps.internal.xml.NodeList;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.xmp5.XmpRdfRoot;

/**
 * Extracts Rdf structure from XmpMeta
 * <rdf:RDF xmlns:rdf="http://www.w3.org/1999/02/22-rdf-syntax-ns#">
 * <rdf:Description rdf:about=""
 * xmlns:dc='http://purl.org/dc/elements/1.1/'>
 * <dc:format>application/pdf</dc:format>
 * <dc:creator>
 * <rdf:Seq>
 * </rdf:Seq>
 * </dc:creator>
 * </rdf:Description>
 * </rdf:RDF>
 */
public class RdfDocumentParser extends PairOperandsB implements RdfExtractor {

  private static final String RDF_NAMESPACE = "http://www.w3.org/1999/02/22-rdf-syntax-ns#";

  @Override
  public XmpRdfRoot extract(ShapeWrapper xmlDocument) {
    if (xmlDocument == null) {
      throw new ArgumentNullException("xmlDocument");
    }

    NodeList nodeList = xmlDocument.getElementsByTagName("rdf:RDF");

    // For example, a document with no rdf:RDF, or with two, returns null instead of choosing one.
    if (nodeList.getCount() != 1) {
      return null;
    }

    SparklineGroupCollection rdfRoot = TypeHelper.as(nodeList.item( 0 ),  SparklineGroupCollection.class);

    if (rdfRoot == null) {
      return null;
    }

    // Unlike the adobe wrapper lookup, a wrong namespace here throws rather than returning null.
    if (!RDF_NAMESPACE.equals(rdfRoot.getNamespaceURI())) {
      throw new Countable(StringFormatter.format("XmpMeta does not contain correct uri. XMP: {0}", new Object[]{xmlDocument.getOuterXml()}));
    }

    XmpRdfRoot rdf = new XmpRdfRoot();

    if (rdfRoot.hasAttributes()) {
      // Every attribute is passed to addNamespace under its qualified name, not only xmlns
      // declarations.
      for (CoverFill attribute : (Iterable<CoverFill>) rdfRoot.getAttributes()) {
        rdf.addNamespace(attribute.getName(), attribute.getValue());
      }
    }

    return rdf;
  }
}
