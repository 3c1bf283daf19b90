package com.belvovio.viewer.internal.visio.runtime.system.globalization;

import java.util.Locale;

/**
 * A culture known by its name ("en-US") and its Windows language id (LCID, 1033). The table holds
 * the cultures a drawing names most often; the invariant culture has name "" and id 127.
 */
public final class CultureSettings {
    private static final Object[][] TABLE = {
            {"", 127}, {"ar-SA", 1025}, {"bg-BG", 1026}, {"ca-ES", 1027}, {"zh-TW", 1028}, {"cs-CZ", 1029},
            {"da-DK", 1030}, {"de-DE", 1031}, {"el-GR", 1032}, {"en-US", 1033}, {"fi-FI", 1035},
            {"fr-FR", 1036}, {"he-IL", 1037}, {"hu-HU", 1038}, {"it-IT", 1040}, {"ja-JP", 1041},
            {"ko-KR", 1042}, {"nl-NL", 1043}, {"nb-NO", 1044}, {"pl-PL", 1045}, {"pt-BR", 1046},
            {"ro-RO", 1048}, {"ru-RU", 1049}, {"hr-HR", 1050}, {"sk-SK", 1051}, {"sv-SE", 1053},
            {"th-TH", 1054}, {"tr-TR", 1055}, {"uk-UA", 1058}, {"sl-SI", 1060}, {"et-EE", 1061},
            {"lv-LV", 1062}, {"lt-LT", 1063}, {"vi-VN", 1066}, {"hi-IN", 1081}, {"zh-CN", 2052},
            {"de-CH", 2055}, {"en-GB", 2057}, {"es-MX", 2058}, {"fr-BE", 2060}, {"nl-BE", 2067},
            {"pt-PT", 2070}, {"de-AT", 3079}, {"en-AU", 3081}, {"es-ES", 3082}, {"fr-CA", 3084},
            {"en-CA", 4105}, {"fr-CH", 4108}};

    private static final CultureSettings INVARIANT = new CultureSettings(127);

    private final String name;
    private final int lcid;

    /**
     * @throws IllegalArgumentException for a name not in the table (case is ignored).
     */
    public CultureSettings(String name) {
        for (Object[] row : TABLE) {
            if (((String) row[0]).equalsIgnoreCase(name)) {
                this.name = (String) row[0];
                this.lcid = (Integer) row[1];
                return;
            }
        }
        throw new IllegalArgumentException(name);
    }

    /**
     * @throws IllegalArgumentException for an id not in the table.
     */
    public CultureSettings(int lcid) {
        for (Object[] row : TABLE) {
            if ((Integer) row[1] == lcid) {
                this.name = (String) row[0];
                this.lcid = lcid;
                return;
            }
        }
        throw new IllegalArgumentException(Integer.toString(lcid));
    }

    public static CultureSettings getInvariantCulture() {
        return INVARIANT;
    }

    /**
     * The culture of the machine's default locale, or the invariant culture when the table does
     * not hold it.
     */
    public static CultureSettings getDefault() {
        try {
            return new CultureSettings(Locale.getDefault().toLanguageTag());
        } catch (IllegalArgumentException e) {
            return INVARIANT;
        }
    }

    public String getName() {
        return name;
    }

    public int getLcid() {
        return lcid;
    }
}
