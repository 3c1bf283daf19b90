package com.belvovio.viewer.internal.c.a.ps.internal.array;

import com.belvovio.viewer.internal.c.a.a.c.misc.StringComparer;

import java.util.Comparator;

/**
 * Gives the ordinal (case-sensitive, char by char) string comparer.
 */
public final class MailAddress {
  private MailAddress() {
  }

  public static Comparator<String> getComparer() {
    return StringComparer.getDefaultComparer();
  }
}
