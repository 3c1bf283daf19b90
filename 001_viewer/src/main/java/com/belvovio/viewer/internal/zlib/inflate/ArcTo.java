package com.belvovio.viewer.internal.zlib.inflate;

import com.belvovio.viewer.internal.errors.ProtocolAlertException;
import com.belvovio.viewer.internal.imaging.color.StreamWrapper;

import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Inflates raw deflate data read from a stream, handing the work to java.util.zip.Inflater. Input
 * that follows the end of the deflate data is given back to the stream, so a trailer can be read
 * after it.
 */
class ArcTo {
    private final StreamWrapper input;
    private final byte[] chunk = new byte[4096];
    private Inflater inflater;
    private boolean finished;

    ArcTo(StreamWrapper input) {
        this.input = input;
    }

    void initialize() {
        inflater = new Inflater(true);
    }

    /**
     * Inflates into buffer[offset..offset+count) and returns the number of bytes written.
     */
    int inflate(byte[] buffer, int offset, int count) {
        int total = 0;
        try {
            while (total < count && !finished && !inflater.finished()) {
                if (inflater.needsInput()) {
                    int n = input.readInto(chunk, 0, chunk.length);
                    if (n <= 0) {
                        inflater.end();
                        break;
                    }
                    inflater.setInput(chunk, 0, n);
                }
                int n = inflater.inflate(buffer, offset + total, count - total);
                if (n == 0 && !inflater.needsInput() && !inflater.finished()) {
                    break;
                }
                total += n;
            }
        } catch (DataFormatException e) {
            inflater.end();
            throw new ProtocolAlertException(e.getMessage());
        }
        if (inflater.finished() && !finished) {
            finished = true;
            input.unread(inflater.getRemaining());
            inflater.end();
        }
        return total;
    }

    boolean isFinished() {
        return finished;
    }
}
