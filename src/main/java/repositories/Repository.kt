package repositories

/** The store of the temporary file copies the PDF viewer opens (app.repository.RepositoryInvoker). */
interface Repository {
    /** Deletes the temporary copy named [url]. */
    suspend fun removeTempFile(url: String)
}
