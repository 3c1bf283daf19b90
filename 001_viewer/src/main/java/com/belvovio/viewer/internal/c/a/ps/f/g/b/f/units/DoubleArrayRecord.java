package com.belvovio.viewer.internal.c.a.ps.f.g.b.f.units;

import com.belvovio.viewer.internal.psd.resources.ClassIdentifier;
import com.belvovio.viewer.internal.thirdparty.imaging.ps.StreamContainer;
import com.belvovio.viewer.internal.thirdparty.imaging.ps.fileformats.psd.layers.resources.ResourceStructure;
import com.belvovio.viewer.internal.c.a.ps.internal.binary.BigEndianBytes;

/**
 * An array of doubles with one unit ("UnFl"), such as the mesh points of a custom warp.
 */
public class DoubleArrayRecord extends ResourceStructure {
  private final int unitType;
  private final double[] values;

  public DoubleArrayRecord(ClassIdentifier keyName, int unitType, double[] values) {
    super(keyName);
    this.unitType = unitType;
    this.values = values;
  }

  public double[] getValues() {
    return values;
  }

  @Override
  public String getTypeKey() {
    return "UnFl";
  }

  @Override
  public int getDataLength() {
    return 2 * Integer.BYTES + values.length * Double.BYTES;
  }

  @Override
  public void saveData(StreamContainer streamContainer) {
    streamContainer.write(BigEndianBytes.intToBytes(unitType));
    streamContainer.write(BigEndianBytes.intToBytes(values.length));
    for (double value : values) {
      streamContainer.write(BigEndianBytes.doubleToBytes(value));
    }
  }
}
