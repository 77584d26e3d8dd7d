package datasource

import kotlinx.coroutines.flow.Flow
import profile.model.Profile

/** The profiles cached on the device, by the user who fetched them and the user they show. */
interface ProfileLocalDataSource {
    fun getProfile(userId: String, requestedUserId: String): Flow<Profile?>

    suspend fun upsertProfile(userId: String, profile: Profile)

    suspend fun deleteAllProfiles()

    suspend fun deleteProfile(userId: String)
}
