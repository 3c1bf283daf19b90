package com.belvovio.viewer.internal.imaging.color;

/**
 * A block of source bytes: data[0..index) holds the bytes, a nonzero count marks a block that is
 * not to be read, and label names it.
 */
public class DataBlock2 {
    public byte[] data;
    public int index;
    public int count;
    public String label;

    public DataBlock2 copy() {
        DataBlock2 block = new DataBlock2();
        block.data = data;
        block.index = index;
        block.count = count;
        block.label = label;
        return block;
    }
}
