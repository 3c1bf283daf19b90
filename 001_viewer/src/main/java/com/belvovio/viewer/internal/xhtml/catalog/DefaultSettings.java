package com.belvovio.viewer.internal.xhtml.catalog;

import com.belvovio.viewer.internal.html.ExportOptions;

/**
 * Default settings for HTML export.
 */
public class DefaultSettings extends ExportOptions {
    /**
     * Initializes a new instance of the {@link DefaultSettings} class.
     */
    public DefaultSettings() {
        // All defaults come from ExportOptions constructed with 1. This class adds nothing else.
        super(1);
    }
}
