/*
 * Exception whose message is always the same fixed text about default-language lookup failure.
 */
package com.melnenix.core.presentation.languages.api.model

class DefaultLanguageException : Exception() {

    override val message: String get() = "Unexpected error with get default language"

    companion object
}
