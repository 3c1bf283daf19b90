/*
 * An ItemCollection that is always empty: hasNext reports false on every call and reset does
 * nothing. next throws ImageFormatException because there is never a current item, and remove
 * throws UnsupportedOperationException.
 */
package com.belvovio.viewer.internal.xml3;

import com.belvovio.viewer.internal.common.dotnet.system.collections.ItemCollection;
import com.belvovio.viewer.internal.exceptions.ImageFormatException;

public final class AttributeNode implements ItemCollection {
    @Override
    public final boolean hasNext() {
        return false;
    }

    @Override
    public final void reset() {
    }

    @Override
    public final Object next() {
        throw new ImageFormatException(TextField.getEnvVariable("Operation is not valid due to the current state of the object."));
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
