package com.belvovio.viewer.internal.thirdparty.imaging.ps.errors.psd;

/**
 * A PSD resource cannot be bound, read or written.
 */
public class ResourceException extends RuntimeException {
  public ResourceException(String message) {
    super(message);
  }

  public ResourceException(String message, Throwable cause) {
    super(message, cause);
  }
}
