/*
 * Hands out single-thread executors keyed by a type string, from one lazily built process-wide
 * instance. Callers pass one of the public constants or any other string. Every call with the same
 * key gets the same executor, so work submitted under that key runs one task at a time, in
 * submission order.
 */
package utils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorsUtils {

    public static final String RENDER_EXECUTORS = "RENDER_EXECUTORS";
    public static final String PRINT_EXECUTORS = "PRINT_EXECUTORS";
    public static final String DOWNLOAD_EXECUTORS = "DOWNLOAD_EXECUTORS";
    public static final String SQLITE_EXECUTORS = "SQLITE_EXECUTORS";

    private final String TAG = "ExecutorsUtils";


    private static class SingletonClassInstance {
        private static final ExecutorsUtils instance = new ExecutorsUtils();
    }

    public static ExecutorsUtils getInstance() {
        return ExecutorsUtils.SingletonClassInstance.instance;
    }

    private ExecutorsUtils() {
        serviceMap = new HashMap<>();
    }

    private final Map<String, ExecutorService> serviceMap;

    /**
     * 获取线程池，同一类型共用一个单线程线程池
     */
    public synchronized ExecutorService getExecutorService(String executorsType) {
        // The lock is held over both the lookup and the put, so two concurrent first calls for one
        // key cannot create two executors.
        if (serviceMap.containsKey(executorsType)) {
            return serviceMap.get(executorsType);
        } else {
            final ExecutorService executorService = Executors.newSingleThreadExecutor();
            serviceMap.put(executorsType, executorService);
            return executorService;
        }
    }
}
