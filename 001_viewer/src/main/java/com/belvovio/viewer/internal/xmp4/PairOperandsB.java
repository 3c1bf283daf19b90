package com.belvovio.viewer.internal.xmp4;

/**
 * Base of the packet parts' parsers: each gets its own reader of processing-instruction
 * attributes.
 */
class PairOperandsB {
  protected final PiAttributeReader piAttributeReader;

  PairOperandsB() {
    this.piAttributeReader = new XmlPiAttributeReader();
  }
}
