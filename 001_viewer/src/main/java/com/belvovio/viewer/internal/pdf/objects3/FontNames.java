package com.belvovio.viewer.internal.pdf.objects3;

import java.awt.GraphicsEnvironment;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * The font families installed on this machine, looked up by name regardless of case.
 */
public final class FontNames {
    private static Map<String, String> families;

    private FontNames() {
    }

    /**
     * True when a family of this name is installed.
     */
    public static boolean isKnownFont(String name) {
        return findFamily(name) != null;
    }

    /**
     * The installed family's own spelling of the name, or null.
     */
    static synchronized String findFamily(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        if (families == null) {
            families = new TreeMap<>();
            for (String family : GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames(Locale.ROOT)) {
                families.put(family.toLowerCase(Locale.ROOT), family);
            }
        }
        return families.get(name.toLowerCase(Locale.ROOT));
    }
}
