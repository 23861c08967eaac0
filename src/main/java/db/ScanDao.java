package db;

import android.text.TextUtils;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Date;
import java.util.List;

/**
 * Room DAO for scan_history, plus static helpers used by the scan screens. Methods that end in
 * Syn, and the list and remove helpers, run on the caller's thread and must not be called from the
 * main thread.
 */
@Dao
public interface ScanDao {

    @Insert
    Long insert(ScanHistory history);

    @Update
    void update(ScanHistory history);

    /**
     * Matches the row by scan_id only.
     */
    @Delete
    void delete(ScanHistory history);

    @Query("delete from scan_history where scan_id = :scanId")
    void deleteById(int scanId);

    /**
     * Exact match on the stored path. Returns null when no record has it.
     */
    @Query("select * from scan_history where scan_path = :scanPath limit 1")
    ScanHistory getScanHistory(String scanPath);

    @Query("select * from scan_history order by update_time desc")
    List<ScanHistory> getScanHistoryList();

    @Query("select * from scan_history where scan_name like :searchKey order by update_time desc")
    List<ScanHistory> getScanHistoryListBySearch(String searchKey);

    @Query("select * from scan_history where scan_type = :scanType order by update_time desc")
    List<ScanHistory> getScanHistoryListByType(String scanType);

    @Query("select * from scan_history where scan_type = :scanType and scan_name like :searchKey order by update_time desc")
    List<ScanHistory> getScanHistoryListByTypeAndSearch(String scanType, String searchKey);

    /**
     * 同步方法只需要注意子线程执行
     * <p>
     * Stamps the record with the current time and stores it: a record with the same path is
     * updated in place, otherwise a new row is inserted. The stored id is written back.
     */
    static void insertHistorySyn(ScanHistory scanHistory) {
        ScanDao scanDao = PtDatabase.getInstance().scanDao();
        scanHistory.setUpdateTime(new Date().getTime());
        ScanHistory history = scanDao.getScanHistory(scanHistory.getScanPath());
        if (history == null) {
            scanHistory.setId(scanDao.insert(scanHistory).intValue());
        } else {
            scanHistory.setId(history.getId());
            scanDao.update(scanHistory);
        }
    }

    /**
     * Saves one page of a multi-page scan. The page index goes before the last dot of the path and
     * of the name, so "a.jpeg" with index 1 becomes "a_1.jpeg" (a name without a dot becomes
     * "a_1"). The empty placeholder file left at the unsuffixed path is removed.
     */
    static void insertHistorySyn(ScanHistory scanHistory, int index) {
        String path = scanHistory.getScanPath();
        if (path != null) {
            File placeholder = new File(path);
            if (placeholder.isFile() && placeholder.length() == 0) {
                //noinspection ResultOfMethodCallIgnored
                placeholder.delete();
            }
            scanHistory.setScanPath(appendIndex(path, index));
        }
        if (scanHistory.getScanName() != null) {
            scanHistory.setScanName(appendIndex(scanHistory.getScanName(), index));
        }
        insertHistorySyn(scanHistory);
    }

    /**
     * Inserts "_index" before the last dot of the file name part, or appends it when there is none.
     */
    private static String appendIndex(String name, int index) {
        int dotIndex = name.lastIndexOf('.');
        if (dotIndex == -1 || dotIndex < name.lastIndexOf('/')) {
            return name + "_" + index;
        }
        return name.substring(0, dotIndex) + "_" + index + name.substring(dotIndex);
    }

    /**
     * Runs on a new thread and returns at once. Matches by id, so the record needs its stored id.
     */
    static void deleteHistory(ScanHistory scanHistory) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                PtDatabase.getInstance().scanDao().delete(scanHistory);
            }
        }.start();
    }

    static void deleteHistory(int scanId) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                PtDatabase.getInstance().scanDao().deleteById(scanId);
            }
        }.start();
    }

    /**
     * Looks the path up in scan_history only. Emits the record, or an error when none has this
     * path; the query runs on a new thread and the result arrives on the main thread.
     */
    static Single<ScanHistory> getFileHistory(String scanPath) {
        return Single.create((SingleEmitter<ScanHistory> emitter) -> {
            ScanHistory scanHistory = PtDatabase.getInstance().scanDao().getScanHistory(scanPath);
            if (scanHistory == null) {
                emitter.onError(new Exception(""));
            } else {
                emitter.onSuccess(scanHistory);
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Every record, newest first. A non-empty key keeps the records whose name contains it.
     */
    static List<ScanHistory> getAllScanHistoryList(String searchKey) {
        ScanDao scanDao = PtDatabase.getInstance().scanDao();
        if (TextUtils.isEmpty(searchKey)) {
            return scanDao.getScanHistoryList();
        }
        return scanDao.getScanHistoryListBySearch("%" + searchKey + "%");
    }

    /**
     * Records of one scan type ("1" printer scan, "2" photo), newest first, optionally filtered by
     * a name fragment.
     */
    static List<ScanHistory> getAllScanHistoryListByType(String scanType, String searchKey) {
        ScanDao scanDao = PtDatabase.getInstance().scanDao();
        if (TextUtils.isEmpty(searchKey)) {
            return scanDao.getScanHistoryListByType(scanType);
        }
        return scanDao.getScanHistoryListByTypeAndSearch(scanType, "%" + searchKey + "%");
    }

    /**
     * Deletes the record of this path. Does nothing when no record has it.
     */
    static void remove(String scanPath) {
        ScanDao scanDao = PtDatabase.getInstance().scanDao();
        ScanHistory scanHistory = scanDao.getScanHistory(scanPath);
        if (scanHistory != null) {
            scanDao.delete(scanHistory);
        }
    }
}
