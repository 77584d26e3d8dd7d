package usecases

import result.AuthResult

/** Fetches the requested user's profile from the server into the local cache. */
interface FetchProfileUseCase {
    suspend operator fun invoke(requestedUserId: String): AuthResult<*>
}
