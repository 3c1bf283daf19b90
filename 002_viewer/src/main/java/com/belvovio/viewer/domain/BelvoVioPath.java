/*
 * Base type holding one path string that subclass constructors assign and getPath returns.
 */
package com.belvovio.viewer.domain;

public abstract class BelvoVioPath {

  protected String path;

  public String getPath() {
    return path;
  }
}
