/*
 * Wraps a stream so callers can write whole byte arrays at its current position and read that
 * position back.
 */
package com.belvovio.viewer.internal.thirdparty.imaging.ps;

import com.belvovio.viewer.internal.io.stream2.Stream2;

/**
 * Writes to a stream at its current position.
 */
public class StreamContainer {
  private final Stream2 stream;

  public StreamContainer(Stream2 stream) {
    this.stream = stream;
  }

  public long getPosition() {
    return stream.getPosition();
  }

  public void write(byte[] bytes) {
    // Always writes the entire array, starting at index 0.
    stream.write(bytes, 0, bytes.length);
  }
}
