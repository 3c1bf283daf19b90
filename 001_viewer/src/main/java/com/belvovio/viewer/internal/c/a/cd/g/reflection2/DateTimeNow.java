package com.belvovio.viewer.internal.c.a.cd.g.reflection2;

import com.belvovio.viewer.internal.c.a.n.internal.globalization.CultureInfo2;
import com.belvovio.viewer.internal.core.common.lib.internal.Exceptions.FormatException;
import com.belvovio.viewer.internal.xmp.system.reflection2.Color2;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.temporal.ChronoField;
import java.time.temporal.TemporalAccessor;
import java.util.Locale;

/**
 * A date and time of day, with the UTC offset it was given in, if any. A new instance holds the
 * earliest date, 0001-01-01T00:00:00. Patterns are the custom patterns .NET and java.time share,
 * e.g. "yyyy-MM-dd HH:mm".
 */
public final class DateTimeNow {
    public static final DateTimeNow EMPTY = new DateTimeNow();

    private LocalDateTime value = LocalDateTime.of(1, 1, 1, 0, 0);
    private ZoneOffset offset;

    public static DateTimeNow now() {
        DateTimeNow result = new DateTimeNow();
        result.value = LocalDateTime.now();
        return result;
    }

    public DateTimeNow copy() {
        DateTimeNow result = new DateTimeNow();
        copyTo(result);
        return result;
    }

    public void copyTo(DateTimeNow target) {
        target.value = value;
        target.offset = offset;
    }

    public DateTimeNow add(Color2 span) {
        DateTimeNow result = copy();
        result.value = value.plus(span.getDuration());
        return result;
    }

    /**
     * Writes the date with the pattern; an empty pattern gives the ISO form of toString.
     */
    public String format(String pattern) {
        if (pattern.isEmpty()) {
            return toString();
        }
        return DateTimeFormatter.ofPattern(pattern, Locale.ROOT).format(value);
    }

    /**
     * Reads text that matches the pattern as a whole; fields the pattern lacks take their earliest
     * value. An empty pattern matches nothing. The style flags are not used.
     */
    public static boolean tryParseExact(String text, String pattern, CultureInfo2 provider, int styles, DateTimeNow[] result) {
        if (pattern.isEmpty()) {
            return false;
        }
        DateTimeFormatter formatter = new DateTimeFormatterBuilder().appendPattern(pattern)
                .parseDefaulting(ChronoField.MONTH_OF_YEAR, 1)
                .parseDefaulting(ChronoField.DAY_OF_MONTH, 1)
                .parseDefaulting(ChronoField.HOUR_OF_DAY, 0)
                .parseDefaulting(ChronoField.MINUTE_OF_HOUR, 0)
                .parseDefaulting(ChronoField.SECOND_OF_MINUTE, 0)
                .toFormatter(Locale.ROOT);
        try {
            DateTimeNow parsed = new DateTimeNow();
            TemporalAccessor fields = formatter.parse(text);
            if (!fields.isSupported(ChronoField.YEAR)) {
                fields = new DateTimeFormatterBuilder().append(formatter)
                        .parseDefaulting(ChronoField.YEAR_OF_ERA, 1).toFormatter(Locale.ROOT).parse(text);
            }
            parsed.value = LocalDateTime.from(fields);
            result[0] = parsed;
            return true;
        } catch (DateTimeException e) {
            return false;
        }
    }

    /**
     * Reads an ISO 8601 date, or date and time with or without a UTC offset; other text fails
     * with FormatException. The style flags are not used.
     */
    public static DateTimeNow parse(String text, CultureInfo2 provider, int styles) {
        DateTimeNow result = new DateTimeNow();
        try {
            OffsetDateTime withOffset = OffsetDateTime.parse(text);
            result.value = withOffset.toLocalDateTime();
            result.offset = withOffset.getOffset();
            return result;
        } catch (DateTimeException e) {
            // no offset given
        }
        try {
            result.value = text.indexOf('T') >= 0 ? LocalDateTime.parse(text) : LocalDate.parse(text).atStartOfDay();
            return result;
        } catch (DateTimeException e) {
            throw new FormatException(Strings.format("String '{0}' was not recognized as a valid DateTime.", text));
        }
    }

    /**
     * ISO 8601 form, e.g. "2020-05-17T10:30:00", "2020-05-17T10:30:00+02:00" or "2020-05-17T10:30:00Z".
     */
    @Override
    public String toString() {
        String text = value.format(DateTimeFormatter.ofPattern("uuuu-MM-dd'T'HH:mm:ss", Locale.ROOT));
        return offset == null ? text : text + offset.getId();
    }
}
