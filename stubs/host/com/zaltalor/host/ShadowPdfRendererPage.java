// Stand-in for a page of the system PDF renderer (android.graphics.pdf.PdfRenderer.Page) under the
// Robolectric host: its size is the page's crop box in points, turned by the page's rotation, and
// render() draws the page with pdfbox-android onto the given bitmap, scaled to fill it (or the clip)
// when no transform is given, as on a device; like the system renderer it leaves the pixels that the
// page does not paint as they were, and draws the page's pictures opaque. See ShadowPdfRenderer.
package com.zaltalor.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;

import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.io.IOException;
import java.io.UncheckedIOException;

@Implements(PdfRenderer.Page.class)
public class ShadowPdfRendererPage {

    private ShadowPdfRenderer renderer;
    private int index;

    @Implementation
    protected void __constructor__(PdfRenderer renderer, int index) {
        this.renderer = Shadow.extract(renderer);
        this.index = index;
    }

    @Implementation
    protected int getIndex() {
        return index;
    }

    @Implementation
    protected int getWidth() {
        return (int) size()[0];
    }

    @Implementation
    protected int getHeight() {
        return (int) size()[1];
    }

    private float[] size() {
        PDPage page = renderer.document.getPage(index);
        PDRectangle box = page.getCropBox();
        boolean turned = page.getRotation() % 180 != 0;
        return turned ? new float[] {box.getHeight(), box.getWidth()} : new float[] {box.getWidth(), box.getHeight()};
    }

    @Implementation
    protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
        // pdfbox fills the crop box (its one drawRect) with the paint it then draws the page with: the
        // fill is skipped, so that the paint stays opaque for pictures and the page's background stays
        Canvas canvas = new Canvas(destination) {
            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
            }
        };
        Rect area = destClip != null ? destClip : new Rect(0, 0, destination.getWidth(), destination.getHeight());
        canvas.clipRect(area);
        float scaleX = 1;
        float scaleY = 1;
        if (transform != null) {
            canvas.concat(transform);
        } else {
            canvas.translate(area.left, area.top);
            scaleX = area.width() / size()[0];
            scaleY = area.height() / size()[1];
        }
        try {
            new PDFRenderer(renderer.document).renderPageToGraphics(index, new Paint(), canvas, scaleX, scaleY);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Implementation
    protected void close() {
    }
}
