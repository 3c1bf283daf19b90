package com.belvovio.viewer.internal.visio;

/**
 * Implements the _UCON_C1 function.
 */
class Ucon1Function extends NamedFunction {
  /**
   * Ctor.
   */
  public Ucon1Function() {
    // The name keeps its leading underscore, exactly as the function is named.
    super(5, "_UCON_C1");
  }
}
