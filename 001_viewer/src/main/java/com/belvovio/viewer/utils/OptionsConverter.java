/*
 * Builds fresh view-option objects for one output target from options the caller supplies. Each
 * converter creates the target type around the given stream factory. It then copies the
 * format-specific settings, the watermark and the page rotations, and calls copyCommonOptions for
 * the settings that every BaseViewOptions has. The per-page variants keep only the rotation of the
 * requested page and store it under page 1. toViewOptions chooses HTML or PNG options from the
 * original-size flag and gives them NullPageStreamFactory.INSTANCE.
 */
package com.belvovio.viewer.utils;

import com.belvovio.viewer.domain.resources.NullPageStreamFactory;
import com.belvovio.viewer.interfaces.FileStreamFactory;
import com.belvovio.viewer.interfaces.PageStreamFactory;
import com.belvovio.viewer.interfaces.ResourceStreamFactory;
import com.belvovio.viewer.options.BaseViewOptions;
import com.belvovio.viewer.options.HtmlViewOptions;
import com.belvovio.viewer.options.JpgViewOptions;
import com.belvovio.viewer.options.PdfViewOptions;
import com.belvovio.viewer.options.PngViewOptions;
import com.belvovio.viewer.options.Rotation;
import com.belvovio.viewer.options.ViewInfoOptions;
import com.belvovio.viewer.options.ViewOptions;

import java.util.Map;

/**
 * Simple options converter
 */
public class OptionsConverter {

    /**
     * The result's file stream factory comes from the argument. From ViewOptions only the
     * watermark and the rotations are taken before the shared copy, and the rotations are added
     * entry by entry only when hasPageRotations reports some.
     */
    public static PdfViewOptions toPdfOptions(ViewOptions options, FileStreamFactory fileStreamFactory) {
        PdfViewOptions result = new PdfViewOptions(fileStreamFactory);
        result.setWatermark(options.getWatermark());
        if (options.hasPageRotations()) {
            for (Map.Entry<Integer, Rotation> entry : options.getPageRotations().entrySet()) {
                result.getPageRotations().put(entry.getKey(), entry.getValue());
            }
        }
        copyCommonOptions(result, options);
        return result;
    }

    /**
     * Assigns each shared setting from source to destination, nested option objects included,
     * exactly as the getters return them, so the two objects may end up referring to the same
     * nested values. All of the settings are overwritten unconditionally except the two guarded
     * below.
     */
    public static void copyCommonOptions(BaseViewOptions destination, BaseViewOptions source) {
        destination.setIncludeMetadata(source.isIncludeMetadata());
        destination.setUseOriginalSize(source.isUseOriginalSize());
        destination.setEmbedFonts(source.isEmbedFonts());
        destination.setCompressImages(source.isCompressImages());
        destination.setRenderComments(source.isRenderComments());
        destination.setRenderNotes(source.isRenderNotes());
        destination.setRenderHiddenPages(source.isRenderHiddenPages());
        destination.setDefaultFontName(source.getDefaultFontName());
        destination.setArchiveOptions(source.getArchiveOptions());
        // CAD and email options are copied only when the source reports having them; otherwise the
        // destination keeps whatever it already had.
        if (source.hasCadOptions()) {
            destination.setCadOptions(source.getCadOptions());
        }
        if (source.hasEmailOptions()) {
            destination.setEmailOptions(source.getEmailOptions());
        }
        destination.setOutlookOptions(source.getOutlookOptions());
        destination.setPdfOptions(source.getPdfOptions());
        destination.setProjectManagementOptions(source.getProjectManagementOptions());
        destination.setSpreadsheetOptions(source.getSpreadsheetOptions());
        destination.setWordProcessingOptions(source.getWordProcessingOptions());
        destination.setWebDocumentOptions(source.getWebDocumentOptions());
    }

    /**
     * The page stream factory passed here replaces the one in options; the size, text extraction,
     * watermark and every rotation are copied across.
     */
    public static PngViewOptions toPngOptions(PngViewOptions options, PageStreamFactory pageStreamFactory) {
        PngViewOptions result = new PngViewOptions(pageStreamFactory);
        result.setExtractText(options.isExtractText());
        result.setWidth(options.getWidth());
        result.setHeight(options.getHeight());
        result.setWatermark(options.getWatermark());
        if (options.hasPageRotations()) {
            for (Map.Entry<Integer, Rotation> entry : options.getPageRotations().entrySet()) {
                result.getPageRotations().put(entry.getKey(), entry.getValue());
            }
        }
        copyCommonOptions(result, options);
        return result;
    }

    /**
     * Builds PNG options for rendering a single page, with size and text settings the same as
     * toPngOptions.
     */
    public static PngViewOptions toPngOptionsForPage(PngViewOptions options, PageStreamFactory pageStreamFactory, int pageNumber) {
        PngViewOptions result = new PngViewOptions(pageStreamFactory);
        result.setExtractText(options.isExtractText());
        result.setWidth(options.getWidth());
        result.setHeight(options.getHeight());
        result.setWatermark(options.getWatermark());
        // The requested page's rotation is re-keyed to page 1 and the others are dropped. Example:
        // pageNumber 4 with rotations {4: r, 7: s} gives {1: r}; with no entry for 4 the result
        // has no rotations.
        if (options.hasPageRotations() && options.getPageRotations().containsKey(pageNumber)) {
            result.getPageRotations().put(1, options.getPageRotations().get(pageNumber));
        }
        copyCommonOptions(result, options);
        return result;
    }

    /**
     * Same as toPngOptions plus the JPG quality setting.
     */
    public static JpgViewOptions toJpgOptions(JpgViewOptions options, PageStreamFactory pageStreamFactory) {
        JpgViewOptions result = new JpgViewOptions(pageStreamFactory);
        result.setExtractText(options.isExtractText());
        result.setWidth(options.getWidth());
        result.setHeight(options.getHeight());
        result.setQuality(options.getQuality());
        result.setWatermark(options.getWatermark());
        if (options.hasPageRotations()) {
            for (Map.Entry<Integer, Rotation> entry : options.getPageRotations().entrySet()) {
                result.getPageRotations().put(entry.getKey(), entry.getValue());
            }
        }
        copyCommonOptions(result, options);
        return result;
    }

    /**
     * Single-page JPG variant; rotation handling matches toPngOptionsForPage.
     */
    public static JpgViewOptions toJpgOptionsForPage(JpgViewOptions options, PageStreamFactory pageStreamFactory, int pageNumber) {
        JpgViewOptions result = new JpgViewOptions(pageStreamFactory);
        result.setExtractText(options.isExtractText());
        result.setWidth(options.getWidth());
        result.setHeight(options.getHeight());
        result.setQuality(options.getQuality());
        result.setWatermark(options.getWatermark());
        if (options.hasPageRotations() && options.getPageRotations().containsKey(pageNumber)) {
            result.getPageRotations().put(1, options.getPageRotations().get(pageNumber));
        }
        copyCommonOptions(result, options);
        return result;
    }

    /**
     * Created through forEmbeddedResources with only a page stream factory, unlike
     * toHtmlOptionsWithResources, which also passes a resource stream factory.
     */
    public static HtmlViewOptions toHtmlOptions(HtmlViewOptions options, PageStreamFactory pageStreamFactory) {
        HtmlViewOptions result = HtmlViewOptions.forEmbeddedResources(pageStreamFactory);
        result.setRenderResponsive(options.isRenderResponsive());
        result.setMinify(options.isMinify());
        result.setExcludeFonts(options.isExcludeFonts());
        result.setFontsToExclude(options.getFontsToExclude());
        result.setForPrinting((options.isForPrinting()));
        result.setWatermark(options.getWatermark());
        if (options.hasPageRotations()) {
            for (Map.Entry<Integer, Rotation> entry : options.getPageRotations().entrySet()) {
                result.getPageRotations().put(entry.getKey(), entry.getValue());
            }
        }
        copyCommonOptions(result, options);
        return result;
    }

    /**
     * Copies the same settings as toHtmlOptions, but builds the result with forExternalResources
     * so that it also receives resourceStreamFactory.
     */
    public static HtmlViewOptions toHtmlOptionsWithResources(HtmlViewOptions options, PageStreamFactory pageStreamFactory, ResourceStreamFactory resourceStreamFactory) {
        HtmlViewOptions result = HtmlViewOptions.forExternalResources(pageStreamFactory, resourceStreamFactory);
        result.setRenderResponsive(options.isRenderResponsive());
        result.setMinify(options.isMinify());
        result.setExcludeFonts(options.isExcludeFonts());
        result.setFontsToExclude(options.getFontsToExclude());
        result.setForPrinting((options.isForPrinting()));
        result.setWatermark(options.getWatermark());
        if (options.hasPageRotations()) {
            for (Map.Entry<Integer, Rotation> entry : options.getPageRotations().entrySet()) {
                result.getPageRotations().put(entry.getKey(), entry.getValue());
            }
        }
        copyCommonOptions(result, options);
        return result;
    }

    /**
     * Only copyCommonOptions runs on the chosen type, so no rotations, size or format-specific
     * settings carry over. Example: with the original-size flag set the result is HTML options,
     * and otherwise it is PNG options.
     */
    public static ViewOptions toViewOptions(ViewInfoOptions options) {
        ViewOptions result;
        if (options.isUseOriginalSize()) {
            HtmlViewOptions htmlOptions = HtmlViewOptions.forEmbeddedResources(NullPageStreamFactory.INSTANCE);
            copyCommonOptions(htmlOptions, options);
            result = htmlOptions;
        } else {
            PngViewOptions pngOptions = new PngViewOptions(NullPageStreamFactory.INSTANCE);
            copyCommonOptions(pngOptions, options);
            result = pngOptions;
        }
        return result;
    }
}
