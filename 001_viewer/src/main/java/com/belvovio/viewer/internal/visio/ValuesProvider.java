package com.belvovio.viewer.internal.visio;

/**
 * Values provider
 */
interface ValuesProvider
{
    /**
     * Returns the values.
     */
    double[] getValues();
}
