/*
 * sameString compares by reference, so equal text in two distinct String instances does not match,
 * while two nulls do match.
 */
package com.belvovio.viewer.internal.xml3;

public class LongHash {
    public static boolean sameString(String lhs, String rhs) {
        return lhs == rhs;
    }
}
