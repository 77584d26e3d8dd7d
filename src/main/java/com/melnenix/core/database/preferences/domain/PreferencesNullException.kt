/*
 * Signals a null preference read; treated as expected and logged.
 */
package com.melnenix.core.database.preferences.domain

class PreferencesNullException : Exception() {
    override val message: String
        get() = "Error cast value when load shared preferences"
}
