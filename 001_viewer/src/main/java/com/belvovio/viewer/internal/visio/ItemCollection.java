package com.belvovio.viewer.internal.visio;

/**
 * The records read from a chunk.
 */
class ItemCollection extends Collection {
}
