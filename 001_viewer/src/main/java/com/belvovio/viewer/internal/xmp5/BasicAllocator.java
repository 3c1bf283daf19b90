package com.belvovio.viewer.internal.xmp5;

import com.belvovio.viewer.internal.c.a.ps.internal.array.MailAddress;
import com.belvovio.viewer.internal.collections.dictionary.Dictionary2;

/**
 * Base of the XMP elements that carry attributes, one value per name.
 */
public abstract class BasicAllocator implements Cloneable {
  protected Dictionary2<String, String> attributes = new Dictionary2<String, String>(MailAddress.getComparer());

  /**
   * Adds the attribute, or replaces the value of one with the same name.
   */
  public void addAttribute(String name, String value) {
    attributes.set_Item(name, value);
  }

  /**
   * The attribute value, or null when absent.
   */
  public String getAttribute(String name) {
    return attributes.get_Item(name);
  }

  /**
   * A copy of the same class with its own copy of the attributes.
   */
  public Object deepClone() {
    try {
      BasicAllocator copy = (BasicAllocator) super.clone();
      copy.attributes = new Dictionary2<String, String>(MailAddress.getComparer());
      for (var entry : attributes) {
        copy.attributes.addItem(entry.getKey(), entry.getValue());
      }
      return copy;
    } catch (CloneNotSupportedException ex) {
      throw new IllegalStateException(ex);
    }
  }
}
