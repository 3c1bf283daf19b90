package com.belvovio.viewer.internal.c.a.ps.f.g.b.f.units;

import com.belvovio.viewer.internal.c.a.n.internal.arrays.EnumHelper;

/**
 * Unit codes of PSD unit values: the four characters of each key as a big-endian integer.
 */
public final class MeasureUnit extends EnumHelper {
  public static final int Angle = 0x23416E67; // #Ang
  public static final int Density = 0x2352736C; // #Rsl
  public static final int Distance = 0x23526C74; // #Rlt
  public static final int None = 0x234E6E65; // #Nne
  public static final int Percent = 0x23507263; // #Prc
  public static final int Pixels = 0x2350786C; // #Pxl
  public static final int Points = 0x23506E74; // #Pnt
  public static final int Millimeters = 0x234D6C6D; // #Mlm

  private MeasureUnit() {
  }

  static {
    EnumHelper.register(new EnumHelper.ValueEnumInfo(MeasureUnit.class, Integer.class) {
      {
        addValue("Angle", Angle);
        addValue("Density", Density);
        addValue("Distance", Distance);
        addValue("None", None);
        addValue("Percent", Percent);
        addValue("Pixels", Pixels);
        addValue("Points", Points);
        addValue("Millimeters", Millimeters);
      }
    });
  }
}
