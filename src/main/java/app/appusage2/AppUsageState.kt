/*
 * Holds an immutable snapshot of the app-usage screen and fits it to Copyable. The Copyable route
 * is the texts map and its ready flag is isLoading, both when reading and in baseCopy. A change is
 * always a new instance made by copy.
 */
package app.appusage2

import app.collections.ReadOnlyStringMap
import app.presentation.state.Copyable
import app.score2.ScoreProfile2

/** The app-usage screen: its strings, whether the score is loading, an error and the score. */
class AppUsageState(
    private val texts: ReadOnlyStringMap = ReadOnlyStringMap(null, 1, null),
    private val isLoading: Boolean = false,
    private val error: String? = null,
    val appUsage: ScoreProfile2? = null,
) : Copyable {
    fun getTexts(): ReadOnlyStringMap = texts

    fun isLoading(): Boolean = isLoading

    override fun getRoute(): ReadOnlyStringMap = texts

    /**
     * Returns isLoading itself, so a state that is still loading reports ready as true.
     */
    override fun isReady(): Boolean = isLoading

    override fun getError(): String? = error

    /**
     * Writes isReady back into isLoading, the same field isReady reads. appUsage keeps its current
     * value through copy's default.
     */
    override fun baseCopy(route: ReadOnlyStringMap, isReady: Boolean, error: String?): Any =
        copy(texts = route, isLoading = isReady, error = error)

    /**
     * Every argument left out keeps this instance's value, and this instance is never changed.
     */
    fun copy(
        texts: ReadOnlyStringMap = this.texts,
        isLoading: Boolean = this.isLoading,
        error: String? = this.error,
        appUsage: ScoreProfile2? = this.appUsage,
    ): AppUsageState = AppUsageState(texts, isLoading, error, appUsage)
}
