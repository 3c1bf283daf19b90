package com.belvovio.viewer.internal.c.a.ps.internal.array;

import com.belvovio.viewer.internal.c.a.a.c.misc.StringUtils;

/**
 * String helpers in the .NET manner: "{0}"-style formats, comparison modes, trimming of given
 * characters.
 */
public final class StringFormatter {
  /**
   * The empty string.
   */
  public static final String MimeTypes = StringUtils.EMPTY;

  private StringFormatter() {
  }

  public static boolean isNullOrEmpty(String value) {
    return StringUtils.isNullOrEmpty(value);
  }

  /**
   * "{0}"-style formatting, see {@link StringUtils#format}: a quote is plain text.
   */
  public static String format(String format, Object[] args) {
    return StringUtils.format(format, args);
  }

  public static String concat(Object[] values) {
    StringBuilder sb = new StringBuilder();
    for (Object value : values) {
      if (value != null) {
        sb.append(value);
      }
    }
    return sb.toString();
  }

  public static String concat(String[] values) {
    return concat((Object[]) values);
  }

  /**
   * Compares two strings in a .NET comparison mode: 0, 2 and 4 (culture, invariant, ordinal)
   * respect case, 1, 3 and 5 ignore it. Two nulls are equal.
   */
  public static boolean areEqual(String a, String b, short mode) {
    if (a == null || b == null) {
      return a == b;
    }
    return mode % 2 == 1 ? a.equalsIgnoreCase(b) : a.equals(b);
  }

  /**
   * Same as {@link #areEqual(String, String, short)}.
   */
  public static boolean FlatPackage(String a, String b, short mode) {
    return areEqual(a, b, mode);
  }

  public static String trim(String value) {
    return value == null ? null : value.trim();
  }

  /**
   * Removes the given characters from both ends.
   */
  public static String trim(String value, char[] chars) {
    int start = 0;
    int end = value.length();
    while (start < end && contains(chars, value.charAt(start))) {
      start++;
    }
    while (end > start && contains(chars, value.charAt(end - 1))) {
      end--;
    }
    return value.substring(start, end);
  }

  /**
   * Same as {@link #trim(String, char[])}.
   */
  public static String trimChars(String value, char[] chars) {
    return trim(value, chars);
  }

  public static String join(String separator, String[] values) {
    return String.join(separator, values);
  }

  private static boolean contains(char[] chars, char c) {
    for (char item : chars) {
      if (item == c) {
        return true;
      }
    }
    return false;
  }
}
