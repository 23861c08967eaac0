package bitmapUtils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.LruCache;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.util.concurrent.ExecutorService;

import ixteMex.params.CommonVariables;
import utils.ExecutorsUtils;

/**
 * Loads the preview bitmaps of the current print job (CommonVariables.gPrintFaxPreviewJobPath) by
 * page position: decoded upright and no larger than the screen, off the main thread, and kept in a
 * memory cache sized to an eighth of the app's heap.
 */
public class BitmapHelper {

    private static volatile BitmapHelper instance;

    private final LruCache<String, Bitmap> cache;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BitmapHelper() {
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        cache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getAllocationByteCount() / 1024;
            }
        };
    }

    public static BitmapHelper getInstance() {
        if (instance == null) {
            synchronized (BitmapHelper.class) {
                if (instance == null) {
                    instance = new BitmapHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the cached bitmap of the page at position, after also handing it to callback on the
     * calling thread. Otherwise returns null and decodes the page in the background; callback then
     * gets the bitmap, or null if the file could not be decoded, on the main thread. Cached
     * bitmaps that someone has recycled are decoded again. A position outside the job list gives
     * null and no callback.
     */
    public Bitmap getBitmap(int position, ILoadImageCallback callback) {
        if (position < 0 || position >= CommonVariables.gPrintFaxPreviewJobPath.size()) {
            return null;
        }
        final String path = CommonVariables.gPrintFaxPreviewJobPath.get(position);
        // The modification time is part of the key, so a file rewritten in place is decoded anew.
        final String key = path + "@" + new File(path).lastModified();
        Bitmap cached = cache.get(key);
        if (cached != null && !cached.isRecycled()) {
            if (callback != null) {
                callback.onLoadImageCallBack(cached);
            }
            return cached;
        }
        cache.remove(key);

        ExecutorService executor = ExecutorsUtils.getInstance().getExecutorService(ExecutorsUtils.RENDER_EXECUTORS);
        executor.execute(() -> {
            DisplayMetrics metrics = Utils.getApp().getResources().getDisplayMetrics();
            Bitmap bitmap = null;
            try {
                bitmap = BitmapUtils.compressBitmapFormPath(path, metrics.widthPixels, metrics.heightPixels);
            } catch (OutOfMemoryError e) {
                cache.evictAll();
            }
            if (bitmap != null) {
                cache.put(key, bitmap);
            }
            final Bitmap result = bitmap;
            if (callback != null) {
                mainHandler.post(() -> callback.onLoadImageCallBack(result));
            }
        });
        return null;
    }

    /**
     * Receives a page bitmap, or null when it could not be loaded.
     */
    public interface ILoadImageCallback {
        void onLoadImageCallBack(Bitmap bitmap);
    }
}
