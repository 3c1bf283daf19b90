package com.belvovio.viewer.internal.c.a.ps.f.g.b.f.units;

import com.belvovio.viewer.internal.psd.resources.ClassIdentifier;
import com.belvovio.viewer.internal.thirdparty.imaging.ps.StreamContainer;
import com.belvovio.viewer.internal.thirdparty.imaging.ps.fileformats.psd.layers.resources.ResourceStructure;
import com.belvovio.viewer.internal.c.a.ps.internal.binary.BigEndianBytes;

/**
 * A double with a unit ("UntF"); the unit is one of the {@link MeasureUnit} codes.
 */
public class MeasureRecord extends ResourceStructure {
  private int unitType;
  private double value;

  public MeasureRecord(ClassIdentifier keyName, int unitType, double value) {
    super(keyName);
    this.unitType = unitType;
    this.value = value;
  }

  public int getUnitType() {
    return unitType;
  }

  public void setUnitType(int unitType) {
    this.unitType = unitType;
  }

  public double getValue() {
    return value;
  }

  public void setValue(double value) {
    this.value = value;
  }

  @Override
  public String getTypeKey() {
    return "UntF";
  }

  @Override
  public int getDataLength() {
    return Integer.BYTES + Double.BYTES;
  }

  @Override
  public void saveData(StreamContainer streamContainer) {
    streamContainer.write(BigEndianBytes.intToBytes(unitType));
    streamContainer.write(BigEndianBytes.doubleToBytes(value));
  }
}
