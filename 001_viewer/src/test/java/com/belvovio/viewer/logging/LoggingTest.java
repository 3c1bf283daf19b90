/*
 * Tests ConsoleLogger, FileLogger and the static ViewerLogger front end: {} placeholder
 * substitution through LogFormatter, level filtering, exception text, and routing to whichever
 * logger was last set. ConsoleLogger writes trace to standard out and errors to standard error.
 * The first test therefore swaps both streams and restores them in finally, so later tests print
 * normally.
 */
package com.belvovio.viewer.logging;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

class LoggingTest {
    @TempDir
    Path dir;

    @Test
    void consoleLoggerWritesFormattedEntries() {
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream outBytes = new ByteArrayOutputStream();
        ByteArrayOutputStream errBytes = new ByteArrayOutputStream();
        try {
            System.setOut(new PrintStream(outBytes, true));
            System.setErr(new PrintStream(errBytes, true));
            // The assertion requires standard out to end with the trace text, so the debug message
            // must not reach it with this logger.
            ConsoleLogger logger = new ConsoleLogger(true);
            // The int array argument is printed as its elements, [1, 2], not as the array's
            // identity string.
            logger.trace("x {} y {}", 5, new int[]{1, 2});
            logger.debug("hidden");
            logger.error(new IllegalStateException("boom"), "failed {}", "here");
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        String trace = outBytes.toString().trim();
        assertTrue(trace.startsWith("[TRACE] ") && trace.endsWith("x 5 y [1, 2]"), trace);
        String error = errBytes.toString().trim();
        assertTrue(error.startsWith("[ERROR] ") && error.endsWith("failed here"), error);
        // A backslash before {} escapes it: the literal {} stays, and the one argument fills the
        // next placeholder.
        assertEquals("a{}b1", LogFormatter.format("a\\{}b{}", new Object[]{1}));
    }

    @Test
    void fileLoggerAppendsLinesAndViewerLoggerRoutesToIt() throws Exception {
        Path file = dir.resolve("log.txt");
        FileLogger logger = new FileLogger(file.toString());
        logger.error("a {} c", "b");
        // Arguments holding $ and a backslash come out unchanged, so substitution does not treat
        // them as replacement syntax.
        logger.warning("cost {} in {}", "$5", "C:\\tmp");
        logger.debug("not written");
        logger.error(new IllegalStateException("boom"), "failed");
        // The empty map prints as {}, and that text is not taken as a placeholder, so x fills the
        // second one. The assertion uses contains because the position of this line is not
        // checked.
        logger.error("{} then {}", Map.of(), "x");
        try {
            ViewerLogger.setLogger(logger);
            ViewerLogger.warning("routed {}", 1);
        } finally {
            // Resetting in finally stops later tests from writing to this file;
            // NullLogger.INSTANCE is used because setLogger refuses null, as shown below.
            ViewerLogger.setLogger(NullLogger.INSTANCE);
        }
        ViewerLogger.warning("dropped");

        List<String> lines = Files.readAllLines(file);
        assertEquals("[ERROR] a b c", lines.get(0));
        assertEquals("[WARN] cost $5 in C:\\tmp", lines.get(1));
        assertEquals("[ERROR] failed, exception: java.lang.IllegalStateException: boom", lines.get(2));
        assertTrue(lines.contains("[ERROR] {} then x"));
        assertEquals("[WARN] routed 1", lines.get(lines.size() - 1));
        assertFalse(Files.readString(file).contains("not written") || Files.readString(file).contains("dropped"));

        // A null message is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> logger.error(null));
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> ViewerLogger.setLogger(null));
        assertEquals("logger is null, use NullLogger.INSTANCE instead", e.getMessage());
    }
}
