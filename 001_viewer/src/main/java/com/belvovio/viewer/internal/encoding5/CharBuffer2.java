package com.belvovio.viewer.internal.encoding5;

import com.belvovio.viewer.internal.c.a.ps.internal.array.StringFormatter;

/**
 * A growing text buffer; formats use the "{0}" style of {@link StringFormatter#format}.
 */
public class CharBuffer2 {
  private final StringBuilder sb;

  public CharBuffer2() {
    sb = new StringBuilder();
  }

  public CharBuffer2(String value) {
    sb = new StringBuilder(value);
  }

  public CharBuffer2 append(String value) {
    sb.append(value);
    return this;
  }

  public CharBuffer2 append(char value) {
    sb.append(value);
    return this;
  }

  public CharBuffer2 appendFormat(String format, Object[] args) {
    sb.append(StringFormatter.format(format, args));
    return this;
  }

  /**
   * Appends the text and a "\n".
   */
  public CharBuffer2 appendLine(String value) {
    sb.append(value).append('\n');
    return this;
  }

  @Override
  public String toString() {
    return sb.toString();
  }
}
