/*
 * A single suspending call; MainStoreImpl runs it on the IO dispatcher.
 */
package store

import model.Category

/**
 * Reads the categories.
 */
interface MainStore {
    suspend fun fetchItems(): List<Category>
}
