package store

import model.Author

/**
 * Reads the categories.
 */
interface MainStore {
    suspend fun fetchItems(): List<Author>
}
