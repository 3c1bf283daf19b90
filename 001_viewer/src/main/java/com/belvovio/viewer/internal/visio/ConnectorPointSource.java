package com.belvovio.viewer.internal.visio;

/**
 * Tells whether a node of an XML fragment is of the kind a mapper stands for.
 */
interface ConnectorPointSource {
    MappingResult mapType(ElementNode elementName);
}
