package com.belvovio.viewer.internal.encoding5;

import com.belvovio.viewer.internal.c.a.a.c.misc.StringUtils;
import com.belvovio.viewer.internal.encoding6.MutableString;

/**
 * A growing text buffer; formats use the "{0}" style of {@link StringUtils#format}.
 */
public class CharBuffer2 extends MutableString {
  public CharBuffer2() {
  }

  public CharBuffer2(String value) {
    super(value);
  }

  public CharBuffer2 append(String value) {
    appendString(value);
    return this;
  }

  public CharBuffer2 append(char value) {
    appendChar(value);
    return this;
  }

  public CharBuffer2 appendFormat(String format, Object[] args) {
    return append(StringUtils.format(format, args));
  }

  /**
   * Appends the text and a "\n".
   */
  public CharBuffer2 appendLine(String value) {
    return append(value).append('\n');
  }
}
