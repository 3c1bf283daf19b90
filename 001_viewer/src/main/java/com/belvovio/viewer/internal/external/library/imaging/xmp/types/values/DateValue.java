package com.belvovio.viewer.internal.external.library.imaging.xmp.types.values;

import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.exceptions.ArgumentNullException2;
import com.belvovio.viewer.internal.external.library.imaging.xmp.types.XmpTypedValue;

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
 * An XMP date in one of the forms the XMP date type allows: YYYY, YYYY-MM, YYYY-MM-DD, or a date
 * with a time of hh:mm, hh:mm:ss or hh:mm:ss.s and an optional zone (Z or +hh:mm).
 */
public class DateValue extends XmpTypedValue {
    private static final List<Function<String, Temporal>> FORMS = List.of(
            Year::parse, YearMonth::parse, LocalDate::parse, OffsetDateTime::parse, LocalDateTime::parse);
    private final String text;
    private final Temporal date;

    public DateValue(String text) {
        if (StringHelper.isNullOrEmpty(text)) {
            throw new ArgumentNullException2("dateString");
        }
        this.text = text.trim();
        this.date = parse(this.text);
        if (this.date == null) {
            throw new ArgumentException(StringHelper.format("Invalid date format: {0}", new Object[]{text}), "dateString");
        }
    }

    /**
     * The parsed date, as precise as the text: a Year, YearMonth, LocalDate, LocalDateTime or
     * OffsetDateTime.
     */
    public Temporal getDate() {
        return date;
    }

    @Override
    public String toXmpString() {
        return text;
    }

    private static Temporal parse(String text) {
        for (Function<String, Temporal> form : FORMS) {
            try {
                return form.apply(text);
            } catch (DateTimeParseException e) {
                // not this form: try the next one
            }
        }
        return null;
    }
}
