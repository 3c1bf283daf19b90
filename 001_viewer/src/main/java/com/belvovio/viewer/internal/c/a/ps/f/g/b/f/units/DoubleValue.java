package com.belvovio.viewer.internal.c.a.ps.f.g.b.f.units;

import com.belvovio.viewer.internal.psd.resources.ClassIdentifier;
import com.belvovio.viewer.internal.thirdparty.imaging.ps.StreamContainer;
import com.belvovio.viewer.internal.thirdparty.imaging.ps.fileformats.psd.layers.resources.ResourceStructure;
import com.belvovio.viewer.internal.c.a.ps.internal.binary.BigEndianBytes;

/**
 * A double ("doub").
 */
public class DoubleValue extends ResourceStructure {
  private double value;

  public DoubleValue(ClassIdentifier keyName, double value) {
    super(keyName);
    this.value = value;
  }

  public double getValue() {
    return value;
  }

  public void setValue(double value) {
    this.value = value;
  }

  @Override
  public String getTypeKey() {
    return "doub";
  }

  @Override
  public int getDataLength() {
    return Double.BYTES;
  }

  @Override
  public void saveData(StreamContainer streamContainer) {
    streamContainer.write(BigEndianBytes.doubleToBytes(value));
  }
}
