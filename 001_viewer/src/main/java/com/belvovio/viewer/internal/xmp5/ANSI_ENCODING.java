package com.belvovio.viewer.internal.xmp5;

import com.belvovio.viewer.internal.c.a.ps.internal.array.StringFormatter;
import com.belvovio.viewer.internal.collections.dictionary.DictionaryEntry2;
import com.belvovio.viewer.internal.encoding5.CharBuffer2;

/**
 * The x:xmpmeta element that wraps the RDF root.
 */
public final class ANSI_ENCODING extends BasicAllocator implements DisposableIterator {
  private String xmpToolkit;

  public void setXmpToolkit(String value) {
    xmpToolkit = value;
  }

  /**
   * The namespace declaration of x and x:xmptk are written from fixed values and the toolkit,
   * so they (and any attribute whose value is the meta namespace) are not stored.
   */
  @Override
  public void addAttribute(String name, String value) {
    if ("xmlns:x".equals(name) || "adobe:ns:meta/".equals(value) || "x:xmptk".equals(name)) {
      return;
    }
    super.addAttribute(name, value);
  }

  /**
   * A template: its "{0}" line is where {@link XmpMetadata#serialize()} puts the RDF root.
   */
  @Override
  public String getXmlValue() {
    CharBuffer2 sb = new CharBuffer2();
    sb.appendFormat("<{0} ", new Object[]{"x:xmpmeta"});
    sb.appendFormat("xmlns:x=\"{0}\" ", new Object[]{"adobe:ns:meta/"});
    sb.appendFormat("{0}=\"{1}\"", new Object[]{"x:xmptk", xmpToolkit});
    for (DictionaryEntry2<String, String> pair : attributes) {
      sb.appendFormat(" {0}=\"{1}\" ", new Object[]{pair.getKey(), pair.getValue()});
    }
    sb.append(">");
    sb.appendLine("{0}");
    sb.append(StringFormatter.format("</{0}>", new Object[]{"x:xmpmeta"}));
    return sb.toString();
  }
}
