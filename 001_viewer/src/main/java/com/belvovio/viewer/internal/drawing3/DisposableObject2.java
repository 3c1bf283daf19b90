package com.belvovio.viewer.internal.drawing3;

import com.belvovio.viewer.internal.sync.Disposable;

/**
 * Base of objects that release what they hold once, on the first dispose call.
 */
public abstract class DisposableObject2 implements Disposable {
    private boolean disposed;

    @Override
    public final void dispose() {
        if (!disposed) {
            disposed = true;
            releaseManagedResources();
        }
    }

    protected abstract void releaseManagedResources();
}
