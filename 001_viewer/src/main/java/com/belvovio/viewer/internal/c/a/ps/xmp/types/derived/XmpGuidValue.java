package com.belvovio.viewer.internal.c.a.ps.xmp.types.derived;

import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.c.a.ps.xmp.types.XmpTypedValue;

import java.util.UUID;
import java.util.regex.Pattern;

/**
 * XMP GUID in the 8-4-4-4-12 hex form; other text throws ArgumentException.
 */
public class XmpGuidValue extends XmpTypedValue {
  private static final Pattern FORM = Pattern.compile("[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}");

  private final UUID guid;

  public XmpGuidValue(String text) {
    if (text == null || !FORM.matcher(text).matches()) {
      throw new ArgumentException("Invalid GUID: " + text, "value");
    }
    guid = UUID.fromString(text);
  }

  public UUID getGuid() {
    return guid;
  }

  @Override
  public String getXmlValue() {
    return guid.toString();
  }
}
