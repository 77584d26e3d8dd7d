/*
 * Tracks a default language, a current language and a list of languages fed by three use-case
 * flows, each collected on the application scope with the given dispatcher. A fourth collector
 * watches that combined state, persists the language pair to the repository and rebuilds a
 * read-only string map for every message key, exposed as a StateFlow. setLanguage saves a parsed
 * code through the use case and persists it at once, while resolveLanguage maps any code onto one
 * the repository accepts. setLanguage and refreshStrings block the calling thread until persisting
 * finishes.
 */
package app.language

import app.collections.MutableStringMap
import app.collections.ReadOnlyStringMap
import app.language2.LanguageKt
import app.language.Language2
import app.languages.LanguagesRepository
import app.messages.ExtraMessageKey
import app.messages.MessageKey
import app.messages.SessionStorage
import com.melnenix.core.presentation.languages.domain.usescase.LanguagesUseCases
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.plus
import kotlinx.coroutines.runBlocking
import java.util.Locale

internal class LanguageManager(
    private val languagesRepository: LanguagesRepository,
    private val languagesUseCases: LanguagesUseCases,
    private val applicationScope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher
) : SessionStorage {

    /**
     * Combined language state; the string loader ignores any value whose current language is VOID,
     * so no strings are built until a current language is set.
     */
    private val state = MutableStateFlow(LanguagesState(Language2.EN, Language2.VOID, emptyList<Language2>()))

    /**
     * Starts as an empty map and is replaced whole by each rebuild.
     */
    private val stringsState = MutableStateFlow(
        ReadOnlyStringMap()
    )

    private val stringsFlow = stringsState.asStateFlow()

    init {
        // default language
        languagesUseCases.getDefaultLanguage.flow()
            .distinctUntilChanged()
            .onEach { language ->
                if (language == null) {
                    // Only reached when the stored default is null; the default is then taken from
                    // the system locale.
                    val defaultLanguage = defaultLanguageOf()
                    state.update { previous ->
                        // nothing chosen yet: store the computed default as the chosen language
                        val resolvedLanguage = if (previous.currentLanguage == Language2.VOID) {
                            languagesUseCases.setCurrentLanguage.save(defaultLanguage)
                            defaultLanguage
                        } else {
                            previous.currentLanguage
                        }
                        previous.copy(resolvedLanguage, defaultLanguage, previous.languages)
                    }

                } else {
                    state.update { previous ->
                        previous.copy(previous.defaultLanguage, language, previous.languages)
                    }
                }
            }.launchIn(applicationScope + dispatcher)

        // current language
        languagesUseCases.getCurrentLanguage.flow()
            .distinctUntilChanged()
            .onEach { language ->
                var newLanguage = language
                // The state is read as a snapshot here, outside the update below.
                val previous = state.value
                val acceptedLanguages = languagesRepository.availableLanguages
                // While the language list is still empty any emitted language is accepted; once it
                // is loaded, a language missing from it or from the repository's list is replaced
                // by the default and saved, e.g. list [EN, ES] with FR emitted saves and uses the
                // default.
                if (previous.languages.isNotEmpty() && (!previous.languages.contains(language) || !acceptedLanguages.contains(language))) {
                    languagesUseCases.setCurrentLanguage.save(previous.defaultLanguage)
                    newLanguage = previous.defaultLanguage
                }
                state.update { previousState ->
                    previousState.copy(newLanguage, previousState.currentLanguage, previousState.languages)
                }
            }.launchIn(applicationScope + dispatcher)

        // languages
        languagesUseCases.getLanguages.flow()
            .distinctUntilChanged()
            .onEach { languages ->
                state.update { previousState ->
                    previousState.copy(previousState.defaultLanguage, previousState.currentLanguage, languages)
                }
            }.launchIn(applicationScope + dispatcher)

        // load strings
        state.onEach { languageState ->
            if (languageState.currentLanguage == Language2.VOID) return@onEach

            // The pair is persisted before the keys are read through getString, so the map is
            // built after the repository has been given the new languages.
            languagesRepository.persist(languageState.currentLanguage, languageState.defaultLanguage)

            // StringMap
            val strings = MutableStringMap()

            MessageKey.lookup.forEach { key ->
                strings[key] = getString(key.key)
            }

            ExtraMessageKey.lookup.forEach { key ->
                strings[key] = getString(key.key)
            }

            stringsState.update {
                // toImmutableMap copies the entries, so the published map cannot change after it
                // is emitted.
                ReadOnlyStringMap(strings.toImmutableMap())
            }
        }.launchIn(applicationScope + dispatcher)
    }

    /**
     * Parses the locale's language code; if the repository rejects it, CA falls back to VA when VA
     * is accepted, and anything else falls back to EN.
     */
    private fun defaultLanguageOf(): Language2 {
        val systemLanguage = Locale.getDefault().language
        var parsedLanguage = LanguageKt.parseLanguage(systemLanguage)

        val acceptedLanguages = languagesRepository.availableLanguages

        if (!acceptedLanguages.contains(parsedLanguage)) {
            parsedLanguage = if (parsedLanguage == Language2.CA) {
                val fallbackLanguage = Language2.VA
                if (acceptedLanguages.contains(fallbackLanguage)) fallbackLanguage else DEFAULT_LANGUAGE
            } else {
                DEFAULT_LANGUAGE
            }
        }

        return parsedLanguage
    }

    private suspend fun applyLanguageOf(language: String) {

        val languageEnum = LanguageKt.parseLanguage(language)

        // Saving through the use case also feeds the current-language flow, which can still reject
        // the language later; persisting here does not wait for that.
        languagesUseCases.setCurrentLanguage.save(languageEnum)

        val defaultLanguage = state.value.defaultLanguage

        languagesRepository.persist(languageEnum, defaultLanguage)
    }

    private suspend fun persistLanguagesOf() {
        val languageState = state.value

        languagesRepository.persist(languageState.currentLanguage, languageState.defaultLanguage)
    }

    /**
     * runBlocking holds the caller until both the save and the persist have finished.
     */
    override fun setLanguage(language: String) {
        runBlocking {
            applyLanguageOf(language)
        }
    }

    override fun getStringsFlow(): StateFlow<ReadOnlyStringMap> {
        return stringsFlow
    }

    override fun getCurrentLanguage(): String {
        val state = state.value
        return LanguageKt.toCode(state.currentLanguage)
    }

    /**
     * Unlike defaultLanguageOf, the fallback is the state's default language, and VA is used for
     * CA only when it is also in the state's language list; e.g. "ca" with VA accepted but not
     * listed returns the default's code.
     */
    override fun resolveLanguage(currentLang: String): String {
        var parsedLanguage = LanguageKt.parseLanguage(currentLang)
        val acceptedLanguages = languagesRepository.availableLanguages
        val state = state.value

        if (!acceptedLanguages.contains(parsedLanguage)) {
            parsedLanguage = if (parsedLanguage == Language2.CA) {
                val fallbackLanguage = Language2.VA
                if (acceptedLanguages.contains(fallbackLanguage) && state.languages.contains(fallbackLanguage)) fallbackLanguage else state.defaultLanguage
            } else {
                state.defaultLanguage
            }
        }

        return LanguageKt.toCode(parsedLanguage)
    }

    /**
     * Re-persists the current pair without changing state, so the string map is not rebuilt here.
     */
    override fun refreshStrings() {
        runBlocking {
            persistLanguagesOf()
        }
    }

    override fun getString(key: String): String {
        return languagesRepository.getString(key)
    }

    companion object {
        /**
         * Used by defaultLanguageOf when the system language is not accepted.
         */
        private val DEFAULT_LANGUAGE = Language2.EN
    }

}
