package datasource

import profile.model.Profile
import result.AuthResult

/** The profile endpoints of the server. */
interface ProfileRemoteDataSource {
    suspend fun fetchProfile(userId: String): AuthResult<Profile>

    /** The profile answer as the server sent it, unparsed. */
    suspend fun fetchProfileLegacy(userId: String): AuthResult<String>

    suspend fun syncMicrosoftProfileImage(): AuthResult<String>
}
