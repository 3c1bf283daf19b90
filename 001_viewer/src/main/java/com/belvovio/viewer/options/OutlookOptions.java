package com.belvovio.viewer.options;

/**
 * Rendering options for Outlook data files; there are none to set yet beyond the common view options.
 */
public class OutlookOptions {
}
