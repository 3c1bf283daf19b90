package com.belvovio.viewer.internal.visio;

import java.util.Arrays;
import java.util.HashMap;

/**
 * A static cache shared by every caller in the process, keyed by theme collection and theme index.
 */
class SheetStyleCache {
    private static HashMap cache = new HashMap();
    private VariationStyleSchemeList style;
    private int index;

    private SheetStyleCache(ThemeModel theme) {
        style = theme.getVariationStyleSchemes();
        index = theme.getThemeIndex();
    }

    public static SheetStyleCache forIndex(int index, ThemeCollection themes) {
        // Lookup and insert share one lock, so concurrent callers create only one entry per key.
        Object key = Arrays.asList(themes, index);
        synchronized (cache) {
            if (!cache.containsKey(key)) {
                ThemeModel themeModel = themes.findTheme(index);

                // An unknown index falls back to theme 0 but is still cached under the requested
                // index.
                if (themeModel == null)
                    themeModel = themes.getTheme(0);

                cache.put(key, new SheetStyleCache(themeModel));
            }

            return (SheetStyleCache) cache.get(key);
        }
    }

    public VariationStyleSchemeList getStyle() {
        return style;
    }

    public int getIndex() {
        return index;
    }
}
