/*
 * A process-wide event bus built on one serialized PublishProcessor stored under the key "main".
 * post pushes an event into it from any thread. register returns a Flowable of only those events
 * that are instances of the given class. A subscriber receives only the events posted after it
 * subscribes.
 */
package utils;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

import java.util.HashMap;
import java.util.Map;

public class RxBus {
    private final Map<String, FlowableProcessor<Object>> mBusMap;

    private static class Holder {
        private static RxBus instance = new RxBus();
    }

    public static RxBus getInstance() {
        return Holder.instance;
    }

    private RxBus() {
        mBusMap = new HashMap<>();
        mBusMap.put("main", PublishProcessor.create().toSerialized());
    }

    /**
     * 发送数据
     * @param event 事件对象
     */
    public void post(Object event) {
        mBusMap.get("main").onNext(event);
    }

    /**
     * 接收数据
     * @param eventType Class<T> 类对象
     * @param <T>       每个类
     * @return 流对象
     */
    public <T> Flowable<T> register(Class<T> eventType) {
        return mBusMap.get("main").ofType(eventType);
    }
}
