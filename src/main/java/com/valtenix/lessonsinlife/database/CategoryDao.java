package com.valtenix.lessonsinlife.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import model.Author;

@Dao
public interface CategoryDao {
    @Query("SELECT * FROM categories ORDER BY id")
    List<Author> fetchAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Author> categories);
}
