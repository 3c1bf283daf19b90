package com.belvovio.viewer.internal.visio;

/**
 * The properties of a spin button control.
 */
class SpinButtonData {
    int minValue;
    int maxValue;
    int position;
    int smallChange = 1;
    byte orientation = -1;
}
