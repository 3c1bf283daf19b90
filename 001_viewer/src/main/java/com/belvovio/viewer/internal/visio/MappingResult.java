package com.belvovio.viewer.internal.visio;

/**
 * The answer of a ConnectorPointSource: whether the node matched.
 */
class MappingResult {
    boolean matched;
}
