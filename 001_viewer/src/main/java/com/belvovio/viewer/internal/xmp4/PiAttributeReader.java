package com.belvovio.viewer.internal.xmp4;

import com.belvovio.viewer.internal.c.a.ps.internal.xml.ScriptTagResolver;

/**
 * Reads value of attribute in processing instruction
 * <pre>
 * {@code
 * {@code <?executor param1="value1" param2="value2"?> }
 * }
 * </pre>
 */
public interface PiAttributeReader {

  /**
   * values must have at least one slot; values[0] receives the attribute value.
   */
  boolean tryGetAttribute(ScriptTagResolver processingInstruction, String name, String[] values);

  boolean tryGetAttributeFromString(String piValue, String name, String[] values);

  boolean hasAttribute(ScriptTagResolver processingInstruction, String name);
}
