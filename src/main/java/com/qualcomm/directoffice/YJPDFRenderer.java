package com.qualcomm.directoffice;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.rendering.PDFRenderer;
import com.tom_roush.pdfbox.rendering.PageDrawerParameters;
import com.tom_roush.pdfbox.rendering.PageDrawerParametersFactory;
import com.tom_roush.pdfbox.rendering.RenderDestination;

import java.io.IOException;

public class YJPDFRenderer extends PDFRenderer {
    public YJPDFRenderer(PDDocument document) {
        super(document);
    }

    @Override
    protected YJPageDrawer createPageDrawer(final PageDrawerParameters pageDrawerParameters) throws IOException {
        final YJPageDrawer pageDrawer = new YJPageDrawer(pageDrawerParameters);
        pageDrawer.setAnnotationFilter(getAnnotationsFilter());
        return pageDrawer;
    }

    /**
     * Draws the page's annotations onto the given bitmap and returns that same bitmap.
     */
    public Bitmap renderImage(Bitmap bmp, int pageIndex) throws IOException {
        PDPage page = this.document.getPage(pageIndex);
        PDRectangle mediaBox = page.getCropBox();
        float width = mediaBox.getWidth();
        float height = mediaBox.getHeight();

        // One scale, bitmap width over the crop-box side shown across it (its height when the page
        // is turned by 90 or 270 degrees), serves both axes, which keeps the aspect ratio. For
        // example, a crop box 612 wide drawn into 1224 pixels gives 2.0. Bitmap height
        // is not consulted.
        float scaleX = bmp.getWidth() / (page.getRotation() % 180 == 0 ? width : height);
        float scaleY = scaleX;

        int rotationAngle = page.getRotation();

        Paint paint = new Paint();

        Canvas canvas = new Canvas(bmp);
        // The canvas transform has to come before drawing, because the drawer copies the canvas
        // matrix as its base transform.
        transform(canvas, rotationAngle, mediaBox, scaleX, scaleY);
        final YJPageDrawer drawer = createPageDrawer(
                PageDrawerParametersFactory.create(this, page, isSubsamplingAllowed(), RenderDestination.EXPORT,
                        getImageDownscalingOptimizationThreshold()));
        drawer.drawAnnotation(paint, canvas, page.getCropBox());
        return bmp;
    }

    /**
     * Scales the canvas to the bitmap and turns it by the page rotation, as PDFRenderer does for
     * its own rendering (its transform is private in pdfbox-android).
     */
    private void transform(Canvas canvas, int rotationAngle, PDRectangle cropBox, float scaleX, float scaleY) {
        canvas.scale(scaleX, scaleY);
        if (rotationAngle != 0) {
            float translateX = 0;
            float translateY = 0;
            switch (rotationAngle) {
                case 90:
                    translateX = cropBox.getHeight();
                    break;
                case 270:
                    translateY = cropBox.getWidth();
                    break;
                case 180:
                    translateX = cropBox.getWidth();
                    translateY = cropBox.getHeight();
                    break;
                default:
                    break;
            }
            canvas.translate(translateX, translateY);
            canvas.rotate(rotationAngle);
        }
    }
}
