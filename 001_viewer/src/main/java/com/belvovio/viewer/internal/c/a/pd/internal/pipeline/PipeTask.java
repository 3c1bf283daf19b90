package com.belvovio.viewer.internal.c.a.pd.internal.pipeline;

/**
 * A producer that supplies items to a {@link Pipe} when run.
 */
public interface PipeTask<T> extends Runnable {
    Pipe<T> getPipe();

    void setPipe(Pipe<T> pipe);

    /**
     * How many runs of the task may work at the same time.
     */
    int getWorkerCount();

    void onProgress(long done);
}
