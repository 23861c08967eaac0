package ixteMex.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;

import androidx.exifinterface.media.ExifInterface;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import log.PrintLogCat;

/**
 * Loads square album thumbnails off the main thread and keeps them in a memory cache. Grids tell
 * it which paths are on screen (addPathToShowlist / removePathFromShowlist), so a cell that has
 * scrolled away before its turn comes is not decoded at all.
 */
public class AlbumBitmapCacheHelper {
    private static final String TAG = "AlbumBitmapCacheHelper";
    private static final int LOAD_THREADS = 3;

    /**
     * Called on the main thread with the loaded thumbnail, or null if it could not be decoded,
     * together with the path and the extra objects given to getBitmap.
     */
    public interface ILoadImageCallback {
        void onLoadImageCallBack(Bitmap bitmap, String path, Object... objects);
    }

    private static volatile AlbumBitmapCacheHelper instance;

    public static AlbumBitmapCacheHelper getInstance() {
        if (instance == null) {
            synchronized (AlbumBitmapCacheHelper.class) {
                if (instance == null) {
                    instance = new AlbumBitmapCacheHelper();
                }
            }
        }
        return instance;
    }

    private final LruCache<String, Bitmap> mCache;
    private final Set<String> mShowList = Collections.synchronizedSet(new HashSet<String>());
    private final Set<String> mLoading = Collections.synchronizedSet(new HashSet<String>());
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(LOAD_THREADS);
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private AlbumBitmapCacheHelper() {
        // An eighth of the heap, counted in KB.
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        mCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    /**
     * Marks the path as shown on screen, so a pending load for it goes ahead.
     */
    public void addPathToShowlist(String path) {
        if (path != null) {
            mShowList.add(path);
        }
    }

    /**
     * Marks the path as no longer shown; a load not yet started for it is dropped.
     */
    public void removePathFromShowlist(String path) {
        if (path != null) {
            mShowList.remove(path);
        }
    }

    /**
     * Returns the cached width x height thumbnail of the image, or null and starts loading it in
     * the background; the callback then receives it on the main thread.
     */
    public Bitmap getBitmap(final String path, final int width, final int height,
                            final ILoadImageCallback callback, final Object... objects) {
        if (TextUtils.isEmpty(path) || width <= 0 || height <= 0) {
            return null;
        }
        final String key = path + "_" + width + "x" + height;
        Bitmap cached = mCache.get(key);
        if (cached != null && !cached.isRecycled()) {
            return cached;
        }
        // One load per thumbnail at a time; the view tag lets the grid pick up the result.
        if (!mLoading.add(key)) {
            return null;
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    if (!mShowList.contains(path)) {
                        return;
                    }
                    bitmap = decodeThumbnail(path, width, height);
                    if (bitmap != null) {
                        mCache.put(key, bitmap);
                    }
                } catch (Throwable t) {
                    // OutOfMemoryError included: one bad image must not end the loader.
                    PrintLogCat.w(TAG, "decode failed: " + path + ", " + t);
                } finally {
                    mLoading.remove(key);
                }
                if (callback != null) {
                    final Bitmap result = bitmap;
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onLoadImageCallBack(result, path, objects);
                        }
                    });
                }
            }
        });
        return null;
    }

    /**
     * Decodes the file at the smallest power-of-two reduction still covering the target, turns
     * it upright by its EXIF orientation and centre-crops it to width x height.
     */
    private static Bitmap decodeThumbnail(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }

        int degrees = readRotation(path);
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (rotated != bitmap) {
                bitmap.recycle();
                bitmap = rotated;
            }
        }
        return ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    private static int readRotation(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            return exif.getRotationDegrees();
        } catch (Exception e) {
            // Formats without EXIF (PNG, BMP) stay as they are.
            return 0;
        }
    }
}
