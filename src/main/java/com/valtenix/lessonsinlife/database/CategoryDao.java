/*
 * Room reads and writes the categories table: all rows come back sorted by id, and inserting a row
 * with an existing key replaces that row.
 */
package com.valtenix.lessonsinlife.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import model.Category;

@Dao
public interface CategoryDao {
    @Query("SELECT * FROM categories ORDER BY id")
    List<Category> fetchAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Category> categories);
}
