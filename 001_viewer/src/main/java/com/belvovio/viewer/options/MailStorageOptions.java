package com.belvovio.viewer.options;

/**
 * Rendering options for mail storage files (OST, PST…); there are none to set yet beyond the common view options.
 */
public class MailStorageOptions {
}
