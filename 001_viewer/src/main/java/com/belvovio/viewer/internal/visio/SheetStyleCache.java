package com.belvovio.viewer.internal.visio;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * A static cache shared by every caller in the process, keyed by theme index. An entry is reused
 * only by the theme collection that built it.
 */
class SheetStyleCache {
    private static HashMap cache = new HashMap();
    private VariationStyleSchemeList style;
    private int index;
    private WeakReference<ThemeCollection> owner;

    private SheetStyleCache(ThemeModel theme) {
        style = theme.getVariationStyleSchemes();
        index = theme.getThemeIndex();
    }

    public static SheetStyleCache forIndex(int index, ThemeCollection themes) {
        // Lookup and insert share one lock, so concurrent callers create only one entry per index.
        synchronized (cache) {
            SheetStyleCache entry = (SheetStyleCache) cache.get(index);
            if (entry == null || entry.owner.get() != themes) {
                ThemeModel themeModel = themes.findTheme(index);

                // An unknown index falls back to theme 0 but is still cached under the requested
                // index.
                if (themeModel == null)
                    themeModel = themes.getTheme(0);

                entry = new SheetStyleCache(themeModel);
                entry.owner = new WeakReference<ThemeCollection>(themes);
                cache.put(index, entry);
            }

            return entry;
        }
    }

    public VariationStyleSchemeList getStyle() {
        return style;
    }

    public int getIndex() {
        return index;
    }
}
