package com.melnenix.features.profile.main.data.repository

import datasource.ProfileLocalDataSource
import datasource.ProfileRemoteDataSource
import errorhandler.ErrorEvent
import errorhandler.ErrorHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Single
import profile.model.Profile
import profile3.ProfileRepository
import result.AuthResult
import result.ResultMappingKt

@Single
class DefaultProfileRepository(
    private val local: ProfileLocalDataSource,
    private val remote: ProfileRemoteDataSource,
    private val errorHandler: ErrorHandler
) : ProfileRepository {
    override suspend fun fetchProfile(userId: String, requestedUserId: String): AuthResult<Unit> {
        // The cache is read before the remote call, so a later upsert can't change whether the
        // failure counts as cached.
        val existsProfile = local.getProfile(userId, requestedUserId).firstOrNull() != null
        val profileResult = remote.fetchProfile(requestedUserId)

        updateProfile(userId, profileResult, existsProfile)
        // Callers get only success or the error; the profile itself is read back through
        // getProfile.
        return ResultMappingKt.discardSuccessData(profileResult)
    }

    /**
     * Returns cached profile data as a [Flow] of [Profile].
     */
    override fun getProfile(userId: String, requestedUserId: String): Flow<Profile?> {
        // The map passes each value through unchanged; null means nothing is stored for this pair.
        return local.getProfile(userId, requestedUserId).map { profile ->
            profile
        }
    }

    suspend fun deleteAllProfiles() {
        local.deleteAllProfiles()
    }

    suspend fun deleteProfiles(userId: String) {
        local.deleteProfile(userId)
    }

    override suspend fun syncMicrosoftProfileImage(): AuthResult<Unit> {
        return remote.syncMicrosoftProfileImage()
    }

    /**
     * On success the fetched profile is stored under the caller's userId; on failure nothing local
     * changes and only an error event is emitted.
     */
    private suspend fun updateProfile(userId: String, profile: AuthResult<Profile>, existsProfile: Boolean) {
        when (profile) {
            is AuthResult.SuccessResult -> local.upsertProfile(userId, profile.data)
            is AuthResult.ErrorResult -> errorHandler.emit(
                if (existsProfile) {
                    // A profile was already stored, so the error is reported as Cached rather than
                    // Uncached.
                    ErrorEvent.Cached(
                        profile.error
                    )
                } else {
                    ErrorEvent.Uncached(profile.error)
                }
            )
        }
    }

    override suspend fun getProfileRaw(userId: String): AuthResult<Unit> {
        return remote.fetchProfileLegacy(userId)
    }
}
