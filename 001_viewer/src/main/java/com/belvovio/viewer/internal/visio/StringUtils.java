/*
 * Static helpers that share no state and need no call order. One checks the start of a stream
 * against a fixed constant, two convert between culture names and numeric ids through
 * CultureSettings with fallbacks, and the rest are small tests on strings for boolean, null,
 * themed, digit-only and a fixed marker.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.io.stream2.Stream2;
import com.belvovio.viewer.internal.io6.BinaryReader;
import com.belvovio.viewer.internal.pdf.objects3.PdfHelper;
import com.belvovio.viewer.internal.visio.runtime.system.globalization.CultureSettings;
import com.belvovio.viewer.internal.visio.runtime.system.text.regex.RegexMatcher;

class StringUtils {

    public static boolean isZipFile(Stream2 source) throws Exception {
        source.seek(0, 0);
        long longCode = new BinaryReader(source).readInt64();
        // Steps back over the eight bytes just read, so the stream is left where the first seek
        // put it rather than where the caller had it.
        source.seek(-8, 1);
        // The mask keeps only the low 32 bits of the value, so only four of the eight bytes read
        // take part in the comparison.
        return (longCode & 0xFFFFFFFFl) == 0x04034b50;
    }

    public static int parseCode(String cultureCode) {
        CultureSettings ci = CultureSettings.getDefault();
        try {
            ci = new CultureSettings(cultureCode);
        } catch (IllegalArgumentException e0) {
            // Integer.MIN_VALUE is returned for a name the CultureSettings constructor rejects, so
            // callers must test for it.
            return Integer.MIN_VALUE;
        }
        return ci.getLcid();
    }

    public static String toCode(int id) {
        CultureSettings ci = CultureSettings.getDefault();
        try {
            ci = new CultureSettings(id);
        } catch (IllegalArgumentException e0) {
            // fall back to the default culture
        }
        // An id the constructor rejects leaves ci at the default culture, so its name is returned
        // instead of an error.
        return ci.getName();
    }

    public static boolean toBoolean(String str) {
        // A null str throws a NullPointerException here; the comparisons below ignore case, so
        // "TRUE" and "False" are accepted.
        String trueStr = str.toLowerCase();
        if ("true".equals(trueStr)) {
            return true;
        }
        if ("false".equals(trueStr)) {
            return false;
        }
        // Any other text is read as a number and is true when not zero: "2" gives true, "0" gives
        // false.
        return PdfHelper.parseInvariantDouble(str) != 0.0;
    }

    public static boolean isNull(String value) {
        return value == null;
    }

    public static boolean isNaNString(String value) {
        return value.indexOf("-1.#") != -1;
    }

    public static boolean isThemed(String value) {
        // A missing value (null) also counts as themed.
        return (value == null) || ("Themed".equals(value));
    }

    public static boolean isDigits(String value) {
        // At least one digit is required, so an empty string gives false.
        return new RegexMatcher("^[0-9]+$").matches(value);
    }

}
