/*
 * Stores profiles in the DAO as JSON text. Upsert turns a Profile into its entity, encodes it, and
 * writes it with the write time. getProfile wraps the DAO's observed row flow so that each emitted
 * row is decoded back into a Profile. Deletes pass straight to the DAO.
 */
package com.melnenix.features.profile.main.data.datasource.local

import app.profile.data.ProfileDataDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import model.mapper.ModelConverters
import datasource.ProfileLocalDataSource
import profile.entity.ProfileDataEntity
import profile.entity.ProfileEntity
import profile.model.Profile
import org.koin.core.annotation.Single

@Single
internal class DefaultProfileLocalDataSource(
    private val profileDao: ProfileDataDao,
) : ProfileLocalDataSource {

    /**
     * Each collector of the returned flow collects the DAO flow itself, and decoding runs for each
     * row the DAO emits.
     */
    override fun getProfile(userId: String, requestedUserId: String): Flow<Profile?> =
        MappedProfileFlow(profileDao.observeProfile(userId, requestedUserId))

    override suspend fun upsertProfile(userId: String, profile: Profile) {
        // Epoch milliseconds from the wall clock, stored as the row's write time.
        val now = System.currentTimeMillis()
        val entity = ModelConverters.toEntity(profile)
        val json = Json.encodeToString(ProfileEntity.serializer(), entity)

        // The row is keyed by the caller's userId, while requestedUserId holds the profile's
        // own id, so one user can cache profiles of others.
        profileDao.upsert(
            ProfileDataEntity(
                userId,
                profile.id,
                now,
                json
            )
        )
    }

    override suspend fun deleteAllProfiles() {
        profileDao.deleteAll()
    }

    override suspend fun deleteProfile(userId: String) {
        profileDao.deleteByUserId(userId)
    }

    /**
     * Maps lazily, so nothing is read from the DAO until collect is called.
     */
    private class MappedProfileFlow(
        private val source: Flow<ProfileDataEntity?>,
    ) : Flow<Profile?> {
        override suspend fun collect(collector: FlowCollector<Profile?>) {
            source.collect(
                MappedProfileCollector(
                    collector = collector,
                )
            )
        }

        private class MappedProfileCollector(
            private val collector: FlowCollector<Profile?>,
        ) : FlowCollector<ProfileDataEntity?> {
            /**
             * A null row, null data, or the JSON text null all emit null. Malformed JSON makes
             * decodeFromString throw, which ends collection with that exception.
             */
            override suspend fun emit(value: ProfileDataEntity?) {
                collector.emit(
                    value?.data?.let { json ->
                        Json.decodeFromString(
                            ProfileEntity.serializer().nullable,
                            json
                        )?.let(ModelConverters::toModel)
                    }
                )
            }
        }
    }
}
