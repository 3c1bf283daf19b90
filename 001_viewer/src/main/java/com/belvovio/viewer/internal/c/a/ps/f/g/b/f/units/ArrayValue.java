package com.belvovio.viewer.internal.c.a.ps.f.g.b.f.units;

import com.belvovio.viewer.internal.psd.resources.ClassIdentifier;
import com.belvovio.viewer.internal.thirdparty.imaging.ps.StreamContainer;
import com.belvovio.viewer.internal.thirdparty.imaging.ps.fileformats.psd.layers.resources.ResourceStructure;
import com.belvovio.viewer.internal.c.a.ps.internal.binary.BigEndianBytes;
import com.belvovio.viewer.internal.c.a.ps.internal.raster.PsdStreamHelper;

/**
 * A list ("VlLs"): a count, then each item as its type key and data, without its key.
 */
public class ArrayValue extends ResourceStructure {
  private final ResourceStructure[] items;

  public ArrayValue(ClassIdentifier keyName, ResourceStructure[] items) {
    super(keyName);
    this.items = items;
  }

  public int getCount() {
    return items.length;
  }

  public ResourceStructure[] getItemArray() {
    return items;
  }

  @Override
  public String getTypeKey() {
    return "VlLs";
  }

  @Override
  public int getDataLength() {
    int length = Integer.BYTES;
    for (ResourceStructure item : items) {
      length += 4 + item.getDataLength();
    }
    return length;
  }

  @Override
  public void saveData(StreamContainer streamContainer) {
    streamContainer.write(BigEndianBytes.intToBytes(items.length));
    for (ResourceStructure item : items) {
      PsdStreamHelper.writeFixedString(streamContainer, item.getTypeKey(), 4);
      item.saveData(streamContainer);
    }
  }
}
