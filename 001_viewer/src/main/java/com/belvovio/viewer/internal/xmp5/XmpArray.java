package com.belvovio.viewer.internal.xmp5;

/**
 * An XMP array (0 rdf:Bag, 1 rdf:Seq, 2 rdf:Alt): the array of the xmp3 model under this
 * model's names.
 */
public class XmpArray extends com.belvovio.viewer.internal.xmp3.XmpArray implements DisposableIterator {
  public XmpArray(int kind, String[] values) {
    super(kind, values);
  }
}
