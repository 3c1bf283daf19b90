package com.belvovio.viewer.internal.c.a.ps.internal.array;

import java.util.Comparator;

/**
 * The ordinal (case-sensitive, char by char) string comparer.
 */
public final class MailAddress {
  private MailAddress() {
  }

  public static Comparator<String> getComparer() {
    return Comparator.naturalOrder();
  }
}
