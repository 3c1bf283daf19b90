package com.belvovio.viewer.internal.visio;

/**
 * A container for a Type2 field.
 */

class Type2Record extends AbstractFieldRecord {
  /**
   * Ctor.
   *
   * @param data           Source data block
   * @param offset         Starting offset
   * @param simpleFieldsFactory The owning factory
   */
  public Type2Record(byte[] data, int offset, SimpleFieldsFactory simpleFieldsFactory) {
    super(data, offset, simpleFieldsFactory);
  }

  /**
   * @return The Type2 field key value
   */
  @Override
  protected int getKey() {
    // Key 2 sets this record apart from Type1Record (key 1). Each record type needs its own key.
    return 2;
  }
}
