/*
 * Checks how CssLength prints, converts to em and compares. Unit 4 prints as px, and unit 0
 * converts to em (unit 1) by dividing by the given base. An out-of-range unit fails only when the
 * length is printed.
 */
package com.belvovio.viewer.internal.xhtml.catalog;

import com.belvovio.viewer.internal.exceptions.ArgumentOutOfRangeException;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CssLengthTest {

    @Test
    void convertsAndWrites() {
        assertEquals("1.5px", new CssLength(1.5f, 4).toString());
        CssLength length = new CssLength(24, 0);
        // 24 divided by a base of 12 gives 2em. A second call returns false because the length is
        // already in em.
        assertTrue(length.convertToEm(12));
        assertEquals("2em", length.toString());
        assertEquals(new CssLength(2, 1), length);
        assertFalse(length.convertToEm(12));
        assertFalse(new CssLength(2, 0).equals(new CssLength(2, 4)));
        // With these two flags set, lengths of different value and unit compare equal.
        assertTrue(new CssLength(1, 0, true, false).equals(new CssLength(5, 3, true, false)));
        assertEquals("The Unit is out of range: 9",
                assertThrows(ArgumentOutOfRangeException.class, () -> new CssLength(1, 9).toString()).getMessage());
    }
}
