/*
 * Reads the current language from the app use case, taking the first value its flow emits and
 * falling back to "en" when that is null or the flow completes empty.
 */
package com.melnenix.core.database.olddb.domain

import kotlinx.coroutines.flow.firstOrNull
import org.koin.core.annotation.Single
import usecases.GetCurrentLanguageUseCase as AppTermsRepository

@Single
class GetCurrentLanguage(
    private val getCurrentLanguage: AppTermsRepository
) {
    suspend operator fun invoke(): String{
        val language = getCurrentLanguage.invoke()

        return language.firstOrNull() ?: DEFAULT_VALUE
    }

    companion object {
        private const val DEFAULT_VALUE = "en"
    }
}
