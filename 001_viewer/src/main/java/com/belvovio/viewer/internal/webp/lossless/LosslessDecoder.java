/*
 * Decodes a lossless, entropy-coded pixel stream into frames of 4 bytes per pixel, and can also
 * fill plane 3 of a caller's frame from raw or lossless-coded bytes. decodeInto reads the image
 * size and up to four transform records. Each transform's own small image is decoded into one of
 * five LosslessDecoderState slots. The main image is then decoded into slot 0 through
 * readHuffmanCodes, and the transforms are undone in reverse order. Every step pulls bits from one
 * shared BitReader, so the read methods must run in exactly the order the stream lays them out.
 * transformWidth, set by the color-indexing step, changes the row length used by later reads and
 * inverse passes.
 */
package com.belvovio.viewer.internal.webp.lossless;

import com.belvovio.viewer.internal.components.external.imaging.exceptions.DisposableIterator;
import com.belvovio.viewer.internal.c.a.i.internal.bitio.BitReader;
import com.belvovio.viewer.internal.c.a.i.internal.bitio.ByteConverter2;
import com.belvovio.viewer.internal.c.a.i.internal.bitio.WebpImageInfo;
import com.belvovio.viewer.internal.c.a.i.internal.buffer.ByteBuffer2;
import com.belvovio.viewer.internal.c.a.i.internal.buffer.ByteBufferView;
import com.belvovio.viewer.internal.core.api.imaging.internal.huffman.HuffmanTable;
import com.belvovio.viewer.internal.c.a.i.internal.resampling.BufferUtils;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.MathHelper;
import com.belvovio.viewer.internal.components.external.imaging.internal.frames2.CellType;
import com.belvovio.viewer.internal.c.a.i.internal.frames2.FrameDecoder;
import com.belvovio.viewer.internal.io.stream2.MemoryStream2;
import com.belvovio.viewer.internal.io.stream2.Stream2;
import com.belvovio.viewer.internal.memory2.MemoryManager;

public class LosslessDecoder {
    /**
     * Five decode slots: 0 holds the main image, 1 the meta image that picks prefix-table groups,
     * 2 the predictor tile data, 3 the cross-color tile data and 4 the palette. Each slot's index
     * is also passed to setHistogramBits.
     */
    private final LosslessDecoderState[] channels = new LosslessDecoderState[5];
    /**
     * Supplies the buffers for each slot's FrameDecoder. It must be assigned before initialize
     * runs, which is why both constructors set it first.
     */
    private final MemoryManager bufferFactory;
    /**
     * Number of prefix-table groups slot 0 uses. readHuffmanMetaImage sets it to the largest group
     * index in the meta image plus one, and readHuffmanCodes then uses it as slot 0's group count.
     */
    private int huffmanGroupCount;
    /**
     * Image size in pixels, set by decodeInto from 14-bit stream fields (1 to 16384) or from the
     * header frame size.
     */
    private int imageHeight;
    private int imageWidth;
    private BitReader bitReader;
    private WebpImageInfo header;
    /**
     * Packed row length in pixels after a color-indexing transform that puts more than one pixel
     * in a byte, zero otherwise. Only readColorIndexingTransform assigns it; codedWidth,
     * readHuffmanCodes and applyPredictorTransform then use it in place of imageWidth.
     */
    private int transformWidth;
    /**
     * Up to four transform records read by decodeInto. getAlpha holds the 2-bit type; for types 0
     * and 1, getRed holds the tile bits, and getGreen and getBlue hold the tile grid width and
     * height.
     */
    private ColorComponents[] transforms;

    /**
     * Wraps the stream in a new BitReader, which every later read goes through.
     */
    public LosslessDecoder(final Stream2 stream, final WebpImageInfo info, final MemoryManager bufferFactory) {
        this.bufferFactory = bufferFactory;
        this.initialize(new BitReader(stream), info);
    }

    /**
     * Uses the caller's reader as it stands, so decoding continues from the reader's current bit
     * position.
     */
    public LosslessDecoder(final BitReader reader, final WebpImageInfo info, final MemoryManager bufferFactory) {
        this.bufferFactory = bufferFactory;
        this.initialize(reader, info);
    }

    /**
     * Multiplies two signed bytes as ints, shifts the product right by 5 (a floor division by 32),
     * then truncates to a byte. 32 times -64 is -2048, giving -64; 100 times 100 is 10000, giving
     * 312, which wraps to 56.
     */
    public static byte scaleByte(final byte a, final byte b) {
        return (byte) (a * b >> 5);
    }

    /**
     * Decodes into slot 0's own frame, the one created in initialize, because no caller frame is
     * passed.
     */
    public final void decode() {
        this.decodeInto(null);
    }

    public final void decodeInto(final FrameDecoder image) {
        final WebpImageInfo header = this.header;
        final BitReader bitReader = this.bitReader;
        // Without the alpha flag, or with the reserved flag, each dimension is a 14-bit value plus
        // one, so 99 gives 100. The 1-bit and 3-bit fields after it are read only to skip them.
        // Otherwise the header's frame size is used and nothing is read.
        if (!header.isAlpha() || header.isReserved()) {
            this.imageWidth = bitReader.readBits(14) + 1;
            this.imageHeight = bitReader.readBits(14) + 1;
            bitReader.readBit();
            bitReader.readBits(3);
        }
        else {
            this.imageWidth = header.getFrameX();
            this.imageHeight = header.getFrameY();
        }
        // A fresh array on each call, so records from an earlier decode are dropped.
        this.transforms = new ColorComponents[4];
        int transformCount = 0;
        // Each set bit announces one more transform, and a fifth one throws. Types 0, 1 and 3 read
        // their tile or palette image right away, so those images are consumed before the main
        // image; type 2 carries no data.
        while (this.bitReader.readBit()) {
            if (transformCount >= this.transforms.length) {
                throw new DisposableIterator("Error decoding lossless image: incorrect number of transforms");
            }
            this.transforms[transformCount] = new ColorComponents();
            this.transforms[transformCount].setAlpha(this.bitReader.readBits(2));
            switch (this.transforms[transformCount].getAlpha()) {
                case 0: {
                    this.readPredictorTransform(this.transforms[transformCount]);
                    break;
                }
                case 1: {
                    this.readCrossColorTransform(this.transforms[transformCount]);
                    break;
                }
                case 3: {
                    this.readColorIndexingTransform();
                    break;
                }
            }
            ++transformCount;
        }
        final LosslessDecoderState mainState = this.channels[0];
        // A caller frame replaces slot 0's frame, so the main image is decoded straight into it.
        if (image != null) {
            mainState.setHuffmanGroups(image);
        }
        mainState.configureGroup(this.imageWidth, this.imageHeight);
        // readHuffmanCodes reconfigures slot 0 only when getWidth returns zero, so setting width 1
        // keeps the group configured just above.
        if (this.header.isAlpha()) {
            this.channels[0].setWidth(1);
        }
        // Decodes the main pixels into slot 0. Its row length is transformWidth when color
        // indexing packed the pixels.
        this.readHuffmanCodes(0, this.imageWidth, this.imageHeight);
        // Inverse transforms run from the last record to the first, so each one sees the data as
        // the transform after it left it.
        for (int i = transformCount - 1; i >= 0; --i) {
            switch (this.transforms[i].getAlpha()) {
                case 0: {
                    this.applyPredictorTransform();
                    break;
                }
                case 1: {
                    this.applyCrossColor();
                    break;
                }
                case 2: {
                    this.applySubtractGreen();
                    break;
                }
                case 3: {
                    this.applyColorTransform();
                    break;
                }
            }
        }
    }

    /**
     * Reads an 8-bit signature first; if it is not 47, null is returned with those 8 bits already
     * consumed. Otherwise the image is decoded, and slot 0's frame is returned; this is buffer
     * itself when buffer was non-null.
     */
    public final FrameDecoder decodeWithBuffer(final FrameDecoder buffer) {
        if (!this.checkSignature()) {
            return null;
        }
        this.decodeInto(buffer);
        return this.channels[0].getHuffmanGroups();
    }

    /**
     * Same as decodeWithBuffer with no caller frame, so the returned frame is slot 0's own one
     * from initialize or a previous decode.
     */
    public final FrameDecoder decodeAll() {
        if (!this.checkSignature()) {
            return null;
        }
        this.decodeInto(null);
        return this.channels[0].getHuffmanGroups();
    }

    /**
     * Fills plane 3 of bitmap with one byte per pixel, chosen by the header's partition flags,
     * then runs applyFiltering when the bit-depth flags are nonzero. Flag 0 copies raw bytes, flag
     * 1 decodes a full lossless image and keeps byte 2 of each of its pixels, and any other flag
     * copies nothing. The return value is always 0.
     */
    public final int fillPixels(final FrameDecoder bitmap) {
        switch (this.header.getPartitionFlags()) {
            case 0: {
                final ByteBuffer2[] pixels = bitmap.releaseResources();
                final int[] strides = bitmap.getPlaneStrides();
                final int rows = bitmap.getHeight();
                final int rowBytes = bitmap.getWidth();
                for (int row = 0; row < rows; ++row) {
                    // Each row reads exactly width bytes from the stream and lands at row times
                    // plane 3's stride, so bytes between rows are left untouched.
                    final byte[] rowData = this.bitReader.readBytes(rowBytes);
                    long offset = (long) row * strides[3];
                    ByteBufferView.copyFromArray(rowData, 0L, pixels[3], offset, rowData.length);
                }
                break;
            }
            case 1: {
                // decode writes into slot 0's own frame, not into bitmap, and takes its size from
                // the header or the stream as decodeInto decides.
                this.decode();
                final FrameDecoder decoded = this.channels[0].getHuffmanGroups();
                int rows = bitmap.getHeight();
                final int[] strides2 = bitmap.getPlaneStrides();
                final ByteBuffer2 source = decoded.releaseResources()[0];
                final int columns = bitmap.getWidth();

                for (int idx = 0; idx < rows; ++idx) {
                    int sourceoffset = decoded.computeOffset(0, idx);
                    int targetoffset = idx * strides2[3];

                    // Source pixels are 4 bytes wide and target pixels 1 byte, so the source steps
                    // by 4 and the target by 1. Byte 2 is the byte the first prefix table produced
                    // for each pixel.
                    for (int col = 0; col < columns; ++col) {
                        bitmap.releaseResources()[3].setByte(targetoffset, (source.getByte(sourceoffset + 2)));
                        ++targetoffset;
                        sourceoffset += 4;
                    }
                }
                break;
            }
        }
        if (this.header.getBitDepthFlags() != 0) {
            this.applyFiltering(bitmap);
        }
        return 0;
    }

    /**
     * Undoes a delta filter on plane 3 in place, in raster order, so each neighbour is already
     * restored when it is added. The first row becomes a running sum and the first column of later
     * rows adds the byte above. Inner pixels follow the mode in the bit-depth flags; for values
     * other than 1 to 3, only the first row and column change. Every addition wraps modulo 256.
     */
    public final void applyFiltering(final FrameDecoder bitmap) {
        // Apply horizontal filtering
        int currentOffset = 1;
        // Row 0 is addressed from index 0. Each sum uses the already-updated left byte, so bytes
        // 10, 5, 3 become 10, 15, 18.
        for (int i = 1; i < bitmap.getWidth(); i++, currentOffset++) {
            bitmap.releaseResources()[3].setByte(i, (byte) ((bitmap.releaseResources()[3].getByte(i) & 0xFF) + (bitmap.releaseResources()[3].getByte(i - 1) & 0xFF)));
        }

        // Apply vertical filtering
        int verticalOffset = bitmap.getPlaneStrides()[3];
        // Byte 0 of each later row adds byte 0 of the row above, one stride back.
        for (int row = 1; row < bitmap.getHeight(); row++, verticalOffset += bitmap.getPlaneStrides()[3]) {
            bitmap.releaseResources()[3].setByte(verticalOffset, (byte) ((bitmap.releaseResources()[3].getByte(verticalOffset) & 0xFF) + (bitmap.releaseResources()[3].getByte(verticalOffset - bitmap.getPlaneStrides()[3]) & 0xFF)));
        }

        // Apply specific filtering based on bit depth flags
        switch (this.header.getBitDepthFlags()) {
            // Each inner byte adds its restored left neighbour.
            case 1: // Left filtering
                for (int row = 1; row < bitmap.getHeight(); row++) {
                    int offset = row * bitmap.getPlaneStrides()[3] + 1;
                    for (int col = 1; col < bitmap.getWidth(); col++, offset++) {
                        bitmap.releaseResources()[3].setByte(offset, (byte) ((bitmap.releaseResources()[3].getByte(offset) & 0xFF) + (bitmap.releaseResources()[3].getByte(offset - 1) & 0xFF)));
                    }
                }
                break;

            // Each inner byte adds the restored byte one stride above.
            case 2: // Top filtering
                for (int row = 1; row < bitmap.getHeight(); row++) {
                    int offset = row * bitmap.getPlaneStrides()[3] + 1;
                    for (int col = 1; col < bitmap.getWidth(); col++, offset++) {
                        bitmap.releaseResources()[3].setByte(offset, (byte) ((bitmap.releaseResources()[3].getByte(offset) & 0xFF) + (bitmap.releaseResources()[3].getByte(offset - bitmap.getPlaneStrides()[3]) & 0xFF)));
                    }
                }
                break;

            // The predictor is left plus top minus top-left, passed through saturateToByte. Left
            // 100, top 120 and top-left 90 give 130, which is added to the stored byte.
            case 3: // Gradient filtering
                for (int row = 1; row < bitmap.getHeight(); row++) {
                    int offset = row * bitmap.getPlaneStrides()[3] + 1;
                    for (int col = 1; col < bitmap.getWidth(); col++, offset++) {
                        bitmap.releaseResources()[3].setByte(offset, (byte) ((bitmap.releaseResources()[3].getByte(offset) & 0xFF) + (ByteConverter2.saturateToByte((bitmap.releaseResources()[3].getByte(offset - 1) & 0xFF) + (bitmap.releaseResources()[3].getByte(offset - bitmap.getPlaneStrides()[3]) & 0xFF) - (bitmap.releaseResources()[3].getByte(offset - bitmap.getPlaneStrides()[3] - 1) & 0xFF)) & 0xFF)));
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Undoes color indexing on slot 0. When slot 4 has tile bits, it first unpacks several small
     * indexes per byte; then it replaces each pixel with the 4-byte palette entry chosen by the
     * pixel's byte 2. Each pass has a byte-array path, used when extractByteArray returns an
     * array, and a ByteBuffer2 path otherwise.
     */
    private void applyColorTransform() {
        LosslessDecoderState colorState = this.channels[0];
        LosslessDecoderState transformState = this.channels[4];
        ByteBuffer2 colorBuffer = colorState.getHuffmanGroups().releaseResources()[0];
        ByteBuffer2 transformBuffer = transformState.getHuffmanGroups().releaseResources()[0];
        ByteBuffer2[] colorHolder = {colorBuffer};
        byte[] colorData = BufferUtils.extractByteArray(colorHolder);
        ByteBuffer2 colorPlaneRef = colorHolder[0];
        ByteBuffer2[] transformHolder = {transformBuffer};
        byte[] transformData = BufferUtils.extractByteArray(transformHolder);
        ByteBuffer2 transformPlaneRef = transformHolder[0];
        int height = colorState.getHuffmanGroups().getHeight();
        int width = colorState.getHuffmanGroups().getWidth();
        if (transformState.getTileBits() > 0) {
            // Tile bits 1, 2 and 3 pack 2, 4 and 8 indexes into byte 2 of each packed pixel, each
            // index being 8 >> tileBits bits wide. Tile bits 2 gives four 2-bit indexes.
            int bitsRemaining = 8 >> transformState.getTileBits();
            int transformWidth = colorState.getHuffmanGroups().getPlaneStrides()[0];
            // Each packed row is copied out before unpacking. The unpacked writes go to the same
            // row at col*4+2, which reaches packed bytes further along the row before they have
            // been read.
            byte[] tempBuffer = new byte[transformWidth];
            MemoryStream2 tempStream = new MemoryStream2(tempBuffer);
            try {
                if (colorData != null) {
                    for (int row = 0; row < height; ++row) {
                        int offset = colorState.getHuffmanGroups().computeOffset(0, row);
                        System.arraycopy(colorData, offset, tempBuffer, 0, transformWidth);
                        tempStream.seek(0L, 0);
                        BitReader transformReader = new BitReader(tempStream);
                        // Skipping 16 bits puts the reader on byte 2 of the first packed pixel.
                        // After 1 << tileBits reads that byte is used up, and skipping 24 bits
                        // passes bytes 3, 0 and 1 to reach byte 2 of the next packed pixel.
                        transformReader.readBitList(16);
                        int bitIndex = 0;
                        for (int col = 0; col < width; ++col) {
                            int pixelOffset = colorState.getHuffmanGroups().computeOffset(col, row) + 2;
                            colorData[pixelOffset] = (byte) transformReader.readBits(bitsRemaining);
                            if (++bitIndex == (1 << transformState.getTileBits())) {
                                transformReader.readBitList(24);
                                bitIndex = 0;
                            }
                        }
                    }
                } else {
                    for (int row = 0; row < height; ++row) {
                        int offset = colorState.getHuffmanGroups().computeOffset(0, row);
                        ByteBufferView.copyToArray(colorPlaneRef, offset, tempBuffer, 0L, transformWidth);
                        tempStream.seek(0L, 0);
                        BitReader transformReader = new BitReader(tempStream);
                        transformReader.readBitList(16);
                        int bitIndex = 0;
                        for (int col = 0; col < width; ++col) {
                            int pixelOffset = colorState.getHuffmanGroups().computeOffset(col, row) + 2;
                            colorPlaneRef.setByte(pixelOffset, (byte) transformReader.readBits(bitsRemaining));
                            if (++bitIndex == (1 << transformState.getTileBits())) {
                                transformReader.readBitList(24);
                                bitIndex = 0;
                            }
                        }
                    }
                }
            } finally {
                tempStream.dispose();
            }
        }

        // Above 300 pixels, the palette's first row is copied into a zeroed 1024-byte table of 256
        // entries of 4 bytes, so an index past the palette's width yields an all-zero pixel.
        // Smaller images look each entry up in slot 4's frame through computeOffset.
        if (height * width > 300) {
            byte[] row = new byte[1024];
            int transformRowLength = transformState.getHuffmanGroups().getWidth() * 4;
            if (transformData != null) {
                System.arraycopy(transformData, 0, row, 0, transformRowLength);
            } else {
                ByteBufferView.copyToArray(transformPlaneRef, 0L, row, 0L, transformRowLength);
            }
            if (colorData != null) {
                for (int r = 0; r < height; ++r) {
                    for (int col = 0; col < width; ++col) {
                        int pixelOffset = colorState.getHuffmanGroups().computeOffset(col, r);
                        int index = (255 & colorPlaneRef.getByte(pixelOffset + 2));
                        ByteConverter2.copy4Bytes(colorData, row, pixelOffset, index * 4);
                    }
                }
            } else {
                for (int r = 0; r < height; ++r) {
                    for (int col = 0; col < width; ++col) {
                        int pixelOffset = colorState.getHuffmanGroups().computeOffset(col, r);
                        int index = (int) (255L & colorPlaneRef.getByte(pixelOffset + 2));
                        ByteBufferView.copyFromArray(row, index * 4L, colorPlaneRef, pixelOffset, 4L);
                    }
                }
            }
        } else if (colorData != null && transformData != null) {
            for (int r = 0; r < height; ++r) {
                for (int col = 0; col < width; ++col) {
                    int pixelOffset = colorState.getHuffmanGroups().computeOffset(col, r);
                    // The index is used as a column of row 0 in slot 4's frame to find the entry's
                    // byte offset.
                    int index = transformState.getHuffmanGroups().computeOffset(colorData[pixelOffset + 2] & 255, 0);
                    ByteConverter2.copy4Bytes(colorData, transformData, pixelOffset, index);
                }
            }
        } else {
            for (int r = 0; r < height; ++r) {
                for (int col = 0; col < width; ++col) {
                    int pixelOffset = colorState.getHuffmanGroups().computeOffset(col, r);
                    int index = transformState.getHuffmanGroups().computeOffset((255 & colorPlaneRef.getByte(pixelOffset + 2)), 0);
                    ByteBufferView.copyBytes(transformPlaneRef, index, colorPlaneRef, pixelOffset, 4L);
                }
            }
        }
    }


    /**
     * Undoes the cross-color transform on slot 0. Each pixel finds its tile in slot 3 by shifting
     * its coordinates by the tile bits, and adds scaled products of its own bytes to its bytes 1
     * and 3.
     */
    private void applyCrossColor() {
        LosslessDecoderState colorState = this.channels[0];
        LosslessDecoderState transformState = this.channels[3];
        byte[] red = new byte[4];
        byte[] green = new byte[4];
        ByteBuffer2 colorBuffer = colorState.getHuffmanGroups().releaseResources()[0];
        ByteBuffer2 transformBuffer = transformState.getHuffmanGroups().releaseResources()[0];
        byte[] colorData;
        colorData = BufferUtils.extractByteArray(new ByteBuffer2[]{colorBuffer});
        byte[] transformData;
        transformData = BufferUtils.extractByteArray(new ByteBuffer2[]{transformBuffer});
        int height = colorState.getHuffmanGroups().getHeight();
        int width = colorState.getHuffmanGroups().getWidth();
        if (colorData != null && transformData != null) {
            for (int row = 0; row < height; ++row) {
                for (int col = 0; col < width; ++col) {
                    // With tile bits 3, columns 0 to 7 share tile column 0.
                    int x = col >> transformState.getTileBits();
                    int y = row >> transformState.getTileBits();
                    LosslessDecoder.readPixelFromBuffer(transformState.getHuffmanGroups(), transformData, x, y, green);
                    LosslessDecoder.readPixelFromBuffer(colorState.getHuffmanGroups(), colorData, col, row, red);
                    // Byte 1 gains scaleByte(tile byte 3, pixel byte 2). Byte 3 then gains
                    // scaleByte(tile byte 2, pixel byte 2) plus scaleByte(tile byte 1, pixel byte
                    // 1), and that last product uses the byte 1 just updated, so the order must
                    // stay. Tile byte 3 of 32 with pixel byte 2 of 64 adds 64 to byte 1.
                    red[1] = (byte) ((red[1] & 255) + (LosslessDecoder.scaleByte(green[3], red[2]) & 255));
                    red[3] = (byte) ((red[3] & 255) + ((byte) (LosslessDecoder.scaleByte(green[2], red[2]) + LosslessDecoder.scaleByte(green[1], red[1])) & 255));
                    LosslessDecoder.copyPixelsToBuffer(colorState.getHuffmanGroups(), colorData, col, row, red);
                }
            }
        } else {
            for (int row = 0; row < height; ++row) {
                for (int col = 0; col < width; ++col) {
                    int x = col >> transformState.getTileBits();
                    int y = row >> transformState.getTileBits();
                    LosslessDecoder.readPixel(transformState.getHuffmanGroups(), x, y, green);
                    LosslessDecoder.readPixel(colorState.getHuffmanGroups(), col, row, red);
                    red[1] = (byte) ((red[1] & 255) + (LosslessDecoder.scaleByte(green[3], red[2]) & 255));
                    red[3] = (byte) ((red[3] & 255) + ((byte) (LosslessDecoder.scaleByte(green[2], red[2]) + LosslessDecoder.scaleByte(green[1], red[1])) & 255));
                    LosslessDecoder.setPixel(colorState.getHuffmanGroups(), col, row, red);
                }
            }
        }
    }

    /**
     * Undoes the predictor transform in place, in raster order. Each pixel adds, byte by byte, the
     * prediction from its already-restored neighbours, using the mode in byte 2 of its tile in
     * slot 2.
     */
    private void applyPredictorTransform() {
        LosslessDecoderState colorState = this.channels[0];
        LosslessDecoderState transformState = this.channels[2];
        ByteBuffer2 colorBuffer = colorState.getHuffmanGroups().releaseResources()[0];
        byte[] colorData;
        colorData = BufferUtils.extractByteArray(new ByteBuffer2[]{colorBuffer});
        int height = colorState.getHuffmanGroups().getHeight();
        // Uses the packed width when color indexing packed the pixels, so prediction runs over
        // packed rows.
        int width = this.transformWidth > 0 ? this.transformWidth : colorState.getHuffmanGroups().getWidth();
        if (colorData != null) {
            for (int row = 0; row < height; ++row) {
                for (int col = 0; col < width; ++col) {
                    int x = col >> transformState.getTileBits();
                    int y = row >> transformState.getTileBits();
                    int predictionMode = LosslessDecoder.getChannel(transformState.getHuffmanGroups(), x, y, 2);
                    // Edge pixels ignore the tile's mode. The top-left pixel uses mode 0, the rest
                    // of column 0 uses the top pixel (mode 2) and the rest of row 0 uses the left
                    // pixel (mode 1).
                    if (col == 0) {
                        predictionMode = ((row == 0) ? 0 : 2);
                    } else if (row == 0) {
                        predictionMode = 1;
                    }
                    // getChannel returns 0 to 255, so only the upper bound of 13 needs checking.
                    if (predictionMode > 13) {
                        throw new DisposableIterator("Error applying predictor transform: incorrect mode");
                    }
                    predictPixelFrom(colorState.getHuffmanGroups(), colorData, predictionMode, col, row, width);
                }
            }
        } else {
            for (int row = 0; row < height; ++row) {
                for (int col = 0; col < width; ++col) {
                    int x = col >> transformState.getTileBits();
                    int y = row >> transformState.getTileBits();
                    int predictionMode = LosslessDecoder.getChannel(transformState.getHuffmanGroups(), x, y, 2);
                    if (col == 0) {
                        predictionMode = ((row == 0) ? 0 : 2);
                    } else if (row == 0) {
                        predictionMode = 1;
                    }
                    if (predictionMode > 13) {
                        throw new DisposableIterator("Error applying predictor transform: incorrect mode");
                    }
                    predictPixel(colorState.getHuffmanGroups(), predictionMode, col, row, width);
                }
            }
        }
    }



    /**
     * Adds byte 2 of each pixel to its bytes 1 and 3 modulo 256, so 200 plus 100 stores 44.
     */
    private void applySubtractGreen() {
        LosslessDecoderState decoderState = this.channels[0];
        ByteBuffer2 colorBuffer = decoderState.getHuffmanGroups().releaseResources()[0];
        for (int i = 0; i < decoderState.getHuffmanGroups().getHeight(); ++i) {
            for (int j = 0; j < decoderState.getHuffmanGroups().getWidth(); ++j) {
                int pixelOffset = decoderState.getHuffmanGroups().computeOffset(j, i);
                byte greenByte = colorBuffer.getByte(pixelOffset + 2);
                colorBuffer.setByte(pixelOffset + 1, (byte) ((colorBuffer.getByte(pixelOffset + 1) & 255) + (greenByte & 255)));
                colorBuffer.setByte(pixelOffset + 3, (byte) ((colorBuffer.getByte(pixelOffset + 3) & 255) + (greenByte & 255)));
            }
        }
    }

    /**
     * Floor of the unsigned mean, so 255 and 0 give 127.
     */
    private static byte averageBytes(final byte left, final byte right) {
        final int sum = (left & 0xFF) + (right & 0xFF);
        return (byte) (sum >> 1);
    }

    private static void averageArrays(final byte[] source1, final byte[] source2, final byte[] target) {
        for (int i = 0; i < 4; ++i) {
            target[i] = averageBytes(source1[i], source2[i]);
        }
    }

    /**
     * Consumes the 8 bits whether or not they match.
     */
    private boolean checkSignature() {
        return this.bitReader.readBits(8) == 47;
    }

    /**
     * Computed in double and handed to clampToByte instead of wrapping. Left 200, top 100 and
     * top-left 50 give 250.
     */
    private static byte gradientPredictor(final int left, final int top, final int topLeft) {
        return MathHelper.clampToByte((double) left + top - topLeft);
    }

    /**
     * Integer division truncates toward zero. a 100 with b 90 gives 105, while a 90 with b 95
     * gives 90 + (-5 / 2) = 88.
     */
    private static byte averagePredictor(final int a, final int b) {
        return MathHelper.clampToByte((double) (a + (a - b) / 2));
    }

    /**
     * Stores value in the cache array at an index of colorCacheBits bits. The low 32 bits of the
     * product are shifted right by 32 minus those bits, so the index stays below 1 <<
     * colorCacheBits. With 4 cache bits, value 1 maps to 506832829 >> 28 = 1.
     */
    private static void insertIntoCache(final LosslessDecoderState state, final int value) {
        // Multiplicative hash of the color into the cache index
        final long hashedIndex = (0xFFFFFFFFL & 506832829L * value & 0xFFFFFFFFL) >> 32 - state.getColorCacheBits();
        state.getCodeLengths()[(int) hashedIndex] = value;
    }

    /**
     * Reads one entropy-coded image into the given slot and returns 0. It reads the color cache
     * size, for slot 0 an optional meta image picking a table group per tile, five prefix tables
     * per group, and then pixel symbols until the frame's last row is filled. Slots 1 to 4 use a
     * single group. Each symbol is a literal, a back-reference copy or a cache index.
     */
    private int readHuffmanCodes(final int channel, final int width, final int height) {
        final LosslessDecoderState state = this.channels[channel];
        state.setHistogramBits(channel);
        // Slot 0 keeps the size decodeInto configured unless getWidth returns zero; the other
        // slots are sized here from the arguments.
        if (channel != 0 || state.getWidth() == 0) {
            state.configureGroup(width, height);
        }
        // A set bit enables the cache with a 4-bit size of 1 to 11 bits, so it holds 2 to 2048
        // colors; the array is kept in the state's code-lengths field.
        if (this.bitReader.readBit()) {
            state.setColorCacheBits(this.bitReader.readBits(4));
            if (state.getColorCacheBits() < 1 || state.getColorCacheBits() > 11) {
                throw new DisposableIterator("Error decoding entropy coded image: incorrect cache");
            }
            state.setCodeLengths(new int[1 << state.getColorCacheBits()]);
        }
        else {
            state.setColorCacheBits(0);
        }
        state.setHeight(1);
        // Only slot 0 may read a meta image. readHuffmanMetaImage recurses into this method for
        // slot 1 before slot 0's tables are read, which matches the stream order.
        if (channel == 0 && this.bitReader.readBit()) {
            this.readHuffmanMetaImage();
            state.setHeight(this.huffmanGroupCount);
        }
        state.allocateTables(5);
        for (int tableIndex = 0; tableIndex < state.getHeight(); ++tableIndex) {
            final HuffmanTable[] tables = state.getHuffmanTables()[tableIndex];
            for (int i = 0; i < 5; ++i) {
                // Table 0 also codes back-reference lengths and cache indexes, so its alphabet
                // grows by the cache size; 4 cache bits add 16 symbols.
                int alphabetSize = LosslessConstants.lengthPrefixLimits[i];
                if (i == 0 && state.getColorCacheBits() > 0) {
                    alphabetSize += 1 << state.getColorCacheBits();
                }
                // A set bit selects readHeader; otherwise code lengths are read for the alphabet
                // size computed above.
                if (this.bitReader.readBit()) {
                    tables[i].readHeader();
                }
                else {
                    tables[i].readCodeLengths(alphabetSize);
                }
            }
        }
        int pixelIndex = 0;

        // Rows are col pixels long, the packed width for slot 0 after color indexing. pixelIndex
        // and row track the next pixel to write.
        int col = state.getHuffmanGroups().getWidth();
        if (channel == 0 && this.transformWidth > 0) {
            col = this.transformWidth;
        }
        int row = 0;
        final byte[] buffer = new byte[4];
        byte[] bufferByteStream;
        final byte[] pixels = new byte[4];
        final ByteBuffer2 pbf = state.getHuffmanGroups().releaseResources()[0];
        ByteBuffer2[] holder = new ByteBuffer2[]{pbf};

        // Extract the byte array
        bufferByteStream = BufferUtils.extractByteArray(holder);
        // Get the updated ByteBuffer2 reference back from the holder array
        ByteBuffer2 pbfref = holder[0];
        int val;
        while (row < state.getHuffmanGroups().getHeight()) {
            final HuffmanTable[] tables = this.getHuffmanGroup(state, pixelIndex, row);
            val = tables[0].readSymbol();
            // A literal gives byte 2 directly, then reads bytes 1, 3 and 0 from tables 1, 2 and 3,
            // in stream order.
            if (val < 256) {
                pixels[2] = (byte) val;
                pixels[1] = (byte) tables[1].readSymbol();
                pixels[3] = (byte) tables[2].readSymbol();
                pixels[0] = (byte) tables[3].readSymbol();
                LosslessDecoder.storePixel(state.getHuffmanGroups(), bufferByteStream, pixelIndex, row, pixels);
                if (state.getColorCacheBits() != 0) {
                    // Literals and copied pixels enter the cache as the big-endian int of bytes 0
                    // to 3; cache hits are not inserted again.
                    insertIntoCache(state, ByteConverter2.readInt32BigEndian(pixels));
                }
                if (++pixelIndex == col) {
                    pixelIndex = 0;
                    ++row;
                }
            }
            else if (val < 280) {
                // Symbols 256 to 279 give a length code from 0 to 23. Codes below 4 mean lengths 1
                // to 4. Otherwise n = (code - 2) >> 1 extra bits follow, and the length is ((2 +
                // (code & 1)) << n) plus those bits plus 1, so code 4 gives 5 or 6 and code 5
                // gives 7 or 8.
                final int lz77Offset = val - 256;
                int lz77Length;
                if (lz77Offset < 4) {
                    lz77Length = lz77Offset + 1;
                }
                else {
                    final int linThresh = lz77Offset - 2 >> 1;
                    final int linOffset = 2 + (lz77Offset & 0x1) << linThresh;
                    lz77Length = linOffset + this.bitReader.readBits(linThresh) + 1;
                }
                // The distance uses table 4 of the same group and the same prefix scheme, limited
                // to codes 0 to 39.
                final int offsetCode = tables[4].readSymbol();
                if (offsetCode > 39) {
                    throw new DisposableIterator("Error decoding entropy coded image: incorrect prefix code");
                }
                int lz77Offset2;
                if (offsetCode < 4) {
                    lz77Offset2 = offsetCode + 1;
                }
                else {
                    final int extraPrefix = offsetCode - 2 >> 1;
                    final int prefixOffset = 2 + (offsetCode & 0x1) << extraPrefix;
                    lz77Offset2 = prefixOffset + this.bitReader.readBits(extraPrefix) + 1;
                }
                // Short distance codes refer to a table of nearby (x, y) offsets
                if (lz77Offset2 <= 120) {
                    // The entry's first value counts pixels and its second counts rows of col
                    // pixels; the result is raised to at least 1.
                    lz77Offset2 = MathHelper.max(1, CellType.distanceMap[lz77Offset2 - 1][0] + CellType.distanceMap[lz77Offset2 - 1][1] * col);
                }
                else {
                    // Larger distances are shifted down by 120, so 125 means 5 pixels back.
                    lz77Offset2 -= 120;
                }
                // Turns the linear distance into a source column and row, which end up in
                // dstPixelIndex and srcRow. With col 10, the writer at row 5 column 3 and distance
                // 25, the leftover 22 drops two whole rows to row 3. The remaining 2 then moves
                // one more row up to column 8, row 2, which is 53 - 25 = 28 pixels in.
                final int srcPixelIndex = pixelIndex;
                int srcRow = row;
                int dstPixelIndex;
                int dstRow;
                if (lz77Offset2 <= srcPixelIndex) {
                    dstPixelIndex = srcPixelIndex - lz77Offset2;
                    dstRow = 0;
                }
                else {
                    dstPixelIndex = 0;
                    dstRow = lz77Offset2 - srcPixelIndex;
                }
                for (; dstRow >= col; dstRow -= col) {
                    --srcRow;
                }
                if (dstRow > 0) {
                    dstPixelIndex = col - dstRow;
                    --srcRow;
                }
                // A distance reaching before the image start is clamped to column or row 0.
                int copyX = MathHelper.max(0, dstPixelIndex);
                int copyY = MathHelper.max(0, srcRow);
                // Pixels are copied one at a time, each after the previous one is written, so a
                // distance shorter than the length repeats recent pixels; distance 1 with length 5
                // repeats one pixel five times. Both positions wrap at col pixels, and copying
                // stops once either reaches the frame height.
                for (int copied = 0; copied < lz77Length; ++copied) {
                    if (state.getColorCacheBits() != 0) {
                        LosslessDecoder.writePixel(state.getHuffmanGroups(), bufferByteStream, copyX, copyY, buffer);
                        LosslessDecoder.storePixel(state.getHuffmanGroups(), bufferByteStream, pixelIndex, row, buffer);
                        insertIntoCache(state, ByteConverter2.readInt32BigEndian(buffer));
                    }
                    else if (bufferByteStream != null) {
                        int destIndex = state.getHuffmanGroups().computeOffset(pixelIndex, row);
                        int srcIndex = state.getHuffmanGroups().computeOffset(copyX, copyY);
                        ByteConverter2.copy4Bytes(bufferByteStream, bufferByteStream, destIndex, srcIndex);
                    }
                    else {
                        ByteBufferView.copyBytes(pbfref, state.getHuffmanGroups().computeOffset(copyX, copyY), pbfref, state.getHuffmanGroups().computeOffset(pixelIndex, row), 4L);
                    }
                    ++pixelIndex;
                    ++copyX;
                    if (pixelIndex == col) {
                        pixelIndex = 0;
                        ++row;
                    }
                    if (copyX == col) {
                        copyX = 0;
                        ++copyY;
                    }
                    if (row == state.getHuffmanGroups().getHeight() || copyY == state.getHuffmanGroups().getHeight()) {
                        break;
                    }
                }
            }
            else {
                // Symbols from 280 up index the cache. Without a cache they throw, and an index
                // beyond the cache size ends the whole decode early with a return of 0.
                final int cacheIndex = val - 280;
                if (state.getColorCacheBits() == 0) {
                    throw new DisposableIterator("Error decoding entropy coded image: color cache not found");
                }
                if (cacheIndex >= 1 << state.getColorCacheBits()) {
                    return 0;
                }
                ByteConverter2.writeInt32BigEndian(pixels, state.getCodeLengths()[cacheIndex]);
                LosslessDecoder.storePixel(state.getHuffmanGroups(), bufferByteStream, pixelIndex, row, pixels);
                if (++pixelIndex == col) {
                    pixelIndex = 0;
                    ++row;
                }
            }
        }
        return 0;
    }

    /**
     * Reads the meta image that assigns a prefix-table group to each tile of the main image. 3
     * bits plus 2 give tile bits 2 to 9. The meta image is decoded into slot 1 at the coded size
     * divided by the tile size, rounded up through alignUp, and the group count becomes the
     * largest index found plus one.
     */
    private int readHuffmanMetaImage() {
        int x = this.codedWidth();
        final int bits = 3;
        final int xs = this.bitReader.readBits(bits) + 2;
        final int readHuffmanCodes = this.readHuffmanCodes(1, MathHelper.alignUp(x, 1 << xs) >> xs, MathHelper.alignUp(this.imageHeight, 1 << xs) >> xs);
        if (readHuffmanCodes < 0) {
            return readHuffmanCodes;
        }
        final LosslessDecoderState state = this.channels[1];
        // Tile bits are stored only after slot 1 is decoded; getHuffmanGroup reads them to decide
        // whether slot 1 picks groups.
        state.setTileBits(xs);
        int localHuffmanGroupCount = 0;
        for (int y = 0; y < state.getHuffmanGroups().getHeight(); ++y) {
            for (int xcurrent = 0; xcurrent < state.getHuffmanGroups().getWidth(); ++xcurrent) {
                // The group index joins byte 1 shifted up 8 bits with byte 2, so bytes 1 and 5
                // give group 261.
                localHuffmanGroupCount = MathHelper.max(localHuffmanGroupCount, LosslessDecoder.getChannel(state.getHuffmanGroups(), xcurrent, y, 1) << 8 | LosslessDecoder.getChannel(state.getHuffmanGroups(), xcurrent, y, 2));
            }
        }
        this.huffmanGroupCount = localHuffmanGroupCount + 1;
        return 0;
    }

    /**
     * Picks the prefix-table group for pixel (x, y). When slot 1 has tile bits, the pixel's tile
     * in the meta image gives the index from its bytes 1 and 2; otherwise group 0 is used. An
     * index outside the state's groups throws.
     */
    private HuffmanTable[] getHuffmanGroup(final LosslessDecoderState state, int x, int y) {
        final LosslessDecoderState meta = this.channels[1];
        int metaValue = 0;
        if (meta.getTileBits() > 0) {
            x >>= meta.getTileBits();
            y >>= meta.getTileBits();
            metaValue = LosslessDecoder.getChannel(meta.getHuffmanGroups(), x, y, 1) << 8 | LosslessDecoder.getChannel(meta.getHuffmanGroups(), x, y, 2);
        }
        if (metaValue < 0 || metaValue >= state.getHuffmanTables().length) {
            throw new DisposableIterator("Error decoding entropy coded image: incorrect meta prefix code");
        }
        return state.getHuffmanTables()[metaValue];
    }

    /**
     * Reads the 4 bytes of pixel (x, y) from plane 0 into dest, or zeros when computeOffset is
     * negative.
     */
    private static void readPixel(final FrameDecoder bitmap, final int x, final int y, final byte[] dest) {
        final int offset = bitmap.computeOffset(x, y);
        if (offset < 0) {
            for (int i = 0; i < 4; ++i) {
                dest[i] = 0;
            }
        }
        else {
            final ByteBuffer2 pixelBuffer = bitmap.releaseResources()[0];
            for (int i = 0; i < 4; ++i) {
                dest[i] = pixelBuffer.getByte(offset + i);
            }
        }
    }

    /**
     * Same as readPixel but copies from the given array.
     */
    private static void readPixelFromBuffer(final FrameDecoder bitmap, final byte[] bytes, final int x, final int y, final byte[] dest) {
        final int offset = bitmap.computeOffset(x, y);
        if (offset < 0) {
            for (int i = 0; i < 4; ++i) {
                dest[i] = 0;
            }
        }
        else {
            System.arraycopy(bytes, offset, dest, 0, 4);
        }
    }

    /**
     * Returns a new 4-byte copy, all zero for a negative offset, so callers can change it freely.
     */
    private static byte[] getPixel(final FrameDecoder bitmap, final int x, final int y) {
        final byte[] result = new byte[4];
        final int offset = bitmap.computeOffset(x, y);
        if (offset < 0) {
            return result;
        }
        for (int i = 0; i < 4; ++i) {
            result[i] = bitmap.releaseResources()[0].getByte(offset + i);
        }
        return result;
    }

    /**
     * Same as getPixel but copies from the given array.
     */
    private static byte[] getPixelFrom(final FrameDecoder bitmap, final byte[] bytes, final int x, final int y) {
        final byte[] result = new byte[4];
        final int offset = bitmap.computeOffset(x, y);
        if (offset < 0) {
            return result;
        }
        System.arraycopy(bytes, offset, result, 0, 4);
        return result;
    }

    /**
     * Fills value from pixel (x, y): zeros for a negative offset, otherwise from bytes when it is
     * non-null, else from plane 0.
     */
    private static void writePixel(final FrameDecoder bitmap, final byte[] bytes, final int x, final int y, final byte[] value) {
        final int offset = bitmap.computeOffset(x, y);
        if (offset < 0) {
            for (int i = 0; i < 4; ++i) {
                value[i] = 0;
            }
        }
        else if (bytes != null) {
            System.arraycopy(bytes, offset, value, 0, 4);
        }
        else {
            for (int i = 0; i < 4; ++i) {
                value[i] = bitmap.releaseResources()[0].getByte(offset + i);
            }
        }
    }

    /**
     * Returns one byte of the pixel as 0 to 255, or 0 when the offset plus channel is negative.
     */
    private static int getChannel(final FrameDecoder bitmap, final int x, final int y, final int channel) {
        final int offset = bitmap.computeOffset(x, y) + channel;
        return (offset < 0) ? 0 : (bitmap.releaseResources()[0].getByte(offset) & 0xFF);
    }

    /**
     * Fills result with the prediction for modes 0 to 13; any other mode leaves result as it was,
     * which is zero for the callers' fresh arrays. Mode 0 sets byte 0 to 0xFF and the rest to 0.
     * Modes 1 to 4 copy one neighbour, 5 to 10 use floor averages, 11 uses selectClosestPixel, 12
     * the clamped gradient, and 13 moves the left-top average away from top-left by half their
     * difference.
     */
    private static void applyPredictorMode(final int mode, final byte[] result, final byte[] left, final byte[] topLeft, final byte[] top, final byte[] topRight) {
        switch (mode) {
            case 0: {
                result[0] = -1;
                result[1] = 0;
                result[2] = 0;
                result[3] = 0;
                break;
            }
            case 1: {
                ByteConverter2.copy4Bytes(result, left);
                break;
            }
            case 2: {
                ByteConverter2.copy4Bytes(result, top);
                break;
            }
            case 3: {
                ByteConverter2.copy4Bytes(result, topRight);
                break;
            }
            case 4: {
                ByteConverter2.copy4Bytes(result, topLeft);
                break;
            }
            case 5: {
                result[0] = averageBytes(averageBytes(left[0], topRight[0]), top[0]);
                result[1] = averageBytes(averageBytes(left[1], topRight[1]), top[1]);
                result[2] = averageBytes(averageBytes(left[2], topRight[2]), top[2]);
                result[3] = averageBytes(averageBytes(left[3], topRight[3]), top[3]);
                break;
            }
            case 6: {
                averageArrays(left, topLeft, result);
                break;
            }
            case 7: {
                averageArrays(left, top, result);
                break;
            }
            case 8: {
                averageArrays(topLeft, top, result);
                break;
            }
            case 9: {
                averageArrays(top, topRight, result);
                break;
            }
            case 10: {
                result[0] = averageBytes(averageBytes(left[0], topLeft[0]), averageBytes(top[0], topRight[0]));
                result[1] = averageBytes(averageBytes(left[1], topLeft[1]), averageBytes(top[1], topRight[1]));
                result[2] = averageBytes(averageBytes(left[2], topLeft[2]), averageBytes(top[2], topRight[2]));
                result[3] = averageBytes(averageBytes(left[3], topLeft[3]), averageBytes(top[3], topRight[3]));
                break;
            }
            case 11: {
                // Left is passed as the first argument and top as the second, so a tie selects
                // top.
                ByteConverter2.copy4Bytes(result, LosslessDecoder.selectClosestPixel(left, top, topLeft));
                break;
            }
            case 12: {
                result[0] = gradientPredictor(left[0] & 0xFF, top[0] & 0xFF, topLeft[0] & 0xFF);
                result[1] = gradientPredictor(left[1] & 0xFF, top[1] & 0xFF, topLeft[1] & 0xFF);
                result[2] = gradientPredictor(left[2] & 0xFF, top[2] & 0xFF, topLeft[2] & 0xFF);
                result[3] = gradientPredictor(left[3] & 0xFF, top[3] & 0xFF, topLeft[3] & 0xFF);
                break;
            }
            case 13: {
                result[0] = averagePredictor((averageBytes(left[0], top[0]) & 0xFF), (topLeft[0] & 0xFF));
                result[1] = averagePredictor((averageBytes(left[1], top[1]) & 0xFF), (topLeft[1] & 0xFF));
                result[2] = averagePredictor((averageBytes(left[2], top[2]) & 0xFF), (topLeft[2] & 0xFF));
                result[3] = averagePredictor((averageBytes(left[3], top[3]) & 0xFF), (topLeft[3] & 0xFF));
                break;
            }
        }
    }

    /**
     * Restores one pixel of plane 0 in place after reading all its neighbours. At the last column,
     * the top-right neighbour is the first pixel of the current row, which is already restored.
     * Each byte adds the prediction modulo 256.
     */
    private static void predictPixel(final FrameDecoder bitmap, final int mode, final int x, final int y, final int width) {
        final byte[] left = getPixel(bitmap, x - 1, y);
        final byte[] topLeft = getPixel(bitmap, x - 1, y - 1);
        final byte[] top = getPixel(bitmap, x, y - 1);
        final byte[] topRight = (x == width - 1) ? getPixel(bitmap, 0, y) : getPixel(bitmap, x + 1, y - 1);
        final byte[] predicted = new byte[4];
        applyPredictorMode(mode, predicted, left, topLeft, top, topRight);
        final byte[] currentPixel = getPixel(bitmap, x, y);
        currentPixel[0] = (byte)((currentPixel[0] & 0xFF) + (predicted[0] & 0xFF));
        currentPixel[1] = (byte)((currentPixel[1] & 0xFF) + (predicted[1] & 0xFF));
        currentPixel[2] = (byte)((currentPixel[2] & 0xFF) + (predicted[2] & 0xFF));
        currentPixel[3] = (byte)((currentPixel[3] & 0xFF) + (predicted[3] & 0xFF));
        setPixel(bitmap, x, y, currentPixel);
    }

    /**
     * Same as predictPixel but reads and writes the array from extractByteArray, using the frame
     * only for offsets.
     */
    private static void predictPixelFrom(final FrameDecoder bitmap, final byte[] targetData, final int mode, final int x, final int y, final int width) {
        final byte[] left = getPixelFrom(bitmap, targetData, x - 1, y);
        final byte[] topLeft = getPixelFrom(bitmap, targetData, x - 1, y - 1);
        final byte[] top = getPixelFrom(bitmap, targetData, x, y - 1);
        final byte[] topRight = (x == width - 1) ? getPixelFrom(bitmap, targetData, 0, y) : getPixelFrom(bitmap, targetData, x + 1, y - 1);
        final byte[] predicted = new byte[4];
        applyPredictorMode(mode, predicted, left, topLeft, top, topRight);
        final byte[] existingPixel = getPixelFrom(bitmap, targetData, x, y);
        existingPixel[0] = (byte)((existingPixel[0] & 0xFF) + (predicted[0] & 0xFF));
        existingPixel[1] = (byte)((existingPixel[1] & 0xFF) + (predicted[1] & 0xFF));
        existingPixel[2] = (byte)((existingPixel[2] & 0xFF) + (predicted[2] & 0xFF));
        existingPixel[3] = (byte)((existingPixel[3] & 0xFF) + (predicted[3] & 0xFF));
        copyPixelsToBuffer(bitmap, targetData, x, y, existingPixel);
    }

    /**
     * Reads the tile sizes, decodes the tile data into slot 3 at that grid size, and then records
     * the tile bits that applyCrossColor uses to map pixels to tiles.
     */
    private void readCrossColorTransform(final ColorComponents transform) {
        this.readTransformSizes(transform);
        this.readHuffmanCodes(3, transform.getGreen(), transform.getBlue());
        this.channels[3].setTileBits(transform.getRed());
    }

    /**
     * cc is 8 bits plus one, so 1 to 256 palette colors. Up to 2 colors pack 8 pixels per byte (3
     * bits), up to 4 pack 4 (2 bits), up to 16 pack 2 (1 bit), and more colors use one pixel each.
     */
    private void readColorIndexingTransform() {
        final int cc = this.bitReader.readBits(8) + 1;
        int bits;
        if (cc <= 2) {
            bits = 3;
        }
        else if (cc <= 4) {
            bits = 2;
        }
        else if (cc <= 16) {
            bits = 1;
        }
        else {
            bits = 0;
        }
        // The palette is a cc by 1 image in slot 4.
        this.readHuffmanCodes(4, cc, 1);
        final LosslessDecoderState state = this.channels[4];
        state.setTileBits(bits);
        if (bits > 0) {
            // The shift applies after the addition, so this is (width + 2^bits - 1) >> bits, the
            // width rounded up; width 100 with 2 bits gives 25. Transforms read after this one use
            // the packed width through codedWidth.
            this.transformWidth = this.imageWidth + ((1 << bits) - 1) >> bits;
        }
        final int stride = state.getHuffmanGroups().getWidth();
        final ByteBuffer2 pbf = state.getHuffmanGroups().releaseResources()[0];
        // Palette entries are stored as differences. From the second entry on, each byte adds the
        // same byte of the already-restored entry before it, so stored values 10 and 5 become 10
        // and 15.
        for (int len = stride * 4, i = 4; i < len; i += 4) {
            pbf.setByte(i + 0, (byte)((pbf.getByte(i + 0) & 0xFF) + (pbf.getByte(i + 0 - 4) & 0xFF)));
            if (i + 1 < len) {
                pbf.setByte(i + 1, (byte)((pbf.getByte(i + 1) & 0xFF) + (pbf.getByte(i + 1 - 4) & 0xFF)));
            }
            if (i + 2 < len) {
                pbf.setByte(i + 2, (byte)((pbf.getByte(i + 2) & 0xFF) + (pbf.getByte(i + 2 - 4) & 0xFF)));
            }
            if (i + 3 < len) {
                pbf.setByte(i + 3, (byte)((pbf.getByte(i + 3) & 0xFF) + (pbf.getByte(i + 3 - 4) & 0xFF)));
            }
        }
    }

    /**
     * Reads the tile sizes, decodes the per-tile modes into slot 2, and then records the tile bits
     * that applyPredictorTransform shifts pixel coordinates by.
     */
    private void readPredictorTransform(final ColorComponents transform) {
        this.readTransformSizes(transform);
        this.readHuffmanCodes(2, transform.getGreen(), transform.getBlue());
        this.channels[2].setTileBits(transform.getRed());
    }

    /**
     * The width of the coded pixels: the packed width once a color-indexing transform packs
     * several pixels into one, otherwise the image width.
     */
    private int codedWidth() {
        return this.transformWidth > 0 ? this.transformWidth : this.imageWidth;
    }

    /**
     * Tile bits are 3 bits plus 2, so 2 to 9. The grid is the coded width and the image height
     * divided by the tile size and rounded up through alignUp; a transform read after color
     * indexing therefore covers packed rows.
     */
    private void readTransformSizes(final ColorComponents transform) {
        transform.setRed(this.bitReader.readBits(3) + 2);
        transform.setGreen(MathHelper.alignUp(this.codedWidth(), 1 << transform.getRed()) >> transform.getRed());
        transform.setBlue(MathHelper.alignUp(this.imageHeight, 1 << transform.getRed()) >> transform.getRed());
    }

    /**
     * Estimates each byte as top plus left minus topLeft, then sums the absolute differences to
     * top and to left. It returns top only when top's sum is strictly smaller, otherwise left.
     * With every byte of top at 10, left at 20 and topLeft at 15, the estimate is 15, both sums
     * are 20, and left is returned.
     */
    private static byte[] selectClosestPixel(final byte[] top, final byte[] left, final byte[] topLeft) {
        final int red = (top[0] & 0xFF) + (left[0] & 0xFF) - (topLeft[0] & 0xFF);
        final int green = (top[1] & 0xFF) + (left[1] & 0xFF) - (topLeft[1] & 0xFF);
        final int blue = (top[2] & 0xFF) + (left[2] & 0xFF) - (topLeft[2] & 0xFF);
        final int alpha = (top[3] & 0xFF) + (left[3] & 0xFF) - (topLeft[3] & 0xFF);
        final int topDiff = MathHelper.Abs(red - (top[0] & 0xFF)) + MathHelper.Abs(green - (top[1] & 0xFF)) + MathHelper.Abs(blue - (top[2] & 0xFF)) + MathHelper.Abs(alpha - (top[3] & 0xFF));
        final int leftDiff = MathHelper.Abs(red - (left[0] & 0xFF)) + MathHelper.Abs(green - (left[1] & 0xFF)) + MathHelper.Abs(blue - (left[2] & 0xFF)) + MathHelper.Abs(alpha - (left[3] & 0xFF));
        return (topDiff < leftDiff) ? top : left;
    }

    /**
     * Writes the 4 bytes into plane 0 at the pixel's offset.
     */
    private static void setPixel(final FrameDecoder bitmap, final int x, final int y, final byte[] value) {
        final int offset = bitmap.computeOffset(x, y);
        final ByteBuffer2 pixels = bitmap.releaseResources()[0];
        for (int i = 0; i < 4; ++i) {
            pixels.setByte(offset + i, value[i]);
        }
    }

    /**
     * Copies the 4 source bytes into the array at the pixel's offset.
     */
    private static void copyPixelsToBuffer(final FrameDecoder bitmap, final byte[] destinationBuffer, final int x, final int y, final byte[] sourceData) {
        final int offset = bitmap.computeOffset(x, y);
        System.arraycopy(sourceData, 0, destinationBuffer, offset, 4);
    }


    /**
     * Writes into the array when extractByteArray produced one, otherwise into plane 0, so
     * decoding handles both buffer kinds.
     */
    private static void storePixel(final FrameDecoder bitmap, final byte[] pixels, final int x, final int y, final byte[] value) {
        final int offset = bitmap.computeOffset(x, y);
        if (pixels != null) {
            System.arraycopy(value, 0, pixels, offset, 4);
        }
        else {
            final ByteBuffer2 pbf = bitmap.releaseResources()[0];
            for (int i = 0; i < 4; ++i) {
                pbf.setByte(offset + i, value[i]);
            }
        }
    }

    /**
     * Every slot shares the one BitReader, so a read for any slot advances the same stream
     * position. Each slot gets its own frame from bufferFactory and its index as histogram bits.
     */
    private void initialize(final BitReader reader, final WebpImageInfo info) {
        this.bitReader = reader;
        this.header = info;
        for (int i = 0; i < this.channels.length; ++i) {
            this.channels[i] = new LosslessDecoderState(this.bitReader);
            this.channels[i].setHistogramBits(i);
            this.channels[i].setHuffmanGroups(new FrameDecoder(this.bufferFactory));
        }
    }
}
