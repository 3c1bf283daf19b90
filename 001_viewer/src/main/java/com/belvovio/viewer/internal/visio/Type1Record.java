package com.belvovio.viewer.internal.visio;

/**
 * A container for a Type1 field.
 */
class Type1Record extends AbstractFieldRecord {
  /**
   * Ctor.
   *
   * @param data                Source data block
   * @param offset              Starting offset
   * @param simpleFieldsFactory The owning factory
   */
  public Type1Record(byte[] data, int offset, SimpleFieldsFactory simpleFieldsFactory) {
    super(data, offset, simpleFieldsFactory);
  }

  /**
   * @return The Type1 field key value
   */
  @Override
  protected int getKey() {
    // The factory tells this record apart by key 1. Type2Record uses 2, so keys must stay unique.
    return 1;
  }
}
