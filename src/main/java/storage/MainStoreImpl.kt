package storage

import com.valtenix.lessonsinlife.database.Database
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.Author
import store.MainStore

/**
 * Reads the categories from the database, off the main thread.
 */
class MainStoreImpl(private val database: Database) : MainStore {

    override suspend fun fetchItems(): List<Author> = withContext(Dispatchers.IO) {
        database.categoryDao().fetchAll()
    }
}
