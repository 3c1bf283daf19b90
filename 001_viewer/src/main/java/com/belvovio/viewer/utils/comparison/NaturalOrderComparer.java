/*
 * Sorts strings in natural order: each string, with spaces removed, is split into runs of digits
 * and runs of non-digits, and the runs are compared pair by pair. Two runs are compared as numbers
 * when both parse as integers, and as strings otherwise. Split results are cached per original
 * string in an instance map that grows with each distinct string compared. The map is cleared and
 * set to null by dispose, so compare must not run after dispose.
 */
package com.belvovio.viewer.utils.comparison;

import com.belvovio.viewer.internal.c.a.ms.System.Collections.Generic.Comparer;
import com.belvovio.viewer.internal.c.a.ms.System.Int32Extensions;
import com.belvovio.viewer.internal.c.a.ms.System.StringExtensions;
import com.belvovio.viewer.utils.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class NaturalOrderComparer extends Comparer<String> implements Disposable {

    /**
     * The two alternatives cover digits and non-digits, so every character lands in exactly one
     * token, e.g. "file10b" gives "file", "10", "b".
     */
    private static final Pattern tokenPattern = Pattern.compile("(\\d+)|(\\D+)");

    private Map<String, String[]> tokenCache = new HashMap<String, String[]>();

    /**
     * Numeric order is used only when both tokens parse as integers: "9" against "10" gives 9 <
     * 10, so a negative result, whereas comparing them as strings would put "10" first.
     */
    private static int compareTokens(String left, String right) {
        int[] firstInt = {0};
        int[] secondInt = {0};

        if (!Int32Extensions.tryParse(left, firstInt)) {
            // If one of the parts is not an integer
            // string comparison is used.
            return StringExtensions.compare(left, right, (short) 4);
        }
        if (!Int32Extensions.tryParse(right, secondInt)) {
            return StringExtensions.compare(left, right, (short) 4);
        }

        return Int32Extensions.compareTo(firstInt[0], secondInt[0]);
    }

    @Override
    public int compare(String x, String y) {
        if (StringExtensions.equals(x, y)) {
            return 0;
        }

        String[] xFragments = null;
        if (this.tokenCache.containsKey(x)) {
            xFragments = this.tokenCache.get(x);
        } else {
            // The cache key is the original string, but spaces are stripped before splitting, so
            // "a 1" and "a1" yield the same tokens.
            xFragments = this.split(StringExtensions.replace(x, " ", ""));
            this.tokenCache.put(x, xFragments);
        }

        String[] yFragments = null;
        if (this.tokenCache.containsKey(y)) {
            yFragments = this.tokenCache.get(y);
        } else {
            yFragments = this.split(StringExtensions.replace(y, " ", ""));
            this.tokenCache.put(y, yFragments);
        }

        int xLength = (xFragments == null) ? 0 : xFragments.length;
        int yLength = (yFragments == null) ? 0 : yFragments.length;

        // The loop stops at the shorter token list, and the first unequal pair decides the result.
        for (int index = 0; index < xLength && index < yLength; index++) {
            if (!StringExtensions.equals(xFragments[index], yFragments[index])) {
                int tokenOrder = compareTokens(xFragments[index], yFragments[index]);
                if (tokenOrder != 0) {
                    return tokenOrder;
                }
            }
        }

        return this.compareTokenCounts(xFragments, yFragments);
    }


    /**
     * Runs only when all shared tokens tie: x = ["a"] and y = ["a", "1"] returns 1, so the string
     * with fewer tokens sorts after.
     */
    private int compareTokenCounts(String[] xFragments, String[] yFragments) {
        if ((yFragments != null && xFragments != null) && yFragments.length > xFragments.length) {
            return 1;
        }
        if ((yFragments != null && xFragments != null) && xFragments.length > yFragments.length) {
            return -1;
        }

        return 0;
    }

    private String[] split(String input) {

        if (input == null) {
            throw new IllegalArgumentException("input");
        }

        // Create tokenizer.
        Matcher tokenizer = NaturalOrderComparer.tokenPattern.matcher(input);
        List<String> tokenList = new ArrayList<String>();

        // Create tokens and add them to arraylist.
        while (tokenizer.find()) {
            tokenList.add(tokenizer.group());
        }

        // Convert arraylist to string array
        String[] result = new String[tokenList.size()];
        return tokenList.toArray(result);
    }

    @Override
    public final void dispose() {
        // The null check makes a second dispose do nothing.
        if (this.tokenCache != null) {
            this.tokenCache.clear();
            this.tokenCache = null;
        }
    }

    @Override
    public void close() {
        // Delegating to dispose lets try-with-resources release the cache.
        dispose();
    }
}
