package com.belvovio.viewer.internal.c.a.ps.xmp.types.basic;

import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.c.a.ps.xmp.types.XmpTypedValue;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.Year;
import java.time.YearMonth;
import java.time.format.DateTimeParseException;
import java.time.temporal.Temporal;
import java.util.List;
import java.util.function.Function;

/**
 * XMP Date: an ISO 8601 year, year-month, date, or date and time with or without a zone; other
 * text throws ArgumentException. Written as given.
 */
public class XmpDateValue extends XmpTypedValue {
  private static final List<Function<String, Temporal>> PARSERS = List.of(OffsetDateTime::parse,
    LocalDateTime::parse, LocalDate::parse, YearMonth::parse, Year::parse);

  private final String text;
  private final Temporal date;

  public XmpDateValue(String text) {
    this.text = text;
    this.date = parse(text);
  }

  /**
   * The date in the precision it was given, e.g. a YearMonth for "2020-05".
   */
  public Temporal getDate() {
    return date;
  }

  @Override
  public String getXmlValue() {
    return text;
  }

  private static Temporal parse(String text) {
    if (text != null) {
      for (Function<String, Temporal> parser : PARSERS) {
        try {
          return parser.apply(text);
        } catch (DateTimeParseException ex) {
          // try the next, less precise form
        }
      }
    }
    throw new ArgumentException("Invalid date format: " + text, "value");
  }
}
