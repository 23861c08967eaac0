// Stand-in for the QR capture screen of the scanzxing library (com.example.xch.scanzxing), which no registry serves:
// written from the project's calls, with only the members the project uses; it decodes with ZXing core.
package com.example.xch.scanzxing.zxing.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * QR code capture screen. It decodes the picture it is given: the picture Uri in its Intent's data,
 * or else a picture the user picks. Started for a result with {@link #REQUEST_CODE_SCAN}, it returns
 * RESULT_OK with the decoded text under {@link #DECODED_CONTENT_KEY} and a small copy of the picture
 * under {@link #DECODED_BITMAP_KEY}. A subclass that sets a {@link RawResult} gets the decoded result
 * there instead, and the screen stays open.
 */
public class CaptureActivity extends Activity {
    private static final String TAG = "CaptureActivity";

    public static final int REQUEST_CODE_SCAN = 0x0000;
    public static final String DECODED_CONTENT_KEY = "codedContent";
    public static final String DECODED_BITMAP_KEY = "codedBitmap";

    private static final int REQUEST_PICK_PICTURE = 0x0101;
    /** Pictures are sampled down to about this many pixels on their longer side before decoding. */
    private static final int MAX_DECODE_SIDE = 1600;
    /** Longer side of the picture copy returned with the result, small enough for an Intent. */
    private static final int MAX_RESULT_SIDE = 256;

    /**
     * Receives the decoded result in place of the activity result.
     */
    public interface RawResult {
        void getRawResult(Result result);
    }

    private RawResult rawResult;

    public void setRawResult(RawResult rawResult) {
        this.rawResult = rawResult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The picker started before re-creation still answers through onActivityResult.
            return;
        }
        Uri picture = getIntent().getData();
        if (picture != null) {
            decodePicture(picture);
        } else {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(pick, REQUEST_PICK_PICTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_PICTURE) {
            return;
        }
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            decodePicture(data.getData());
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /**
     * Loads and decodes the picture off the UI thread, then hands the result over on the UI
     * thread. A picture that cannot be read or holds no code ends the screen with RESULT_CANCELED.
     */
    private void decodePicture(final Uri picture) {
        new Thread(() -> {
            Bitmap bitmap = loadBitmap(picture);
            final Result result = bitmap == null ? null : decode(bitmap);
            runOnUiThread(() -> {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (result == null) {
                    Log.w(TAG, "no QR code found in " + picture);
                    setResult(RESULT_CANCELED);
                    finish();
                } else {
                    handleDecode(result, bitmap);
                }
            });
        }).start();
    }

    private void handleDecode(Result result, Bitmap bitmap) {
        if (rawResult != null) {
            rawResult.getRawResult(result);
            return;
        }
        Intent intent = getIntent();
        intent.putExtra(DECODED_CONTENT_KEY, result.getText());
        intent.putExtra(DECODED_BITMAP_KEY, scaleDown(bitmap, MAX_RESULT_SIDE));
        setResult(RESULT_OK, intent);
        finish();
    }

    private Bitmap loadBitmap(Uri picture) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(picture)) {
            BitmapFactory.decodeStream(in, null, bounds);
        } catch (IOException | SecurityException e) {
            Log.w(TAG, "cannot read " + picture, e);
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        while (longer / (options.inSampleSize * 2) >= MAX_DECODE_SIDE) {
            options.inSampleSize *= 2;
        }
        try (InputStream in = getContentResolver().openInputStream(picture)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | SecurityException e) {
            Log.w(TAG, "cannot read " + picture, e);
            return null;
        }
    }

    /**
     * Looks for a QR code, first with the hybrid binarizer and then with the global histogram one,
     * which copes better with evenly lit, low-contrast pictures. Returns null when none is found.
     */
    private static Result decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            reader.reset();
        }
        try {
            return reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
        } catch (NotFoundException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    private static Bitmap scaleDown(Bitmap bitmap, int maxSide) {
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= maxSide) {
            return bitmap;
        }
        float scale = (float) maxSide / longer;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}
