/*
 * Declares Room queries over the file_history table and static helpers that choose among them. The
 * helpers get the DAO from PtDatabase's shared instance. They turn a share path into a prefix
 * pattern (path + "%") and a search key into a substring pattern ("%" + key + "%"), and they call
 * the unfiltered query when the key is null or empty. Paged queries use SQLite's LIMIT
 * offset,count form, and every list is ordered newest update_time first. The helpers run their
 * queries on the calling thread.
 */
package db;

import android.text.TextUtils;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface FileDao {

    @Insert
    Long insert(FileHistory history);

    @Delete
    void delete(FileHistory history);

    @Update
    void update(FileHistory history);

    /**
     * Exact path match with at most one row; insertHistory and remove use it to find the stored
     * record for a file.
     */
    @Query("select * from file_history where file_path=:file_path limit 1")
    FileHistory getHistory(String file_path);

    /**
     * :page is the number of rows to skip, not a page number: page 20 with pageSize 10 returns the
     * 21st to 30th newest rows.
     */
    @Query("select * from file_history order by update_time desc limit :page,:pageSize")
    List<FileHistory> getHistoryList(int page,int pageSize);

    /**
     * In LIKE patterns, % and _ inside the passed path or key also act as wildcards, and by
     * default SQLite compares ASCII letters without regard to case.
     */
    @Query("select * from file_history where file_path like :file_path order by update_time desc limit :page,:pageSize")
    List<FileHistory> getHistoryList(String file_path,int page,int pageSize);

    @Query("select * from file_history where file_path like :file_path order by update_time desc")
    List<FileHistory> getHistoryListFromShare(String file_path);

    @Query("select * from file_history where file_name like :search_key order by update_time desc limit :page,:pageSize")
    List<FileHistory> getHistoryListBySearch(String search_key,int page,int pageSize);

    @Query("select * from file_history where file_path like :file_path and file_name like :search_key order by update_time desc limit :page,:pageSize")
    List<FileHistory> getHistoryListBySearch(String file_path,String search_key,int page,int pageSize);

    @Query("select * from file_history where file_path like :file_path and file_name like :search_key order by update_time desc")
    List<FileHistory> getHistoryListBySearchFromShare(String file_path,String search_key);

    @Query("select * from file_history where file_type=:file_type order by update_time desc limit :page,:pageSize")
    List<FileHistory> getHistoryByType(String file_type,int page,int pageSize);

    @Query("select * from file_history where file_type=:file_type and file_path like :file_path order by update_time desc limit :page,:pageSize")
    List<FileHistory> getHistoryByType(String file_type,String file_path,int page,int pageSize);

    @Query("select * from file_history where file_type=:file_type and file_path like :file_path order by update_time desc")
    List<FileHistory> getHistoryByTypeFromShare(String file_path, String file_type);

    @Query("select * from file_history where file_type=:fileType and file_path like :file_path order by update_time desc limit :page,:pageSize")
    List<FileHistory> getLocalHistoryByType(String file_path, String fileType, int page, int pageSize);

    @Query("select * from file_history where file_type=:file_type and file_name like :search_key order by update_time desc limit :page,:pageSize")
    List<FileHistory> getHistoryByTypeAndSearch(String file_type,String search_key,int page,int pageSize);

    @Query("select * from file_history where file_type=:file_type and file_path like :file_path and file_name like :search_key order by update_time desc limit :page,:pageSize")
    List<FileHistory> getHistoryByTypeAndSearch(String file_type, String file_path, String search_key,int page,int pageSize);

    /**
     * Here file_type is compared with LIKE rather than =. The helper passes the type with no
     * wildcards, so the whole type text must match, but ASCII case is ignored.
     */
    @Query("select * from file_history where file_type like :file_type and file_path like :share_path and file_name like :search_key order by update_time desc")
    List<FileHistory> getHistoryByTypeAndSearchFromShare(String share_path, String file_type, String search_key);

    @Query("select * from file_history where file_type=:file_type and file_path like :file_path and file_name like :search_key order by update_time desc limit :page,:pageSize")
    List<FileHistory> getLocalHistoryByTypeAndSearch(String file_path, String file_type, String search_key, int page, int pageSize);

    @Query("select * from file_history where file_path like :file_path order by update_time desc")
    List<FileHistory> getLocalHistoryList(String file_path);

    @Query("select * from file_history where file_path like :file_path order by update_time desc limit :page,:pageSize")
    List<FileHistory> getLocalHistoryList(String file_path,int page,int pageSize);

    @Query("select * from file_history where file_path like :share_path and file_name like :get_local_documentlist_key order by update_time desc limit :page,:pageSize")
    List<FileHistory> getLocalHistoryListBySearch(String share_path, String get_local_documentlist_key, int page, int pageSize);

    @Query("select * from file_history where file_path like :share_path and file_name like :get_local_documentlist_key order by update_time desc")
    List<FileHistory> getLocalHistoryListBySearch(String share_path, String get_local_documentlist_key);

    /**
     * Keeps one row per path. An existing row is rewritten only when its update time or type
     * differs from a freshly built FileHistory, and the stored id is copied over so the update's
     * key match hits that row. If no row exists, a new one is inserted.
     */
    static void insertHistory(String path_name,String file_type){
        FileDao fileDao = PtDatabase.getInstance().fileDao();
        FileHistory history = fileDao.getHistory(path_name);
        FileHistory fileHistory = new FileHistory(path_name,file_type);
        if(history != null){
            if(history.getUpdateTime() != fileHistory.getUpdateTime() || !history.getFileType().equals(fileHistory.getFileType())){
                fileHistory.setId(history.getId());
                fileDao.update(fileHistory);
            }
        }else{
            fileDao.insert(fileHistory);
        }
    }

    static List<FileHistory> getAllHistory(String search_key, int page, int pageSize) {
        // A null or empty key lists all files page by page; otherwise a key of abc becomes %abc%
        // and matches any file name containing it.
        if(TextUtils.isEmpty(search_key)){
            return PtDatabase.getInstance().fileDao().getHistoryList(page, pageSize);
        }else{
            return PtDatabase.getInstance().fileDao().getHistoryListBySearch("%" + search_key + "%", page, pageSize);
        }
    }

    //获取对应的分盒的文档文件
    static List<FileHistory> getAllHistoryByShare(String share_path,String search_key,int page, int pageSize) {
        // A share path such as /share/a becomes /share/a%, so files anywhere under that prefix
        // match, including paths that only start with the same text, such as /share/ab.
        if(TextUtils.isEmpty(search_key)){
            return PtDatabase.getInstance().fileDao().getHistoryList(share_path + "%", page, pageSize);
        }else{
            return PtDatabase.getInstance().fileDao().getHistoryListBySearch(share_path + "%" , "%" + search_key + "%", page, pageSize);
        }
    }

    /**
     * Same filtering as the paged overload, but returns every matching row at once.
     */
    static List<FileHistory> getAllHistoryByShare(String share_path,String search_key) {
        if(TextUtils.isEmpty(search_key)){
            return PtDatabase.getInstance().fileDao().getHistoryListFromShare(share_path + "%");
        }else{
            return PtDatabase.getInstance().fileDao().getHistoryListBySearchFromShare(share_path + "%" , "%" + search_key + "%");
        }
    }

    /**
     *根据类型和关键词获取对应的文件列表
     */
    static List<FileHistory> getHistoryListByType(String file_type, String search_key, int page, int pageSize) {
        // With no key only the type filter applies; with a key, the file name must also contain
        // it.
        if(TextUtils.isEmpty(search_key)){
            return PtDatabase.getInstance().fileDao().getHistoryByType(file_type,page, pageSize);
        }else{
            return PtDatabase.getInstance().fileDao().getHistoryByTypeAndSearch(file_type,"%" + search_key + "%", page, pageSize);
        }
    }

    /**
     * 根据指定分盒类型和关键词搜索文档
     */
    static List<FileHistory> getHistoryListByTypeAndShare(String file_type,String share_path, String search_key,int page, int pageSize) {
        if(TextUtils.isEmpty(search_key)){
            return PtDatabase.getInstance().fileDao().getHistoryByType(file_type,share_path + "%",page, pageSize);
        }else{
            return PtDatabase.getInstance().fileDao().getHistoryByTypeAndSearch(file_type,share_path + "%","%" + search_key + "%", page, pageSize);
        }
    }

    /**
     * Unpaged form; its search branch uses the query that compares file_type with LIKE.
     */
    static List<FileHistory> getHistoryListByTypeAndShare(String file_type, String share_path, String search_key) {
        if(TextUtils.isEmpty(search_key)){
            return PtDatabase.getInstance().fileDao().getHistoryByTypeFromShare(share_path + "%",file_type);
        }else{
            return PtDatabase.getInstance().fileDao().getHistoryByTypeAndSearchFromShare(share_path + "%",file_type,"%" + search_key + "%");
        }
    }

    /**
     * 加载指定分盒文件列表
     */
    static List<FileHistory> getLocalDocumentList(String share_path, String get_local_documentlist_key, int page, int pageSize) {
        // Returns every row under share_path, filtered by file name when a key is given, newest
        // first.
        if(TextUtils.isEmpty(get_local_documentlist_key)){
            return PtDatabase.getInstance().fileDao().getLocalHistoryList(share_path + "%");
        }else{
            return PtDatabase.getInstance().fileDao().getLocalHistoryListBySearch(share_path + "%","%" + get_local_documentlist_key + "%");
        }
    }

    /**
     * 根据指定分盒类型加载文件
     */
    static List<FileHistory> getLocalDocumentListByType(String share_path, String file_type, String search_key, int page, int pageSize) {
        // Paged type filter under a share prefix; the argument order here is path then type, the
        // reverse of getHistoryListByTypeAndShare.
        if(TextUtils.isEmpty(search_key)){
            return PtDatabase.getInstance().fileDao().getLocalHistoryByType(share_path + "%",file_type,page, pageSize);
        }else{
            return PtDatabase.getInstance().fileDao().getLocalHistoryByTypeAndSearch(share_path + "%",file_type,"%" + search_key + "%",page, pageSize);
        }
    }

    /**
     * Deletes the row stored for this exact path, matched by its primary key; an unknown path does
     * nothing.
     */
    static void remove(String path_name) {
        FileDao fileDao = PtDatabase.getInstance().fileDao();
        FileHistory fileHistory = fileDao.getHistory(path_name);
        if(fileHistory != null){
            fileDao.delete(fileHistory);
        }
    }
}
