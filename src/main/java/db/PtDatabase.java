package db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.blankj.utilcode.util.Utils;

/**
 * The app's Room database: print, scan, fax, file and web history plus the cached content
 * categories. One instance is shared by the whole process.
 */
@Database(entities = {PrintHistory.class, ScanHistory.class, FaxHistory.class, FileHistory.class,
        CategoriesBean.class, WebHistory.class}, version = 1, exportSchema = false)
@TypeConverters(DateConverter.class)
public abstract class PtDatabase extends RoomDatabase {

    private static final String DB_NAME = "pt_database.db";

    private static volatile PtDatabase instance;

    /**
     * Opens the database on first use with the application context. Main-thread queries are
     * allowed because some screens record a file while handling a UI callback.
     */
    public static PtDatabase getInstance() {
        if (instance == null) {
            synchronized (PtDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(Utils.getApp(), PtDatabase.class, DB_NAME)
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract PrintDao printDao();

    public abstract ScanDao scanDao();

    public abstract FaxDao faxDao();

    public abstract FileDao fileDao();

    public abstract CategoriesDao categoriesDao();

    public abstract PtDao ptDao();
}
