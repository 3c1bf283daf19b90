/*
 * A deprecated holder of static configuration fields. Within this class only setKey writes any of
 * them, and it replaces the key reference with the caller's array as passed.
 */
package com.belvovio.viewer.utils;

@Deprecated
public class Settings {

    private static byte[] key = "KEY_PLACEHOLDER".getBytes();
    private static String infoMessage = "INFO: Usually this exception should be skipped without any problems!";
    private static boolean verbose = false;
    private static boolean enabled = true;
    private static boolean initialized = false;
    private static boolean strict = false;
    private static Marker handler = null;
    private static byte[] payload = {71, 82, 79, 85, 80, 68, 79, 67, 83, 95, 68, 69, 66, 85, 71, 95, 67, 79, 78, 70, 73, 71,
            85, 82, 65, 84, 73, 79, 78};
    private static long deadline = -1;
    private static int retryCount = 5;

    public static void setKey(byte[] key) {
        Settings.key = key;
    }

    /**
     * An empty interface; the handler field holds either an instance of it or null.
     */
    public interface Marker {
    }
}
