/*
 * Turns a date string, or a calendar it is given, into a stored calendar plus the pattern used to
 * format it back out. Parsing first tries the whole string against each pattern in the list, then
 * falls back to general parsing. If both fail, a string containing 'T' is split into a date part
 * and a time part. getXmlValue2 formats the stored calendar with the remembered pattern, or uses
 * its toString when the pattern is null.
 */
package com.belvovio.viewer.internal.xmp.core.value.types;

import com.belvovio.viewer.internal.xmp.system.reflection2.Color2;
import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import com.belvovio.viewer.internal.exceptions.ArgumentNullException2;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DateTimeNow;
import com.belvovio.viewer.internal.c.a.n.internal.globalization.CultureInfo2;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.xmp.core.value.XmpValueBase;

public final class DateValue extends XmpValueBase {
    private DateTimeNow m_calendar;
    private String m_pattern;

    /**
     * parseDate tries these in order and keeps the first pattern tryParseExact accepts, so the
     * order decides which pattern is remembered.
     */
    private final String[] m_dateFormats = new String[]{
            "yyyy", // 0
            "yyyy-MM", // 1
            "yyyy-MM-dd", // 2
            "yyyy-MM-dd HH:mm", // 3
            "yyyy-MM-dd HH:mm:ss", // 4
            "", // 5
            "", // 6
            "", // 7
            "" // 8
    };

    /**
     * The calendar goes through setCalendar, which stores a copy. The pattern is set to index 2
     * (yyyy-MM-dd), so values made by ofCalendar are written as a date without a time.
     */
    private DateValue(DateTimeNow value) {
        this.m_calendar = new DateTimeNow();
        this.setCalendar(value);
        this.m_pattern = m_dateFormats[2]; // Date only by default
    }

    public static DateValue ofCalendar(DateTimeNow value) {
        return new DateValue (value);
    }

    /**
     * Parsing the string containing a date and attempting to evaluate it as an instance.
     *
     * @param format A string containing formatted date
     */
    public DateValue(String format) {
        // Null or empty input throws ArgumentNullException2, naming dateString.
        if (Strings.isNullOrEmpty(format)) {
            throw new ArgumentNullException2("dateString");
        }

        this.m_calendar = new DateTimeNow();
        boolean isValid = false;
        DateTimeNow cal = new DateTimeNow();
        // One-element arrays act as out parameters that parseDate fills in.
        DateTimeNow[] calResult = {cal};
        String[] patternResult = {this.m_pattern};

        // General parsing of traditional formats
        boolean parsed = this.parseDate(format, calResult, patternResult);
        calResult[0].copyTo(cal);
        // A failed parseDate leaves the pattern null, so the later branches start from null.
        this.m_pattern = patternResult[0];
        if (parsed) {
            this.setCalendar(cal.copy());
            isValid = true;
        } else if (Strings.contains(format, Strings.repeat('T', 1))) {
            // If this is ISO format, we need to split by delimiter first and loop through pieces
            String[] ss = Strings.split(format, new char[]{});
            // Only a split into exactly two pieces is handled. Any other count leaves isValid
            // false.
            if (ss.length == 2) { // Date and time parts
                DateTimeNow dateCal = new DateTimeNow();
                DateTimeNow[] dateResult = {dateCal};
                String[] datePattern = {null};
                // Parse date separately
                boolean dateParsed = this.parseDate(ss[0], dateResult, datePattern);
                dateResult[0].copyTo(dateCal);
                if (dateParsed) {
                    // If date recognized - continue with time
                    if (Strings.contains(ss[1], Strings.repeat('-', 1))) {
                        // On this step we handle time zone, which support is not implemented for now
                        this.m_pattern = "";
                        String[] zoneParts = Strings.split(ss[1], new char[]{});
                        if (2 == zoneParts.length) {
                            Color2 color2 = new Color2();
                            try {
                                Color2.parse(zoneParts[1]).copyTo(color2);
                            } catch (RuntimeException ex) {
                                isValid = false; // Didn't recognize
                            }
                        }
                    } else {
                        try {
                            // The parsed time is added to the date. The pattern stays null from
                            // the earlier failed parse, so getXmlValue2 falls back to the
                            // calendar's toString.
                            this.setCalendar(dateCal.add(Color2.parse(ss[1])));
                            isValid = true;
                        } catch (RuntimeException ex) {
                            isValid = false;
                        }
                    }
                }
            }
        }

        // Each path that did not set isValid ends here. ArgumentException2 is thrown with the
        // original text.
        if (!isValid) {
            throw new ArgumentException2(Strings.format("Invalid date format: {0}", new Object[]{format}), "dateString");
        }
    }

    /**
     * Gets the calendar that holds the parsed date object.
     *
     * @return calendar that holds the parsed date object.
     */
    public DateTimeNow getCalendar() {
        // Returns a copy of the stored calendar rather than the field itself.
        return m_calendar.copy();
    }

    void setCalendar(DateTimeNow value) {
        m_calendar = value.copy();
    }

    @Override
    public String getXmlValue2() {
        return m_pattern == null ? getCalendar().toString() : this.getCalendar().format(this.m_pattern);
    }

    /**
     * The result and pattern are reset first, so a failed parse leaves known values behind.
     */
    private boolean parseDate(String xmpDate, DateTimeNow[] result, String[] resultPattern) {

        DateTimeNow.EMPTY.copyTo(result[0]);
        resultPattern[0] = null;

        DateTimeNow tCal = new DateTimeNow();

        for (String pattern : this.m_dateFormats) {
            DateTimeNow[] ref = {tCal};
            boolean parsed = DateTimeNow.tryParseExact(xmpDate, pattern, CultureInfo2.getInvariantCulture(), 0, ref);
            tCal = ref[0];
            if (parsed) {
                resultPattern[0] = pattern;
                tCal.copyTo(result[0]);
                return true;
            }
        }

        // Fall back to general parsing
        try {
            // The fallback uses the invariant culture. Any RuntimeException means the string did
            // not parse.
            DateTimeNow.parse(xmpDate, CultureInfo2.getInvariantCulture(), 128).copyTo(tCal);
        } catch (RuntimeException ex) {
            return false;
        }
        // After a fallback parse the pattern is non-null, so getXmlValue2 takes the format branch
        // rather than toString.
        resultPattern[0] = "";
        tCal.copyTo(result[0]);
        return true;
    }
}
