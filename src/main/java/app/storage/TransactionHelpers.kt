/*
 * Runs a transaction on the contract whose result is whatever the source's fetch returns.
 */
package app.storage

object TransactionHelpers {
    suspend fun <T> runTransaction(contract: WhatsupContract): T {
        return contract.transact { source, _ -> source.fetch() }
    }
}
