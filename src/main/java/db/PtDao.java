/*
 * Declares Room queries for the web_history table and two static helpers built on them.
 * insertWebHistory saves a URL on a new thread, updating the time of an existing entry or
 * inserting a new one. getWebHistorySingle loads all entries off the main thread and delivers them
 * on it.
 */
package db;

import android.util.Log;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

@Dao
public interface PtDao {

    @Insert
    void insertWebHistory(WebHistory webHistory);

    @Update
    void updateWebHistory(WebHistory webHistory);

    @Query("select * from web_history order by update_time desc")
    List<WebHistory> getWebHistoryList();

    /**
     * If several rows share the URL, only one is returned.
     */
    @Query("select * from web_history where history_url=:webUrl ")
    WebHistory getWebHistory(String webUrl);

    /**
     * 记录web访问记录
     */
    static void insertWebHistory(String url){
        Log.w("ceshi","保存的网址是："+url);
        new Thread(){
            @Override
            public void run() {
                super.run();
                // Locking on PtDao.class makes the lookup plus insert or update one step across
                // callers of this helper, so two saves of the same new URL do not both insert.
                synchronized (PtDao.class) {
                //判断是否存在
                WebHistory webHistory = PtDatabase.getInstance().ptDao().getWebHistory(url);
                if(webHistory == null){
                    Log.w("ceshi","网址不存在");
                    webHistory = new WebHistory();
                    webHistory.setHistoryUrl(url);
                    webHistory.setUpdateTime(new Date());
                    PtDatabase.getInstance().ptDao().insertWebHistory(webHistory);
                }else {
                    Log.w("ceshi","网址已存在");
                    webHistory.setUpdateTime(new Date());
                    PtDatabase.getInstance().ptDao().updateWebHistory(webHistory);
                }
                }
            }
        }.start();

    }

    static Single<List<WebHistory>> getWebHistorySingle() {
        // Single.create passes a query exception to onError; subscribeOn starts a new thread for
        // each subscription, and observeOn delivers the list on the Android main thread.
        return Single.create((SingleEmitter<List<WebHistory>> emitter) -> {
            emitter.onSuccess(PtDatabase.getInstance().ptDao().getWebHistoryList());
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
