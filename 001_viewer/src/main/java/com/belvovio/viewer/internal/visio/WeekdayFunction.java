package com.belvovio.viewer.internal.visio;

/**
 * Implements the WEEKDAY function.
 */
class WeekdayFunction extends NamedFunction2 {
  /**
   * Ctor.
   *
   * @param data   Source data block
   * @param offset Starting offset
   * @throws Exception On data format errors
   */
  public WeekdayFunction(byte[] data, int offset) throws Exception {
    // The name passed here is the text the function carries as WEEKDAY.
    super(data, offset, "WEEKDAY");
  }
}
