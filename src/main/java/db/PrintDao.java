/*
 * Declares Room operations on print_history, plus static helpers that run them off the main
 * thread. The delete and insert helpers each start a new Thread and return at once, so callers get
 * no result or error back. The Single-returning helpers read on a new thread and deliver the
 * result on the Android main thread once subscribed.
 */
package db;

import android.util.Log;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.blankj.utilcode.util.GsonUtils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

@Dao
public interface PrintDao {
    @Insert
    void insert(PrintHistory history);

    @Delete
    void delete(PrintHistory history);

    @Update
    void update(PrintHistory history);

    @Query("delete from print_history where print_id=:print_id")
    void deleteByid(int print_id);

    @Query("select * from print_history where print_name=:print_name")
    PrintHistory getPrintHistory(String print_name);

    @Query("select * from print_history order by print_date desc")
    List<PrintHistory> getPrintHistoryList();

    @Query("select * from print_history where print_file_name=:name order by print_date desc limit 1")
    PrintHistory getPrintHistoryByName(String name);

    static void deleteHistory(int print_id) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                PtDatabase.getInstance().printDao().deleteByid(print_id);
            }
        }.start();
    }

    static void deleteHistory(PrintHistory print_id) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                PtDatabase.getInstance().printDao().delete(print_id);
            }
        }.start();
    }

    static void insertHistory(String pathName,PrintHistory printHistory) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Locking on PrintDao.class makes the index lookup and the insert one step, so two
                // concurrent inserts cannot both read the same index and reuse a number.
                synchronized (PrintDao.class) {
                // Takes the text after the last slash of the trimmed path. With no slash,
                // lastIndexOf gives -1 and the whole name is kept; for example, /docs/report.pdf
                // gives report.pdf.
                String sourceName = pathName.trim().substring(pathName.trim().lastIndexOf("/") + 1);
                PrintDao printDao = PtDatabase.getInstance().printDao();
                PrintHistory printHistoryByName = printDao.getPrintHistoryByName(pathName);
                if(printHistoryByName == null){
                    printHistory.setPrintIndex(0);
                    printHistory.setPrintFileName(sourceName);
                }else{
                    // Numbering continues from the newest record whose print_file_name equals
                    // pathName. If its index is 2, this one gets 3 and report.pdf is stored as
                    // report(3).pdf; a name without a dot, like notes, becomes notes(3).
                    int index =  printHistoryByName.getPrintIndex() + 1;
                    printHistory.setPrintIndex(index);
                    int dotIndex = sourceName.lastIndexOf(".");
                    if(dotIndex != -1){
                        printHistory.setPrintFileName(sourceName.substring(0,dotIndex) + "("+ index +")" + sourceName.substring(dotIndex));
                    }else{
                        printHistory.setPrintFileName(sourceName + "("+ index +")");
                    }
                }
                printDao.insert(printHistory);
                Log.w("ceshi", "打印记录：" + GsonUtils.toJson(printHistory));
                }
            }
        }.start();
    }

    static Single<PrintHistory> getFileHistory(String fileName){
        // Nothing is queried until subscription. The result only tells whether a print record or a
        // scan record with this name exists, since success emits a new empty PrintHistory rather
        // than the found row.
        return Single.create((SingleEmitter<PrintHistory> emitter)-> {
            PrintHistory printHistory = PtDatabase.getInstance().printDao().getPrintHistory(fileName);
            ScanHistory scanHistory = PtDatabase.getInstance().scanDao().getScanHistory(fileName);
            if(printHistory == null && scanHistory == null){
                emitter.onError(new Exception(""));
            }else{
                emitter.onSuccess(new PrintHistory());
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    static Single<List<PrintHistory>> getPrintHistory() {
        return Single.create(
                (SingleEmitter<List<PrintHistory>> emitter)->
                        emitter.onSuccess(PtDatabase.getInstance().printDao().getPrintHistoryList())
        ).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }
}
