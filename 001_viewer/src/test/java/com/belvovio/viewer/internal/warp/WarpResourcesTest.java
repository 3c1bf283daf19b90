/*
 * Checks a placed-layer warp resource and two smart-object resource blocks, each of which takes an
 * array of descriptor items, checks the keys and value types it needs, exposes values derived from
 * them and writes itself out. The helpers build item trees from object, double, measure, enum,
 * int, array and string values. save writes a resource through a stream container over an
 * in-memory stream and returns the bytes. Each test binds a valid item set and then reads getters
 * and saved lengths, while the refusal tests drop or swap single items to reach each exception.
 */
package com.belvovio.viewer.internal.warp;

import com.belvovio.viewer.internal.c.a.ps.f.g.b.f.units.ArrayValue;
import com.belvovio.viewer.internal.c.a.ps.f.g.b.f.units.DoubleValue;
import com.belvovio.viewer.internal.c.a.ps.f.g.b.f.units.EnumValue;
import com.belvovio.viewer.internal.c.a.ps.f.g.b.f.units.IntValue;
import com.belvovio.viewer.internal.c.a.ps.f.g.b.f.units.MeasureRecord;
import com.belvovio.viewer.internal.c.a.ps.f.g.b.f.units.MeasureUnit;
import com.belvovio.viewer.internal.c.a.ps.f.g.b.f.units.ObjectValue;
import com.belvovio.viewer.internal.c.a.ps.f.g.b.f.units.UnicodeStringValue;
import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.c.a.ms.System.NotSupportedException;
import com.belvovio.viewer.internal.io.stream2.MemoryStream2;
import com.belvovio.viewer.internal.psd.resources.ClassIdentifier;
import com.belvovio.viewer.internal.thirdparty.imaging.ps.Rectangle;
import com.belvovio.viewer.internal.thirdparty.imaging.ps.StreamContainer;
import com.belvovio.viewer.internal.thirdparty.imaging.ps.errors.psd.ResourceException;
import com.belvovio.viewer.internal.thirdparty.imaging.ps.fileformats.psd.layers.resources.ResourceStructure;
import org.junit.jupiter.api.Test;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

class WarpResourcesTest {
  static ClassIdentifier id(String name) {
    return new ClassIdentifier(name);
  }

  /**
   * Wraps the items in an object value keyed by the given name, with an empty string and the class
   * identifier "null" as its other arguments.
   */
  static ObjectValue object(String key, ResourceStructure... items) {
    return new ObjectValue(id(key), "", id("null"), items);
  }

  /**
   * Returns the eight warp items in a fixed order with uOrder last, so passing false drops exactly
   * that key. The bounds mix pixel measures with a plain double for Btom, and their fractions
   * (10.4, 20.6, 219.7) show the rounding the bound getters apply.
   */
  static ResourceStructure[] warpItems(boolean withUOrder) {
    ObjectValue bounds = object("bounds", new MeasureRecord(id("Top "), MeasureUnit.Pixels, 10.4),
      new MeasureRecord(id("Left"), MeasureUnit.Pixels, 20.6), new DoubleValue(id("Btom"), 110),
      new MeasureRecord(id("Rght"), MeasureUnit.Pixels, 219.7));
    ResourceStructure[] items = {new EnumValue(id("warpStyle"), id("warpStyle"), id("warpNone")),
      new DoubleValue(id("warpValue"), 0.5), new DoubleValue(id("warpPerspective"), 0),
      new DoubleValue(id("warpPerspectiveOther"), 0), new EnumValue(id("warpRotate"), id("Ornt"), id("Hrzn")),
      bounds, new IntValue(id("vOrder"), 4), new IntValue(id("uOrder"), 4)};
    return withUOrder ? items : Arrays.copyOf(items, items.length - 1);
  }

  /**
   * Passes 6 as the save argument and returns every byte written; the tests compare this count
   * with getLength plus 12.
   */
  static byte[] save(com.belvovio.viewer.internal.psd.layer.ImageResource resource) {
    MemoryStream2 stream = new MemoryStream2();
    resource.save(new StreamContainer(stream), 6);
    return stream.toByteArray();
  }

  @Test
  void placedLayerWarpBindsAndSaves() {
    PlacedLayerWarp warp = new PlacedLayerWarp();
    assertEquals(0x3842494D, warp.getSignature());
    assertEquals(0x506C4C64, warp.getKey());
    assertEquals(6, warp.getPsdVersion());
    // A fresh warp with no items reports 152, which fits the padding rule checked below with no
    // item bytes: (151 + 0 + 3) / 4 * 4 = 152.
    assertEquals(152, warp.getLength());
    byte[] empty = save(warp);
    // The saved form is 12 bytes longer than getLength, so getLength counts only what follows that
    // 12-byte prefix.
    assertEquals(12 + 152, empty.length);
    // After the prefix come a four-character type, the int 3, a length byte and an identifier
    // string.
    assertEquals("plcL", new String(empty, 12, 4, StandardCharsets.US_ASCII));
    assertEquals(3, ByteBuffer.wrap(empty, 16, 4).getInt());
    // 36 is the length of the identifier string that follows, which on a fresh warp is the text
    // form of a zero UUID.
    assertEquals(36, empty[20]);
    assertEquals(new UUID(0, 0).toString(), new String(empty, 21, 36, StandardCharsets.US_ASCII));

    ResourceStructure[] items = warpItems(true);
    warp.setItems(items);
    // Bounds come from the rounded measures: left 20.6 becomes 21, top 10.4 becomes 10, right
    // 219.7 becomes 220, and bottom is the plain double 110.
    assertEquals(Rectangle.fromLTRB(21, 10, 220, 110), warp.getBounds());
    assertEquals(0.5, warp.getValue());
    assertFalse(warp.isCustom());
    int itemsLength = Arrays.stream(items).mapToInt(ResourceStructure::getLength).sum();
    // Length grows with the items' own lengths and is padded up to a multiple of four, so a raw
    // 151 + 250 = 401 would become 404.
    assertEquals((151 + itemsLength + 3) / 4 * 4, warp.getLength());
    // Saving after setItems shows that the written size tracks the recomputed length.
    assertEquals(12 + warp.getLength(), save(warp).length);
  }

  @Test
  void placedLayerWarpRefusals() {
    PlacedLayerWarp warp = new PlacedLayerWarp();
    // Without uOrder, setItems throws and names the missing key in its message.
    ResourceException missing = assertThrows(ResourceException.class, () -> warp.setItems(warpItems(false)));
    assertEquals("Assigned warp items miss the expected keys: uOrder", missing.getMessage());
    warp.setItems(warpItems(true));
    // Even with a full, valid item set, reading the horizontal mesh points throws a resource
    // exception.
    assertThrows(ResourceException.class, warp::getHorizontalMeshPoints);
    ResourceStructure[] wrongType = warpItems(true);
    // warpValue holding an int instead of a double is refused, so keys are checked for value type
    // too.
    wrongType[1] = new IntValue(id("warpValue"), 1);
    assertThrows(ResourceException.class, () -> warp.setItems(wrongType));
    // Rght measured in points instead of pixels raises NotSupportedException rather than a
    // resource exception, so unit support fails separately from key and type checks.
    ResourceStructure[] otherUnit = warpItems(true);
    ((ObjectValue) otherUnit[5]).getItemArray()[3] = new MeasureRecord(id("Rght"), MeasureUnit.Points, 219.7);
    assertThrows(NotSupportedException.class, () -> warp.setItems(otherUnit));
  }

  /**
   * Builds the fourteen smart-object items with Rslt last, so false drops only the resolution.
   * Idnt and placed carry a trailing NUL, and the same eight-value matrix (i * 1.5, giving 0 to
   * 10.5) fills both transform arrays. The nested warp object reuses the full warp items, so its
   * bounds match those in the warp test.
   */
  static ResourceStructure[] smartObjectItems(String placed, boolean withResolution) {
    ResourceStructure[] matrix = new ResourceStructure[8];
    for (int i = 0; i < 8; i++) {
      matrix[i] = new DoubleValue(id("doub"), i * 1.5);
    }
    ResourceStructure[] items = {new UnicodeStringValue(id("Idnt"), UUID.randomUUID() + "\0"),
      new UnicodeStringValue(id("placed"), placed + "\0"), new IntValue(id("PgNm"), 1),
      new IntValue(id("totalPages"), 3), object("frameStep", new IntValue(id("numerator"), 0), new IntValue(id("denominator"), 600)),
      object("duration", new IntValue(id("numerator"), 0), new IntValue(id("denominator"), 600)),
      new IntValue(id("frameCount"), 1), new IntValue(id("Annt"), 16), new IntValue(id("Type"), 2),
      new ArrayValue(id("Trnf"), matrix), new ArrayValue(id("nonAffineTransform"), matrix),
      new ObjectValue(id("warp"), "", id("warp"), warpItems(true)),
      object("Sz  ", new DoubleValue(id("Wdth"), 200), new DoubleValue(id("Hght"), 100)),
      new MeasureRecord(id("Rslt"), MeasureUnit.Density, 72)};
    return withResolution ? items : Arrays.copyOf(items, items.length - 1);
  }

  @Test
  void smartObjectResourcesBindAndSave() {
    ResourceBlockSubtypeOne one = new ResourceBlockSubtypeOne();
    assertEquals(0x536F4C64, one.getKey());
    assertEquals(0x536F4C45, new ResourceBlockSubtypeTwo().getKey());
    // Before any items are set, the block reports PSD version 10, version 4 and a warp class id
    // named "null".
    assertEquals(10, one.getPsdVersion());
    assertEquals(4, one.getVersion());
    assertEquals("null", one.getWarpClassId().getClassName());

    String placed = "0b5f6c1e-4d2a-4c3b-9e8f-1a2b3c4d5e6f";
    one.setItems(smartObjectItems(placed, true));
    // getPlacedId yields the UUID even though the stored string ends in a NUL.
    assertEquals(UUID.fromString(placed), one.getPlacedId());
    assertEquals(1, one.getPageNumber());
    assertEquals(3, one.getTotalPages());
    // The matrix is read in item order, with element i equal to i * 1.5.
    assertArrayEquals(new double[]{0, 1.5, 3, 4.5, 6, 7.5, 9, 10.5}, one.getTransformMatrix());
    assertEquals(72, one.getResolution());
    // The bounds come from the nested warp object and round as in the warp test.
    assertEquals(Rectangle.fromLTRB(21, 10, 220, 110), one.getBounds());
    byte[] bytes = save(one);
    // As with the warp, the saved bytes are getLength plus the 12-byte prefix, but the type at
    // offset 12 differs.
    assertEquals(12 + one.getLength(), bytes.length);
    assertEquals("soLD", new String(bytes, 12, 4, StandardCharsets.US_ASCII));
  }

  @Test
  void smartObjectRefusals() {
    ResourceBlockSubtypeTwo two = new ResourceBlockSubtypeTwo();
    // A null items array is refused with an argument exception.
    assertEquals("Items property cannot be null.", assertThrows(ArgumentException.class, () -> two.setItems(null)).getMessage());
    ResourceException missing = assertThrows(ResourceException.class,
      () -> two.setItems(smartObjectItems(UUID.randomUUID().toString(), false)));
    // Dropping Rslt makes setItems name it as the missing key.
    assertEquals("Assigned  items miss the expected keys: Rslt", missing.getMessage());
  }
}
