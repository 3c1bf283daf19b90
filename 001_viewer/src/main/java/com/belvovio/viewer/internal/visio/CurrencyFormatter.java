package com.belvovio.viewer.internal.visio;

/**
 * State the readers of one binary drawing share.
 */
class CurrencyFormatter {
}
