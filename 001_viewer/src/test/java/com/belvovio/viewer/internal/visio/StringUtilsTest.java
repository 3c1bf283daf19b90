/*
 * Covers small helpers used by the Visio code: StringPool interning, zip detection, culture codes
 * and boolean parsing in StringUtils, UnitConverter scaling, ShapeList2 sector serialization and
 * UsageTracker metering. The usage test changes a static mode through reflection and sets it back
 * to 0 in a finally block, so the shared singleton leaves later tests unmetered.
 */
package com.belvovio.viewer.internal.visio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belvovio.viewer.internal.exceptions.EndOfStreamException2;
import com.belvovio.viewer.internal.io.stream2.MemoryStream2;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

class StringUtilsTest {
    @Test
    void stringPoolReturnsOneInstancePerText() {
        StringPool pool = new StringPool();
        String abc = pool.intern(new String("abc"));
        // Equal text gives back the first interned instance, and the char-range overload matches
        // the same three characters taken from "xabcx" at offset 1.
        assertSame(abc, pool.intern(new String("abc")));
        assertSame(abc, pool.intern("xabcx".toCharArray(), 1, 3));
        assertEquals("", pool.intern(null));
        // past the first resize (32 entries) earlier strings are still found
        for (int i = 0; i < 100; i++) {
            pool.intern("s" + i);
        }
        assertSame(abc, pool.intern("abc"));
        // Similar texts such as "s1" and "s10" stay separate entries.
        assertNotSame(pool.intern("s1"), pool.intern("s10"));
    }

    @Test
    void zipDetectionCulturesAndBooleans() throws Exception {
        MemoryStream2 zip = new MemoryStream2(new byte[] {0x50, 0x4B, 0x03, 0x04, 0x14, 0, 0, 0, 1});
        zip.setPosition(5);
        assertTrue(StringUtils.isZipFile(zip));
        // The check works from any starting position and leaves the stream at position 0.
        assertEquals(0, zip.getPosition());
        assertFalse(StringUtils.isZipFile(new MemoryStream2(new byte[] {(byte) 0xD0, (byte) 0xCF, 0x11, (byte) 0xE0, 0, 0, 0, 0})));
        // Only four bytes are present, so reading the header runs past the end and throws.
        assertThrows(EndOfStreamException2.class, () -> StringUtils.isZipFile(new MemoryStream2(new byte[] {0x50, 0x4B, 3, 4})));

        assertEquals(1033, StringUtils.parseCode("en-US"));
        assertEquals(1031, StringUtils.parseCode("de-de"));
        // Region case is ignored, as "de-de" shows; an unknown culture gives Integer.MIN_VALUE
        // rather than throwing.
        assertEquals(Integer.MIN_VALUE, StringUtils.parseCode("xx-YY"));
        assertEquals("fr-FR", StringUtils.toCode(1036));

        assertTrue(StringUtils.toBoolean("TRUE"));
        assertFalse(StringUtils.toBoolean("false"));
        assertTrue(StringUtils.toBoolean("1"));
        assertFalse(StringUtils.toBoolean("0"));
        // Only the words true and false and the digits 1 and 0 are accepted; "yes" throws
        // NumberFormatException.
        assertThrows(NumberFormatException.class, () -> StringUtils.toBoolean("yes"));
        assertTrue(StringUtils.isDigits("0123"));
        // An empty string does not count as all digits.
        assertFalse(StringUtils.isDigits(""));
    }

    @Test
    void unitConverterScales() {
        // The checks work out as 50000 / 100000 = 0.5 and 5400000 / 60000 = 90, and 90 * 60000
        // goes back to 5400000.
        assertEquals(0.5, UnitConverter.toScaledValue(50000));
        assertEquals(90.0, UnitConverter.toScaledDouble(5400000));
        assertEquals(5400000, UnitConverter.toScaledInt(90.0));
    }

    @Test
    void directoryListSerializesToWholeSectors() throws Exception {
        ShapeList2 list = new ShapeList2();
        assertEquals(0, list.serialize().getLength());
        list.add(new DirectoryEntry());
        byte[] bytes = list.serialize().toByteArray();
        // One entry fills a whole 512-byte sector of four 128-byte entries, while an empty list
        // serializes to nothing.
        assertEquals(512, bytes.length);
        // the unused entries carry no sibling or child (all ones)
        assertEquals(-1, bytes[128 + 68]);
        // The added default entry serializes to the same 128 bytes as the unused fourth entry.
        assertTrue(Arrays.equals(Arrays.copyOfRange(bytes, 0, 128), Arrays.copyOfRange(bytes, 384, 512)));
    }

    @Test
    void usageTrackerCountsOnlyWhileReportingIsOn() throws Exception {
        UsageTracker tracker = UsageTracker.getInstance();
        // With mode 0 every add is ignored, so both takes return zero.
        setReportingMode(0);
        tracker.addValue(5, false);
        tracker.addCount(2, false);
        assertEquals(0.0, tracker.takeValue());
        assertEquals(0, tracker.takeCount());
        setReportingMode(1);
        try {
            tracker.addValue(5, false);
            tracker.addValue(2.5, false);
            tracker.addCount(3, false);
            // The values sum to 5 + 2.5 = 7.5, and a take resets the total, so a second take gives
            // 0.
            assertEquals(7.5, tracker.takeValue());
            assertEquals(0.0, tracker.takeValue());
            // the first automatic flush reports on its own thread
            tracker.addCount(4);
            tracker.addValue(1);
            long deadline = System.currentTimeMillis() + 5000;
            // Polls for up to five seconds because the report arrives on another thread; the
            // expected 7 is the pending count 3 plus the 4 added here.
            while (UsageReporter.getInstance().getReportedCount() < 7 && System.currentTimeMillis() < deadline) {
                Thread.sleep(10);
            }
            assertEquals(7, UsageReporter.getInstance().getReportedCount());
        } finally {
            setReportingMode(0);
        }
    }

    /** Turns metering on or off from the test alone: the library has no switch for it (a metered licence would). */
    private static void setReportingMode(int mode) throws ReflectiveOperationException {
        // The field is static, so setInt is called with a null target.
        java.lang.reflect.Field field = UsageReporter.class.getDeclaredField("reportingMode");
        field.setAccessible(true);
        field.setInt(null, mode);
    }
}
