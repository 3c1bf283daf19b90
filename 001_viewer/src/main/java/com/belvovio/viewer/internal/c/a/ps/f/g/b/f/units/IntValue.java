package com.belvovio.viewer.internal.c.a.ps.f.g.b.f.units;

import com.belvovio.viewer.internal.psd.resources.ClassIdentifier;
import com.belvovio.viewer.internal.thirdparty.imaging.ps.StreamContainer;
import com.belvovio.viewer.internal.thirdparty.imaging.ps.fileformats.psd.layers.resources.ResourceStructure;
import com.belvovio.viewer.internal.c.a.ps.internal.binary.BigEndianBytes;

/**
 * A 32-bit integer ("long").
 */
public class IntValue extends ResourceStructure {
  private int value;

  public IntValue(ClassIdentifier keyName, int value) {
    super(keyName);
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public void setValue(int value) {
    this.value = value;
  }

  @Override
  public String getTypeKey() {
    return "long";
  }

  @Override
  public int getDataLength() {
    return Integer.BYTES;
  }

  @Override
  public void saveData(StreamContainer streamContainer) {
    streamContainer.write(BigEndianBytes.intToBytes(value));
  }
}
