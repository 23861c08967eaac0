/*
 * Stores fax history rows through Room and adds static helpers that reuse an existing row for the
 * same name, phone and type. insertPhone runs that upsert on a new thread, and insertPhoneSyn runs
 * it on the calling thread. Both look up the newest matching row with getHistory, then either
 * insert with a fresh update time or copy the found id and update. getHistorySingle reads the
 * twenty most recent rows of a type on a new thread and delivers them on the Android main thread.
 */
package db;

import static androidx.room.OnConflictStrategy.REPLACE;

import android.util.Log;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.blankj.utilcode.util.GsonUtils;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

@Dao
public interface FaxDao {

    /**
     * Insert long.
     *
     * @param t the t
     * @return the long
     */
    @Insert(onConflict = REPLACE)
    Long insert(FaxHistory t);

    @Update
    void update(FaxHistory t);

    @Delete()
    void delete(FaxHistory t);

    /**
     * 插入query历史传真
     *
     * @param faxHistory
     */
    static void insertPhone(FaxHistory faxHistory) {
        // Each call starts its own thread, so the id and update time set on faxHistory appear only
        // after the caller has moved on.
        new Thread() {
            @Override
            public void run() {
                super.run();
                FaxDao faxDao = PtDatabase.getInstance().faxDao();
                FaxHistory history = faxDao.getHistory(faxHistory.getFaxName(), faxHistory.getFaxPhone(), faxHistory.getFaxType());
                if (history == null) {
                    faxHistory.setUpdateTime(new Date().getTime());
                    faxHistory.setId(faxDao.insert(faxHistory).intValue());
                    Log.w("ceshi", "新增历史：" + GsonUtils.toJson(faxHistory));
                } else {
                    faxHistory.setId(history.getId());
                    faxHistory.setUpdateTime(new Date().getTime());
                    faxDao.update(faxHistory);
                    Log.w("ceshi", "更新历史：" + GsonUtils.toJson(faxHistory));
                }
            }
        }.start();
    }

    /**
     * 同步方法只需要注意子线程执行
     * <p>
     * 插入query历史传真,有则更新无则新增
     *
     * @param faxHistory
     */
    static void insertPhoneSyn(FaxHistory faxHistory) {
        FaxDao faxDao = PtDatabase.getInstance().faxDao();
        String faxName = faxHistory.getFaxName();
        String faxPhone = faxHistory.getFaxPhone();
        // A nonzero id marks a row already stored, which is updated directly without the lookup.
        // Id 0 goes through the name, phone and type search.
        if (faxHistory.getId() != 0) {
            faxHistory.setUpdateTime(new Date().getTime());
            faxDao.update(faxHistory);
        } else {
            FaxHistory history = faxDao.getHistory(faxName, faxPhone, faxHistory.getFaxType());
            if (history == null) {//新插入数据
                faxHistory.setUpdateTime(new Date().getTime());
                faxHistory.setId(faxDao.insert(faxHistory).intValue());
            } else {
                faxHistory.setId(history.getId());
                faxHistory.setUpdateTime(new Date().getTime());
                faxDao.update(faxHistory);
            }
        }
    }

    static void deleteHistory(FaxHistory faxHistory) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                PtDatabase.getInstance().faxDao().delete(faxHistory);
            }
        }.start();
    }

    /**
     * Get history single.
     *
     * @return the single
     */
    static Single<List<FaxHistory>> getHistorySingle(int faxType) {
        // Nothing runs until subscription. Each subscriber gets a new thread for the query, and
        // the list arrives on the main thread.
        return Single
                .create((SingleOnSubscribe<List<FaxHistory>>) emitter -> emitter.onSuccess(PtDatabase.getInstance().faxDao().getHistoryList(faxType)))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Query("select * from fax where fax_type=:faxType order by update_time desc limit 20")
    List<FaxHistory> getHistoryList(int faxType);


    /**
     * Several rows can match; ordering by update_time desc makes the single returned row the
     * newest, and null means no match.
     */
    @Query("select * from fax where fax_name = :name and fax_phone = :phoneNum and fax_type = :faxType order by update_time desc")
    FaxHistory getHistory(String name, String phoneNum, int faxType);
}
