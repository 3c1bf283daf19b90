/*
 * Holds a signed time span as a Duration. It starts at zero, and parse fills it from text after
 * checking the range of each part. Worked case: "-01:30:15.5" gives hours 1, minutes 30 and
 * seconds 15.5, which becomes 5415.5 s and is then negated.
 */
package com.belvovio.viewer.internal.xmp.system.reflection2;

import com.belvovio.viewer.internal.core.common.lib.internal.Exceptions.FormatException;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;

import java.time.Duration;

/**
 * A time span, e.g. the time of day part of a date.
 */
public final class Color2 {
    private Duration value = Duration.ZERO;

    /**
     * Reads "[-]hh:mm[:ss[.fraction]]"; other text fails with FormatException.
     */
    public static Color2 parse(String text) {
        String body = text.trim();
        boolean negative = body.startsWith("-");
        // The -1 limit keeps trailing empty parts, so "10:20:" splits into three parts and then
        // fails on the empty seconds instead of passing as "10:20".
        String[] parts = (negative ? body.substring(1) : body).split(":", -1);
        try {
            if (parts.length < 2 || parts.length > 3) {
                throw new NumberFormatException(text);
            }
            int hours = Integer.parseInt(parts[0]);
            int minutes = Integer.parseInt(parts[1]);
            double seconds = parts.length == 3 ? Double.parseDouble(parts[2]) : 0;
            // Hours must be 0–23, minutes 0–59 and seconds below 60, so "24:00" is rejected. A
            // sign inside a part, as in "01:-5", also fails here.
            if (hours < 0 || hours > 23 || minutes < 0 || minutes > 59 || seconds < 0 || seconds >= 60) {
                throw new NumberFormatException(text);
            }
            Color2 result = new Color2();
            // Seconds become rounded nanoseconds, e.g. 15.5 adds 15,500,000,000 ns.
            result.value = Duration.ofHours(hours).plusMinutes(minutes).plusNanos(Math.round(seconds * 1e9));
            if (negative) {
                result.value = result.value.negated();
            }
            return result;
        } catch (NumberFormatException e) {
            // Parse and range errors both surface as one FormatException quoting the untrimmed
            // input.
            throw new FormatException(Strings.format("String '{0}' was not recognized as a valid TimeSpan.", text));
        }
    }

    public Duration getDuration() {
        return value;
    }

    public void copyTo(Color2 target) {
        target.value = value;
    }
}
