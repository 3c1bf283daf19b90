package com.belvovio.viewer.internal.vendor.engine.ps.internal.xmputil;

/**
 * Text helpers for XMP namespaces.
 */
public final class XmpTextUtils {
  private XmpTextUtils() {
  }

  /**
   * "xmlns:dc" gives "dc"; a name without that start is returned unchanged.
   */
  public static String stripXmlnsPrefix(String name) {
    return name.startsWith("xmlns:") ? name.substring("xmlns:".length()) : name;
  }
}
