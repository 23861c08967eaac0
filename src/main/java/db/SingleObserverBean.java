package db;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Entry point the screens use for history records: the list loaders query on a new thread and
 * hand the rows to a callback on the main thread; the single-record helpers are synchronous and
 * must be called off the main thread.
 */
public class SingleObserverBean {

    private static volatile SingleObserverBean instance;

    /**
     * Receives the loaded rows on the main thread.
     */
    public interface SingleObserverCall<T> {
        void getDataList(List<T> list);
    }

    private SingleObserverBean() {
    }

    public static SingleObserverBean getInstance() {
        if (instance == null) {
            synchronized (SingleObserverBean.class) {
                if (instance == null) {
                    instance = new SingleObserverBean();
                }
            }
        }
        return instance;
    }

    /**
     * Loads every scan record, newest first. A failed query delivers nothing.
     */
    public void getScanDaoList(SingleObserverCall<ScanHistory> call) {
        load(Single.fromCallable(() -> PtDatabase.getInstance().scanDao().getScanHistoryList()), call);
    }

    /**
     * Loads every print record, newest first. A failed query delivers nothing.
     */
    public void getPrintDaoList(SingleObserverCall<PrintHistory> call) {
        load(Single.fromCallable(() -> PtDatabase.getInstance().printDao().getPrintHistoryList()), call);
    }

    /**
     * Returns the scan record stored for this path, or null.
     */
    public ScanHistory getScanHistoryByPath(String path) {
        return PtDatabase.getInstance().scanDao().getScanHistory(path);
    }

    /**
     * Returns the latest print record of this file path (highest print index), or null.
     */
    public PrintHistory getPrintHistoryByName(String name) {
        return PtDatabase.getInstance().printDao().getPrintHistoryByName(name);
    }

    /**
     * Deletes the scan record with this record's id.
     */
    public void delete(ScanHistory scanHistory) {
        PtDatabase.getInstance().scanDao().delete(scanHistory);
    }

    private static <T> void load(Single<List<T>> single, SingleObserverCall<T> call) {
        single.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<T>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<T> list) {
                        call.getDataList(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }
}
