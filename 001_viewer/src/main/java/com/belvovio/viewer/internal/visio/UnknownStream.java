package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.MessageFormatter;

/// <summary>
/// Handling unknown or not supported stream.
/// </summary>
class UnknownStream extends ShapeNode {
    /// <summary>
    /// Target constructor. Instantiates target.
    /// </summary>
    /// <param name="header">Stream header.</param>
    /// <param name="data">Compressed data of the stream.</param>
    UnknownStream(RecordHeader header, byte[] data) throws Exception {
        super(header,data);
    }

    /// <summary>
    /// Returns string representation of unknown stream.
    /// </summary>
    /// <returns>State of unknown stream.</returns>
    @Override
    public String toString() {
        // Reports the header's format and type, so an unsupported stream can be identified by its
        // header values.
        return MessageFormatter.format("Unknown stream: format={0}, type={1}.",
                new Object[]{getHeader().getFlags(), getHeader().getType()});
    }
}
