package com.belvovio.viewer.options;

/**
 * Limits applied when loading archives; there are none to set yet.
 */
public class ArchiveSecurityOptions {
}
