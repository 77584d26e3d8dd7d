package usecases

/**
 * Sends the wall's visualization count to the metrics endpoint; with useCounter false it sends zero.
 */
interface SendWallMetrics {
    suspend operator fun invoke(useCounter: Boolean)
}
