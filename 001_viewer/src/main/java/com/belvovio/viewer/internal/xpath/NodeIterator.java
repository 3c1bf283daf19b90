package com.belvovio.viewer.internal.xpath;

import com.belvovio.viewer.internal.core.base.system.xml.navigation.NodeSetIterator;

/**
 * Base of the node iterators that are not expressions (fixed sets, unions, axis walks). A value
 * of this kind is iterated directly; other node sets are wrapped in a LocationPath first.
 */
public abstract class NodeIterator extends NodeSetIterator {
}
