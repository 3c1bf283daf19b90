package com.belvovio.viewer.internal.common.dotnet.system.collections;

import java.util.Iterator;

/**
 * An enumerator that can be moved back before its first item.
 */
public interface ItemCollection extends Iterator<Object> {
    void reset();
}
