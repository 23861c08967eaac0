package com.qualcomm.directoffice;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.rendering.PageDrawer;
import com.tom_roush.pdfbox.rendering.PageDrawerParameters;

import java.io.IOException;

public class YJPageDrawer extends PageDrawer {

    public YJPageDrawer(PageDrawerParameters parameters) throws IOException {
        super(parameters);
    }

    /**
     * True while drawAnnotation runs; processPage then sets the page up without drawing its
     * content.
     */
    private boolean annotationsOnly = false;

    /**
     * Draws only the page's annotations onto canvas. drawPage stores paint, canvas and page size,
     * takes the base transform from the canvas matrix before it flips y (so it holds only the
     * caller's scale and rotation), sets the rendering hints, flips y (PDF space rises upward from
     * the crop box's lower-left corner while the canvas grows downward) and shows each annotation
     * that passes the annotation filter; the page content is left out by processPage below.
     */
    public void drawAnnotation(Paint paint, Canvas canvas, PDRectangle pageSize) throws IOException {
        annotationsOnly = true;
        try {
            drawPage(paint, canvas, pageSize);
        } finally {
            annotationsOnly = false;
        }
    }

    @Override
    public void processPage(PDPage page) throws IOException {
        if (!annotationsOnly) {
            super.processPage(page);
            return;
        }
        // The same page dictionary, seen as having no content: the engine then only initialises
        // the page (graphics state, initial matrix) and runs no content stream.
        super.processPage(new PDPage(page.getCOSObject()) {
            @Override
            public boolean hasContents() {
                return false;
            }
        });
    }

}
