package com.belvovio.viewer.internal.c.a.pd.internal.emf;

import com.belvovio.viewer.internal.c.a.pd.internal.codecoptions.RenderOptions;
import com.belvovio.viewer.internal.c.a.pd.internal.drawing3.ColorPalette4;
import com.belvovio.viewer.internal.c.a.pd.internal.drawing3.ImageOptionsBase;
import com.belvovio.viewer.internal.codepages.Rectangle2;
import com.belvovio.viewer.internal.c.a.pd.internal.drawing3.ResizeMode;
import com.belvovio.viewer.internal.c.a.pd.internal.imaging.internal.geometry4.ObjectType;
import com.belvovio.viewer.internal.c.a.pd.internal.imaging.internal.shapes2.Page2;
import com.belvovio.viewer.internal.io.stream2.MemoryStream2;
import com.belvovio.viewer.internal.io.stream2.Stream2;

/**
 * Base of the image objects: the stream the image is read from (an empty one for an image made in
 * memory), its records (settings), saving, and the operations every image format provides.
 */
public abstract class RasterImage2 {
    protected Object compressionOptions;

    private final ObjectList<ImagePath> settings = new ObjectList<>();
    private StreamContainer dataStreamContainer = new StreamContainer(new MemoryStream2());
    private boolean disposed;

    /**
     * The records, as a list of ImagePath items.
     */
    public ObjectList getSettings() {
        return settings;
    }

    public StreamContainer getDataStreamContainer() {
        return dataStreamContainer;
    }

    /**
     * The stream the image's data is read from, from its current position.
     */
    public void setDataStreamContainer(StreamContainer dataStreamContainer) {
        this.dataStreamContainer = dataStreamContainer;
    }

    protected void verifyNotDisposed() {
        if (disposed) {
            throw new IllegalStateException("The image is disposed.");
        }
    }

    public void dispose() {
        disposed = true;
    }

    /**
     * Writes the image in its format to the stream.
     */
    public void save(Stream2 stream) {
        verifyNotDisposed();
        saveData(stream);
    }

    /**
     * Default options: none for vector rasterization, so the image's own size is used.
     */
    public ImageOptionsBase getDefaultOptions(Object[] options) {
        return new ImageOptionsBase();
    }

    public abstract boolean isCached();

    public abstract int getBitsPerPixel();

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract long getFileFormat();

    public abstract void cacheData();

    public abstract void resize(int newWidth, int newHeight, int resizeType);

    public abstract void resize(int newWidth, int newHeight, ResizeMode settings);

    public abstract void rotateFlip(int rotateFlipType);

    public abstract void setPalette(ColorPalette4 palette, boolean updateColors);

    public abstract String[] getSourceNames();

    public abstract void setRectangle(Rectangle2 rectangle);

    public abstract void applyRectangle(Rectangle2 rectangle);

    public abstract ObjectType createImage(RenderOptions options);

    public abstract Page2 rasterize(ImageOptionsBase options, int pageIndex, Rectangle2 bounds);

    public abstract void setImage(ObjectType image);

    protected abstract void saveData(Stream2 stream);
}
