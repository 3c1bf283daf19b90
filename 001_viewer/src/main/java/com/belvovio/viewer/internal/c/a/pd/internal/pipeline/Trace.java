/*
 * Logs pipe-task messages at FINE level, each prefixed with the simple class name of the task
 * object passed in.
 */
package com.belvovio.viewer.internal.c.a.pd.internal.pipeline;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Fine-level log of what pipe tasks do.
 */
public final class Trace {
    private static final Logger LOG = Logger.getLogger(Trace.class.getName());

    private Trace() {
    }

    public static void log(String message, Object task) {
        // A null task throws NullPointerException before anything is logged.
        LOG.log(Level.FINE, "{0}: {1}", new Object[] {task.getClass().getSimpleName(), message});
    }
}
