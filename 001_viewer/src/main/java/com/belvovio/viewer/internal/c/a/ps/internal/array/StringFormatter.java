package com.belvovio.viewer.internal.c.a.ps.internal.array;

/**
 * String helpers in the .NET manner: "{0}"-style formats, comparison modes, trimming of given
 * characters.
 */
public final class StringFormatter {
  /**
   * The empty string.
   */
  public static final String MimeTypes = "";

  private StringFormatter() {
  }

  public static boolean isNullOrEmpty(String value) {
    return value == null || value.isEmpty();
  }

  /**
   * Replaces each "{n}" (optionally "{n,width}" or "{n:format}", both ignored) with args[n]; "{{"
   * and "}}" stand for single braces, a null argument gives an empty string and any other text,
   * quotes included, is copied as it is.
   */
  public static String format(String format, Object[] args) {
    StringBuilder sb = new StringBuilder(format.length() + 16);
    int i = 0;
    int n = format.length();
    while (i < n) {
      char c = format.charAt(i);
      if ((c == '{' || c == '}') && i + 1 < n && format.charAt(i + 1) == c) {
        sb.append(c);
        i += 2;
        continue;
      }
      int close = c == '{' ? format.indexOf('}', i) : -1;
      int end = close < 0 ? -1 : i + 1;
      while (end >= 0 && end < close && Character.isDigit(format.charAt(end))) {
        end++;
      }
      if (end > i + 1 && (end == close || format.charAt(end) == ',' || format.charAt(end) == ':')) {
        Object arg = args[Integer.parseInt(format.substring(i + 1, end))];
        sb.append(arg == null ? "" : arg.toString());
        i = close + 1;
      } else {
        sb.append(c);
        i++;
      }
    }
    return sb.toString();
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
