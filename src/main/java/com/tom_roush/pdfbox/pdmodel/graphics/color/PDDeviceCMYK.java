/*
 * Device CMYK colour space that converts to RGB through an ICC profile loaded lazily from bundled
 * resources, using a plain subtractive formula only when no profile object exists. Both toRGB and
 * toRGBImage call init first. toRGBImage converts a bitmap row by row, passing each pixel's four
 * component bytes through toRGB.
 */
package com.tom_roush.pdfbox.pdmodel.graphics.color;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.io.IOUtils;
import com.cytenix.icc.IccUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Device CMYK color space.
 *
 */
public class PDDeviceCMYK extends PDDeviceColorSpace {
    /**
     * The single instance of this class.
     */
    public static PDDeviceCMYK INSTANCE = new PDDeviceCMYK();
    /**
     * The initial colour is C=M=Y=0 with K=1, which is black.
     */
    private final PDColor initialColor = new PDColor(new float[]{0, 0, 0, 1}, this);
    private IccUtils iccUtils;

    protected PDDeviceCMYK() {
    }

    public volatile boolean initDone = false;

    /**
     * Double-checked loading: the volatile flag skips the lock once the profile is loaded, and the
     * second check inside the lock stops two threads from both loading it. If reading or loading
     * throws, initDone stays false, so the next call tries again.
     */
    protected void init() throws IOException {
        if (initDone) {
            return;
        }
        synchronized (this) {
            if (initDone) {
                return;
            }
            InputStream inputStream = PDFBoxResourceLoader
                    .getStream("com/tom_roush/pdfbox/resources/icc/ISOcoated_v2_300_bas.icc");
            try {
                byte[] ba = new byte[inputStream.available()];
                IOUtils.populateBuffer(inputStream, ba);
                iccUtils = new IccUtils();
                iccUtils.loadProfileByData(ba);
                initDone = true;
            } finally {
                inputStream.close();
            }
        }
    }

    @Override
    public String getName() {
        return COSName.DEVICECMYK.getName();
    }

    @Override
    public float[] getDefaultDecode(int bitsPerComponent) {
        // Each of the four components maps over 0 to 1, whatever bitsPerComponent is.
        return new float[]{0, 1, 0, 1, 0, 1, 0, 1};
    }

    @Override
    public PDColor getInitialColor() {
        return initialColor;
    }

    @Override
    public float[] toRGB(float[] value) throws IOException {
        init();
        if (iccUtils != null) {
            float[] bRes = new float[3];
            iccUtils.applyCmyk(value, bRes);
            return bRes;
        } else {
            // Each RGB channel is one minus its ink times one minus black, so C=0.2 and K=0.5 give
            // R=0.8*0.5=0.4.
            return new float[]{
                    (1 - value[0]) * (1 - value[3]),
                    (1 - value[1]) * (1 - value[3]),
                    (1 - value[2]) * (1 - value[3])
            };
        }

    }


    @Override
    public Bitmap toRGBImage(Bitmap raster) throws IOException {
        init();
        int wborder = raster.getWidth();
        int hborder = raster.getHeight();
        // The bitmap's bytes are copied once up front, and pixel components are later read from
        // this copy by index.
        ByteBuffer byteBuffer = ByteBuffer.allocate(raster.getRowBytes() * raster.getHeight());
        raster.copyPixelsToBuffer(byteBuffer);
        byte[] srcPixels = byteBuffer.array();
        int[] rawPixels = new int[wborder];
        int[] pixels = new int[wborder];

        int numberOfComponents = getNumberOfComponents();

        float[] arrayFloats = new float[numberOfComponents];

        for (int y = 0; y < hborder; ++y) {
            raster.getPixels(rawPixels, 0, wborder, 0, y, wborder, 1);
            for (int x = 0; x < wborder; ++x) {
                int p = y * wborder + x;
                int cmyk = 0;
                for (int i = 0; i < numberOfComponents; i++) {
                    // Component i of pixel p is byte p*4+i of the copy, masked to 0..255 and
                    // scaled to 0..1, so pixel 5 uses bytes 20 to 23.
                    cmyk = (0x000000ff & srcPixels[p * numberOfComponents + i]);
                    arrayFloats[i] = cmyk / 255f;
                }

                float[] aFloat = toRGB(arrayFloats);

                cmyk = 255;

                // Alpha is fixed at 255, and each channel is truncated, so 0.5 becomes 127.
                pixels[x] = Color.argb(cmyk, (int) (aFloat[0] * 255f), (int) (aFloat[1] * 255f),
                        (int) (aFloat[2] * 255f));
            }
            raster.setPixels(pixels, 0, wborder, 0, y, wborder, 1);
        }
        return raster;
    }

    @Override
    public int getNumberOfComponents() {
        return 4;
    }
}
