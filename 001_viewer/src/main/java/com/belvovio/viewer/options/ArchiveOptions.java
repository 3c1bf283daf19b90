package com.belvovio.viewer.options;

/**
 * Rendering options for archive files (ZIP, RAR…); there are none to set yet beyond the common view options.
 */
public class ArchiveOptions {
}
