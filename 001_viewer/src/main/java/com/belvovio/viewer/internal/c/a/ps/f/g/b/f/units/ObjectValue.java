package com.belvovio.viewer.internal.c.a.ps.f.g.b.f.units;

import com.belvovio.viewer.internal.psd.resources.ClassIdentifier;
import com.belvovio.viewer.internal.thirdparty.imaging.ps.StreamContainer;
import com.belvovio.viewer.internal.thirdparty.imaging.ps.fileformats.psd.layers.resources.ResourceStructure;
import com.belvovio.viewer.internal.c.a.ps.internal.binary.BigEndianBytes;
import com.belvovio.viewer.internal.c.a.ps.internal.raster.PsdStreamHelper;

/**
 * A descriptor ("Objc"): a Unicode name, a class ID and its items.
 */
public class ObjectValue extends ResourceStructure {
  private final String name;
  private final ClassIdentifier classId;
  private final ResourceStructure[] items;

  public ObjectValue(ClassIdentifier keyName, String name, ClassIdentifier classId, ResourceStructure[] items) {
    super(keyName);
    this.name = name;
    this.classId = classId;
    this.items = items;
  }

  public ResourceStructure[] getItemArray() {
    return items;
  }

  @Override
  public String getTypeKey() {
    return "Objc";
  }

  @Override
  public int getDataLength() {
    int length = PsdStreamHelper.getUtf16StringSize(name) + classId.getSize() + Integer.BYTES;
    for (ResourceStructure item : items) {
      length += item.getLength();
    }
    return length;
  }

  @Override
  public void saveData(StreamContainer streamContainer) {
    PsdStreamHelper.writeUtf16String(streamContainer, name);
    classId.writeTo(streamContainer);
    streamContainer.write(BigEndianBytes.intToBytes(items.length));
    for (ResourceStructure item : items) {
      item.save(streamContainer);
    }
  }
}
