package com.belvovio.viewer.internal.c.a.ps.f.g.b.f.units;

import com.belvovio.viewer.internal.psd.resources.ClassIdentifier;
import com.belvovio.viewer.internal.thirdparty.imaging.ps.StreamContainer;
import com.belvovio.viewer.internal.thirdparty.imaging.ps.fileformats.psd.layers.resources.ResourceStructure;
import com.belvovio.viewer.internal.c.a.ps.internal.raster.PsdStreamHelper;

/**
 * A Unicode string ("TEXT").
 */
public class UnicodeStringValue extends ResourceStructure {
  private String value;

  public UnicodeStringValue(ClassIdentifier keyName, String value) {
    super(keyName);
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  @Override
  public String getTypeKey() {
    return "TEXT";
  }

  @Override
  public int getDataLength() {
    return PsdStreamHelper.getUtf16StringSize(value);
  }

  @Override
  public void saveData(StreamContainer streamContainer) {
    PsdStreamHelper.writeUtf16String(streamContainer, value);
  }
}
