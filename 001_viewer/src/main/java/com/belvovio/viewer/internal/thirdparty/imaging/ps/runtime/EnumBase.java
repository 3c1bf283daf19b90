package com.belvovio.viewer.internal.thirdparty.imaging.ps.runtime;

import com.belvovio.viewer.internal.c.a.n.internal.arrays.EnumHelper;

/**
 * Names of enumeration values, as {@link EnumHelper} registers them.
 */
public final class EnumBase {
  private EnumBase() {
  }

  /**
   * Name of the value in the enumeration type, or the value in digits when it has no name.
   */
  public static String getName(Class<?> type, long value) {
    return EnumHelper.getName(type, value);
  }
}
