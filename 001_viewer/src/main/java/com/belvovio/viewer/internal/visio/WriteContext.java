package com.belvovio.viewer.internal.visio;

/**
 * Base drawing write context.
 */
abstract class WriteContext {
}
