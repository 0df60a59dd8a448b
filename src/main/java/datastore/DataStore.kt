/*
 * Keeps a single preferences DataStore named "settings", reached through a Context extension. The
 * preferencesDataStore delegate keeps one instance per process, as DataStore allows only one per
 * file. getDataStoreValue maps its data flow to one key and emits each time the stored preferences
 * change; storePreferenceValue writes through edit.
 */
package datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The app's one preferences file. */
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

/** Whether the user chose the dark theme. */
val DARK_MODE_STATE_KEY = booleanPreferencesKey("dark_mode_state")

/**
 * The stored value of [keyName], or [default] while none is stored.
 */
fun <T> getDataStoreValue(context: Context, keyName: Preferences.Key<T>, default: T): Flow<T> =
    context.dataStore.data.map { it[keyName] ?: default }

/**
 * Stores [value] under [keyName].
 */
suspend fun <T> storePreferenceValue(context: Context, keyName: Preferences.Key<T>, value: T) {
    context.dataStore.edit { it[keyName] = value }
}
