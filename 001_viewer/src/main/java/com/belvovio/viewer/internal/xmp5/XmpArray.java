package com.belvovio.viewer.internal.xmp5;

import com.belvovio.viewer.internal.c.a.ps.internal.array.ColorConvertingConverter;
import com.belvovio.viewer.internal.encoding5.CharBuffer2;

import java.util.ArrayList;
import java.util.List;

/**
 * An XMP array: 0 unordered (rdf:Bag), 1 ordered (rdf:Seq), 2 alternatives (rdf:Alt).
 */
public class XmpArray implements DisposableIterator, ColorConvertingConverter {
  private static final String[] TYPE_NAMES = {"rdf:Bag", "rdf:Seq", "rdf:Alt"};

  private final int arrayType;
  private final List<String> items = new ArrayList<>();

  public XmpArray(int arrayType) {
    if (arrayType < 0 || arrayType >= TYPE_NAMES.length) {
      throw new IllegalArgumentException("Invalid array type: " + arrayType);
    }
    this.arrayType = arrayType;
  }

  public void addItem(String item) {
    items.add(item);
  }

  public String[] getValues() {
    return items.toArray(new String[0]);
  }

  /**
   * For example a bag of a and b gives
   * "&lt;rdf:Bag&gt;&lt;rdf:li&gt;a&lt;/rdf:li&gt;&lt;rdf:li&gt;b&lt;/rdf:li&gt;&lt;/rdf:Bag&gt;".
   */
  @Override
  public String getXmlValue() {
    CharBuffer2 sb = new CharBuffer2();
    sb.appendFormat("<{0}>", new Object[]{TYPE_NAMES[arrayType]});
    for (String item : items) {
      sb.appendFormat("<{0}>{1}</{0}>", new Object[]{"rdf:li", item});
    }
    sb.appendFormat("</{0}>", new Object[]{TYPE_NAMES[arrayType]});
    return sb.toString();
  }

  @Override
  public Object cloneValue() {
    XmpArray copy = new XmpArray(arrayType);
    copy.items.addAll(items);
    return copy;
  }
}
