/*
 * Holds XMP text and turns it into metadata through the subclass's parseDocument. The byte
 * constructor decodes the whole array with the shared encoding and does not check the XML. The
 * string constructor loads the text once, only to test that it parses. throwOnError controls two
 * things: whether that test throws, and whether getMetadata rethrows runtime failures or returns
 * null. Subclasses read lenientBom while parsing, so it must be set before getMetadata is called.
 */
package com.belvovio.viewer.internal.xmp4;

import com.belvovio.viewer.internal.c.a.ps.errors.Countable;
import com.belvovio.viewer.internal.c.a.ps.internal.Exceptions.ArgumentNullException;
import com.belvovio.viewer.internal.exceptions.ArgumentOutOfRangeException;
import com.belvovio.viewer.internal.c.a.ps.internal.Exceptions.Xml.XmlException;
import com.belvovio.viewer.internal.c.a.ps.internal.array.StringFormatter;
import com.belvovio.viewer.internal.c.a.ps.internal.xml.ShapeWrapper;
import com.belvovio.viewer.internal.encoding5.EncodingBase;
import com.belvovio.viewer.internal.xmp5.XmpMetadata;

/**
 * Base implementation of {@link XmpMetaProvider}
 */
public abstract class AbstractXmpReader extends PairOperandsB implements XmpMetaProvider {
  /**
   * Used only by the byte constructor, which decodes from offset 0 to the full length.
   */
  protected final EncodingBase converter = EncodingBase.getEncoding();
  protected final String xmlContent;
  /**
   * Defines whether invalid byte order marker should be skipped
   */
  protected boolean lenientBom = true;
  /**
   * Stays true unless the two-argument string constructor passes false; the byte constructor never
   * changes it.
   */
  protected boolean throwOnError = true;
  /**
   * Set only by the byte constructor; it stays null when the reader is built from a string.
   */
  protected byte[] bytes;

  /**
   * Null and empty arrays are rejected with different exceptions. Malformed content is accepted
   * here and only fails later, in getMetadata.
   */
  protected AbstractXmpReader(byte[] bytes) {
    if (bytes == null) {
      throw new ArgumentNullException("bytes");
    }

    if (bytes.length == 0) {
      throw new ArgumentOutOfRangeException("bytes");
    }

    this.bytes = bytes;

    xmlContent = converter.getString(bytes, 0, bytes.length);
  }

  protected AbstractXmpReader(String xmlContent) {
    this(xmlContent, true);
  }

  /**
   * @param xmlContent     xmp string
   * @param throwOnError Defines whether we should throw exceptions when attributes are requested if xmp format is invalid
   */
  protected AbstractXmpReader(String xmlContent, boolean throwOnError) {
    // Assigned before validation because the catch block below reads it.
    this.throwOnError = throwOnError;

    if (StringFormatter.isNullOrEmpty(xmlContent)) {
      throw new ArgumentNullException("xml", "Xml content not provided");
    }

    // The loaded document is thrown away. With throwOnError false, malformed text is still stored,
    // and getMetadata later returns null when parsing fails.
    try {
      new ShapeWrapper().loadXml(xmlContent);
    } catch (XmlException ex) {
      if (this.throwOnError) {
        String s = StringFormatter.format("Error message: {0}\nInvalid requested xml: {1}", new Object[]{ex.getMessage(), xmlContent});
        throw new Countable(s);
      }
    }

    this.xmlContent = xmlContent;
  }

  /**
   * Gets original xmp file content string
   */
  public String getXmlContent() {
    return xmlContent;
  }

  public boolean getLenientBom() {
    return lenientBom;
  }

  public void setLenientBom(boolean lenientBom) {
    this.lenientBom = lenientBom;
  }

  /**
   * Each call parses again from xmlContent. Only RuntimeException is caught.
   */
  @Override
  public XmpMetadata getMetadata() {
    try {
      return parseDocument();
    } catch (RuntimeException ex) {
      if (throwOnError)
        throw ex;
      else
        return null;
    }
  }

  protected abstract XmpMetadata parseDocument();
}
