package com.tom_roush.pdfbox.rendering;

import com.tom_roush.pdfbox.pdmodel.PDPage;

/**
 * Builds PageDrawerParameters for renderers outside this package (YJPDFRenderer), whose
 * constructor pdfbox-android keeps package-private. It sits in the library's package for that
 * reason only.
 */
public final class PageDrawerParametersFactory {

    private PageDrawerParametersFactory() {
    }

    public static PageDrawerParameters create(PDFRenderer renderer, PDPage page, boolean subsamplingAllowed,
                                              RenderDestination destination,
                                              float imageDownscalingOptimizationThreshold) {
        return new PageDrawerParameters(renderer, page, subsamplingAllowed, destination,
                imageDownscalingOptimizationThreshold);
    }
}
