/*
 * Passes the chosen language straight to the app's set-language use case and returns its result.
 */
package com.melnenix.core.database.olddb.domain

import org.koin.core.annotation.Single
import usecases.SetCurrentLanguageUseCase

@Single
class SetCurrentLanguage(
    private val setCurrentLanguage: SetCurrentLanguageUseCase
) {
    suspend operator fun invoke(language: String) =
        setCurrentLanguage.invoke(language)
}
