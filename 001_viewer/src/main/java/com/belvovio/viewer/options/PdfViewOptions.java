package com.belvovio.viewer.options;

import com.belvovio.viewer.interfaces.FileStreamFactory;

/**
 * Represents the options used to render a document into one PDF file.
 */
public class PdfViewOptions extends ViewOptions {
    /**
     * The four image sizes default to 0, which means no size or limit is requested.
     */
    private final FileStreamFactory fileStreamFactory;
    private int imageMaxWidth;
    private int imageMaxHeight;
    private int imageWidth;
    private int imageHeight;

    /**
     * @param fileStreamFactory The factory of the stream that the PDF file is written to.
     */
    public PdfViewOptions(FileStreamFactory fileStreamFactory) {
        if (fileStreamFactory == null) {
            throw new IllegalArgumentException("fileStreamFactory");
        }
        this.fileStreamFactory = fileStreamFactory;
    }

    public final FileStreamFactory getFileStreamFactory() {
        return fileStreamFactory;
    }

    /**
     * Gets the maximum width of the images in the output. 0 to not set a limit.
     */
    public int getImageMaxWidth() {
        return imageMaxWidth;
    }

    public void setImageMaxWidth(int imageMaxWidth) {
        this.imageMaxWidth = imageMaxWidth;
    }

    public int getImageMaxHeight() {
        return imageMaxHeight;
    }

    public void setImageMaxHeight(int imageMaxHeight) {
        this.imageMaxHeight = imageMaxHeight;
    }

    /**
     * Gets the width of the images in the output. 0 to keep their own width.
     */
    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }
}
