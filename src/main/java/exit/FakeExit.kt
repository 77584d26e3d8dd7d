package exit

/**
 * Records whether the app is leaving on purpose (see FakeExitDefault).
 */
interface FakeExit {
    suspend operator fun invoke(flag: Boolean)
}
