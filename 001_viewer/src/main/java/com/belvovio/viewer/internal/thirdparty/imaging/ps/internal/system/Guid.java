package com.belvovio.viewer.internal.thirdparty.imaging.ps.internal.system;

import java.util.UUID;

/**
 * A GUID; the default is all zeros. Written in the 36-character 8-4-4-4-12 form.
 */
public final class Guid {
  private final UUID value;

  public Guid() {
    this(new UUID(0, 0));
  }

  public Guid(String text) {
    this(UUID.fromString(text));
  }

  private Guid(UUID value) {
    this.value = value;
  }

  public Guid copy() {
    return new Guid(value);
  }

  public static UUID toUuid(Guid guid) {
    return guid.value;
  }

  @Override
  public String toString() {
    return value.toString();
  }
}
