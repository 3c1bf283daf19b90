/*
 * Inflates one data block, taken from a SourceProvider, into a caller's byte range, either as raw
 * deflate data or inside a zlib wrapper whose header and trailing Adler-32 are checked. decode
 * copies the source block, wraps its bytes in a stream, creates and initializes an ArcTo inflater
 * over it, then picks the path by the constructor's wrapped flag. The RenderState returned carries
 * enabled as success and index as the count of bytes written; the checksum is reset on each
 * wrapped decode.
 */
package com.belvovio.viewer.internal.zlib.inflate;

import com.belvovio.viewer.internal.core.lib.base.imaging.deflate.Adler32;
import com.belvovio.viewer.internal.errors.ProtocolAlertException;
import com.belvovio.viewer.internal.exceptions.EndOfStreamException2;
import com.belvovio.viewer.internal.exceptions.NotSupportedException2;
import com.belvovio.viewer.internal.imaging.color.DataBlock2;
import com.belvovio.viewer.internal.imaging.color.RenderState;
import com.belvovio.viewer.internal.imaging.color.StreamWrapper;
import com.belvovio.viewer.internal.io.stream2.MemoryStream2;
import com.belvovio.viewer.internal.render.callbacks.SourceProvider;

public class ZlibDecoder2 {

    private final SourceProvider source;
    private final boolean wrapped;
    private StreamWrapper inputStream;
    /**
     * Running Adler-32 value; Adler-32 starts at 1.
     */
    private long checksum;
    /**
     * Scratch bytes reused for the 2-byte header, the dictionary id and the 4-byte trailer.
     */
    private byte[] checksumBytes = new byte[4];
    private ArcTo inflater;
    private boolean hasDictionary;
    private boolean dictionaryAllowed = true;

    public ZlibDecoder2(SourceProvider source, boolean wrapped) {
        this.source = source;
        this.wrapped = wrapped;
    }

    public final RenderState decode(byte[] buffer, int startIndex, int stopIndex) {
        DataBlock2 block = source.getSource().copy();
        // A block with a non-zero count is not decoded; only its label is passed back, with
        // enabled false.
        if (block.count != 0) {
            RenderState inflateResult = new RenderState();
            inflateResult.enabled = false;
            inflateResult.label = block.label;
            return inflateResult;
        }

        // Only the first index bytes of the block's data are read.
        inputStream = new StreamWrapper(new MemoryStream2(block.data, 0, block.index), true);
        try
        {
            inflater = new ArcTo(inputStream);
            inflater.initialize();

            return wrapped
                ? decodeWrapped(buffer, startIndex, stopIndex)
                : decodeRaw(buffer, startIndex, stopIndex);
        }
        finally
        {
            // Runs even when header or checksum errors propagate, so the stream is closed on every
            // exit.
            if (inputStream != null)
                inputStream.close();
        }
    }

    private RenderState decodeWrapped(byte[] buffer, int startIndex, int stopIndex) {
        checksum = 1;

        if (inputStream.readInto(checksumBytes, 0, 2) != 2) {
            throw new EndOfStreamException2("Can't read the header bytes.");
        }

        // CM is the low nibble of CMF; CINFO, the high nibble, is the base-2 log of the window
        // size minus 8.
        byte cm = (byte) (checksumBytes[0] & 0x0F);
        byte cinfo = (byte) ((checksumBytes[0] & 0xF0) >> 4);

        byte fdict = (byte) ((checksumBytes[1] & 0x20) >> 5);

        // CMF and FLG taken as one unsigned 16-bit value must be a multiple of 31
        if (((checksumBytes[0] & 0xFF) * 256 + (checksumBytes[1] & 0xFF)) % 31 != 0) {
            // For the common header 0x78 0x9C the value is 120*256+156 = 30876 = 31*996, so it
            // passes.
            throw new ProtocolAlertException("Check bits for CMF and FLG error");
        }

        hasDictionary = (fdict & 0xFF) > 0;

        if (hasDictionary && !dictionaryAllowed) {
            throw new NotSupportedException2("Preset dictionary not supported.");
        }

        // The 4-byte dictionary id follows the header; it is not deflate data.
        if (hasDictionary) {
            // The id is read over the scratch bytes and not used further.
            inputStream.readInto(checksumBytes, 0, 4);
        }

        RenderState result = new RenderState();
        switch (cm & 0xFF)
        {
            case 8: {
                // CINFO 7 means a 32 KB window, the largest zlib allows.
                if ((cinfo & 0xFF) <= 7)
                {
                    // The return value is the number of bytes written from startIndex.
                    int index = inflater.inflate(buffer, startIndex, stopIndex - startIndex);
                    if (inflater.isFinished())
                    {
                        // The checksum covers only the index bytes just written, so the whole
                        // stream must inflate in this one call for the trailer to match.
                        checksum = Adler32.update(checksum, buffer, startIndex, index);
                        result.index = index;

                        if (inputStream.readInto(checksumBytes, 0, 4) != 4)
                        {
                            throw new EndOfStreamException2("Can't read the Adler-32 checksum bytes.");
                        }

                        // the stored checksum is big-endian
                        boolean isSameChecksum = ((checksum & 0xFF) == (checksumBytes[3] & 0xFF))
                                && (((checksum >> 8) & 0xFF) == (checksumBytes[2] & 0xFF))
                                && (((checksum >> 16) & 0xFF) == (checksumBytes[1] & 0xFF))
                                && (((checksum >> 24) & 0xFF) == (checksumBytes[0] & 0xFF));

                        if (isSameChecksum)
                        {
                            result.enabled = true;
                        }
                        else
                        {
                            throw new ProtocolAlertException("Incorrect checksum.");
                        }
                    }
                    else
                    {
                        // If the inflater has not finished, the trailer is not read and index is
                        // left unset.
                        result.enabled = false;
                    }

                } else
                {
                    throw new ProtocolAlertException("Window size value must be less than or equal to 7.");
                }
                break;
            }
            case 15:
            {
                throw new NotSupportedException2("CM (Compression method) = 15 is reserved.");
            }
            default:
                throw new ProtocolAlertException("Unknown compression method.");

        }

        return result;
    }

    /**
     * Raw data has no header or trailer, so nothing is verified and enabled is set to true whether
     * or not the inflater finished.
     */
    private RenderState decodeRaw(byte[] buffer, int startIndex, int stopIndex) {
        RenderState result = new RenderState();
        result.index = inflater.inflate(buffer, startIndex, stopIndex - startIndex);
        result.enabled = true;

        return result;
    }
}
