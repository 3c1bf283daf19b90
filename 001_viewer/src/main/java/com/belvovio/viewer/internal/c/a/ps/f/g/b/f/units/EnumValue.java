package com.belvovio.viewer.internal.c.a.ps.f.g.b.f.units;

import com.belvovio.viewer.internal.psd.resources.ClassIdentifier;
import com.belvovio.viewer.internal.thirdparty.imaging.ps.StreamContainer;
import com.belvovio.viewer.internal.thirdparty.imaging.ps.fileformats.psd.layers.resources.ResourceStructure;

/**
 * An enumerated value ("enum"): the enumeration type and the value, both class IDs.
 */
public class EnumValue extends ResourceStructure {
  private final ClassIdentifier enumType;
  private final ClassIdentifier enumName;

  public EnumValue(ClassIdentifier keyName, ClassIdentifier enumType, ClassIdentifier enumName) {
    super(keyName);
    this.enumType = enumType;
    this.enumName = enumName;
  }

  public ClassIdentifier getEnumName() {
    return enumName;
  }

  @Override
  public String getTypeKey() {
    return "enum";
  }

  @Override
  public int getDataLength() {
    return enumType.getSize() + enumName.getSize();
  }

  @Override
  public void saveData(StreamContainer streamContainer) {
    enumType.writeTo(streamContainer);
    enumName.writeTo(streamContainer);
  }
}
