package com.belvovio.viewer.internal.c.a.ps.f.g.b.f.units;

import com.belvovio.viewer.internal.psd.resources.ClassIdentifier;
import com.belvovio.viewer.internal.thirdparty.imaging.ps.StreamContainer;
import com.belvovio.viewer.internal.thirdparty.imaging.ps.fileformats.psd.layers.resources.ResourceStructure;
import com.belvovio.viewer.internal.c.a.ps.internal.binary.BigEndianBytes;

/**
 * A descriptor preceded by a 4-byte version ("ObAr"), as the mesh of a custom warp envelope.
 */
public class VersionedObjectValue extends ObjectValue {
  private final int version;

  public VersionedObjectValue(ClassIdentifier keyName, int version, String name, ClassIdentifier classId,
                              ResourceStructure[] items) {
    super(keyName, name, classId, items);
    this.version = version;
  }

  @Override
  public String getTypeKey() {
    return "ObAr";
  }

  @Override
  public int getDataLength() {
    return Integer.BYTES + super.getDataLength();
  }

  @Override
  public void saveData(StreamContainer streamContainer) {
    streamContainer.write(BigEndianBytes.intToBytes(version));
    super.saveData(streamContainer);
  }
}
