package com.belvovio.viewer.internal.thirdparty.imaging.ps.fileformats.psd.layers.resources;

import com.belvovio.viewer.internal.c.a.ps.internal.raster.PsdStreamHelper;
import com.belvovio.viewer.internal.psd.resources.ClassIdentifier;
import com.belvovio.viewer.internal.thirdparty.imaging.ps.StreamContainer;

/**
 * An item of a PSD descriptor, written as its key, a 4-character type key and its data.
 */
public abstract class ResourceStructure {
  private final ClassIdentifier keyName;

  protected ResourceStructure(ClassIdentifier keyName) {
    this.keyName = keyName;
  }

  public ClassIdentifier getKeyName() {
    return keyName;
  }

  /**
   * The 4-character type key, e.g. "doub".
   */
  public abstract String getTypeKey();

  public abstract int getDataLength();

  public abstract void saveData(StreamContainer streamContainer);

  public int getLength() {
    return keyName.getSize() + 4 + getDataLength();
  }

  public void save(StreamContainer streamContainer) {
    keyName.writeTo(streamContainer);
    PsdStreamHelper.writeFixedString(streamContainer, getTypeKey(), 4);
    saveData(streamContainer);
  }
}
