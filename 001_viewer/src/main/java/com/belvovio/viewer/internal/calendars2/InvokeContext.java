package com.belvovio.viewer.internal.calendars2;

import java.util.Locale;

/**
 * A culture given by its name (such as "en-us"), used for number formatting.
 */
public class InvokeContext {
    private final Locale locale;

    public InvokeContext(String name) {
        this.locale = Locale.forLanguageTag(name);
    }

    public Locale getLocale() {
        return locale;
    }
}
