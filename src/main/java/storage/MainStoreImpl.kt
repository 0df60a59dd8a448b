/*
 * Implements MainStore with one DAO query run on the IO dispatcher, so a caller on the main thread
 * suspends instead of blocking.
 */
package storage

import com.valtenix.lessonsinlife.database.Database
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.Category
import store.MainStore

/**
 * Reads the categories from the database, off the main thread.
 */
class MainStoreImpl(private val database: Database) : MainStore {

    override suspend fun fetchItems(): List<Category> = withContext(Dispatchers.IO) {
        database.categoryDao().fetchAll()
    }
}
