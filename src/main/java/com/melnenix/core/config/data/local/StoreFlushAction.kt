/*
 * Removes every entry from the MutablePreferences passed to runWith.
 */
package com.melnenix.core.config.data.local

import androidx.datastore.preferences.core.MutablePreferences

private class StoreFlushAction {
    suspend fun runWith(flushable: MutablePreferences) {
        flushable.clear()
    }
}
