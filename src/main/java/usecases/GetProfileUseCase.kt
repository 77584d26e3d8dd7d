package usecases

import kotlinx.coroutines.flow.Flow
import profile.model.Profile

/**
 * Profile use case: the stored profile of the requested user as the current user sees it, emitted again on every change.
 */
interface GetProfileUseCase {
    suspend operator fun invoke(requestedUserId: String): Flow<Profile?>
}
