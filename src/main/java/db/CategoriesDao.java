package db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * Room generates CategoriesDao_Impl from these annotations, so query text and parameter names must
 * stay matched.
 */
@Dao
public interface CategoriesDao {

    /**
     * Get list by categories id.
     *
     * @param categoriesId the categories id
     * @return the list
     */
    @Query("select * from categories where categories_parent_id=:categoriesId")
    List<CategoriesBean> getListById(String categoriesId);


    /**
     * Get list by depth.
     *
     * @param depth the depth
     * @return the list
     */
    @Query("select * from categories where categories_depth = :depth")
    List<CategoriesBean> getListByDepth(int depth);

    /**
     * Gets categories by id.
     *
     * @param id the id
     * @return the categories by id
     */
    @Query("select * from categories where categories_id = :id limit 1")
    CategoriesBean getCategoriesById(String id);

    /**
     * Insert long.
     *
     * @param t the t
     * @return the long
     */
    @Insert
    Long insert(CategoriesBean t);

    /**
     * Matches the row by categories_id; a bean whose id has no row updates nothing and raises no
     * error.
     */
    @Update
    void update(CategoriesBean name);
}
