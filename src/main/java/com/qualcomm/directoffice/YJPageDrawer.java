package com.qualcomm.directoffice;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.tom_roush.harmony.awt.geom.AffineTransform;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import com.tom_roush.pdfbox.rendering.PageDrawer;
import com.tom_roush.pdfbox.rendering.PageDrawerParameters;

import java.io.IOException;

public class YJPageDrawer extends PageDrawer {

    public YJPageDrawer(PageDrawerParameters parameters) throws IOException {
        super(parameters);
    }

    public void drawAnnotation(Paint paint, Canvas canvas, PDRectangle pageSize) throws IOException {
        this.paint = paint;
        this.canvas = canvas;
        // The base transform is taken before the flip below, so it holds only the caller's scale
        // and rotation.
        xform = new AffineTransform(this.canvas.getMatrix());
        this.pageSize = pageSize;
        setRenderingHints();
        // Flips y, because PDF space rises upward from the crop box's lower-left corner while the
        // canvas grows downward.
        this.canvas.translate(0, pageSize.getHeight());
        this.canvas.scale(1, -1);
        this.canvas.translate(-pageSize.getLowerLeftX(), -pageSize.getLowerLeftY());
        canvas.save();
        initPage(getPage());
        for (PDAnnotation annotation : getPage().getAnnotations(getAnnotationFilter())) {
            showAnnotation(annotation);
        }
    }

}
