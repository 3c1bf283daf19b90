package com.belvovio.viewer.internal.xml3;

import com.belvovio.viewer.internal.arrays2.StringUtil;
import com.belvovio.viewer.internal.shapes3.exceptions.InvalidControlException;

/**
 * Splits qualified names.
 */
final class RangeList {
    private RangeList() {
    }

    /**
     * Splits "p:l" into prefix[0] = "p" and local[0] = "l"; a name without a colon gets an empty
     * prefix. Throws when either part is not a valid name.
     */
    static void parseQualifiedName(String s, String[] prefix, String[] local) {
        int colon = s.indexOf(':');
        prefix[0] = colon < 0 ? StringUtil.DEFAULT_FONT : s.substring(0, colon);
        local[0] = s.substring(colon + 1);
        if ((colon >= 0 && !XmlChars.getInstance().isValidName(prefix[0]))
                || !XmlChars.getInstance().isValidName(local[0]) || local[0].indexOf(':') >= 0)
            throw new InvalidControlException("The '{0}' name is not a valid qualified name.", s);
    }
}
