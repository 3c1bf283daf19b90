/*
 * Wraps a single image in a one-section PDF and returns the saved PDF bytes. The optional file
 * type decides two things. TIFF skips the sizing based on image dimensions, and GIF sets an
 * explicit image type code from the map built in the constructor.
 */
package com.belvovio.viewer.renderers.converters;

import aspose.pdf.Image;
import aspose.pdf.Pdf;
import aspose.pdf.Section;

import com.belvovio.viewer.domain.FileType;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;

import javax.imageio.ImageIO;

public class ImagePdfConverter implements Converter {
	
	private final FileType fileType;
	/**
	 * Only the GIF entry is ever read, in convert, where it becomes the value passed to
	 * setImageFileType.
	 */
	private final HashMap<FileType, Integer> imageTypeCodes;

    public ImagePdfConverter() {
        // With no file type, the image is sized like any non-TIFF image and gets no type code.
        this(null);
    }

    public ImagePdfConverter(FileType fileType) {
        this.imageTypeCodes = new HashMap<>();
        this.fileType = fileType;

        imageTypeCodes.put(FileType.GIF, 1);
        imageTypeCodes.put(FileType.JPEG, 2);
        imageTypeCodes.put(FileType.PNG, 3);
        imageTypeCodes.put(FileType.TIFF, 4);
        imageTypeCodes.put(FileType.BMP, 5);
        imageTypeCodes.put(FileType.ICO, 8);
    }

    @Override
    public ByteArrayOutputStream convert(InputStream inputStream) throws Exception {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        Pdf pdf = new Pdf();

        Section section = pdf.getSections().add();
        Image img = new Image(section);

        img.getImageInfo().setImageStream(inputStream);

        section.getParagraphs().add(img);

        // The width calculation below subtracts these margins plus 10 of padding on each side.
        section.getPageInfo().getMargin().setLeft(5);
        section.getPageInfo().getMargin().setRight(0);
        section.getPageInfo().getMargin().setTop(0);
        section.getPageInfo().getMargin().setBottom(0);

        if (fileType != FileType.TIFF) {
            // read image to get dimensions
            BufferedImage bufImg = ImageIO.read(img.getImageInfo().getImageStream());
            // ImageIO returns null for formats it cannot decode; in that case no fixed size is
            // set.
            if (bufImg != null) {
                // calculate aspect ratio
                float ratio = (float)bufImg.getWidth() / (float)bufImg.getHeight();
                // calculate width for pdf paragraph (image container)
                // the paragraph width is the page width minus (margins + padding for left and right)
                float width = section.getPageInfo().getPageWidth() -
                        (section.getPageInfo().getMargin().getLeft() + 10) -
                        (section.getPageInfo().getMargin().getRight() + 10);
                // calculate height
                float height = width / ratio;

                // On a page 595 wide with left margin 5 and right margin 0, the width is
                // 595-15-10=570, and a 4:3 image gets a height of 427.5.
                img.getImageInfo().setFixWidth(width);
                img.getImageInfo().setFixHeight(height);
            }
        }

        if (fileType == FileType.GIF) {
            img.getImageInfo().setImageFileType(imageTypeCodes.get(fileType));
        }

        pdf.save(outputStream);

        return outputStream;
    }
}
