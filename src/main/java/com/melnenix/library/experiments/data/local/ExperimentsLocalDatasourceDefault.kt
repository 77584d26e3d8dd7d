package com.melnenix.library.experiments.data.local

import app.config3.AppConfigDao
import datasource.ExperimentsLocalDatasource
import app.appconfig.AppConfigEntity
import entitymapper.toDomain
import flags.toBoolean
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import model.ServerExperimentGroup
import model.ServerExperiments
import org.koin.core.annotation.Single
import utils.GetCurrentTime

/**
 * Room-backed implementation of [ExperimentsLocalDatasource].
 *
 * Persists server experiment groups through [AppConfigDao] and provides
 * developer and experiment flag queries by reading them back.
 */
@Single
class ExperimentsLocalDatasourceDefault(
    private val configDao: AppConfigDao,
    private val currentTime: GetCurrentTime
) : ExperimentsLocalDatasource {

    private fun getAppConfig(packageId: String): AppConfigEntity? {
        return configDao.findByPackageId(packageId)
    }

    /**
     * Checks whether [userId] is in the developer list of either saved group.
     *
     * Union of both group developer lists is built before the lookup.
     */
    override suspend fun isDeveloper(userId: String): Boolean {
        val developers: MutableList<String> = mutableListOf()
        // A missing or unmapped config row counts as an empty developer list, not an error.
        val defaultGroup: ServerExperimentGroup? = getAppConfig("com.melnenix.default")?.toDomain()
        val compassGroup: ServerExperimentGroup? = getAppConfig("com.compassgroup.mycompass")?.toDomain()
        defaultGroup?.let { developers.addAll(it.developers) }
        compassGroup?.let { developers.addAll(it.developers) }
        // Duplicates across both groups are harmless because only membership is checked.
        return userId in developers
    }

    /**
     * Checks whether [experiment] is enabled; the second group's flag takes
     * precedence over the default group's.
     */
    override suspend fun isExperimentEnabled(experiment: String): Boolean {
        val defaultGroup: ServerExperimentGroup? = getAppConfig("com.melnenix.default")?.toDomain()
        val compassGroup: ServerExperimentGroup? = getAppConfig("com.compassgroup.mycompass")?.toDomain()
        // A value present in the second group wins even when it maps to false, so it can switch
        // off a flag the default group turns on.
        val compassValue = compassGroup?.experiments?.get(experiment)
        return if (compassValue != null) {
            compassValue.toBoolean()
        } else {
            // Falls back to false when neither group has stored a value for this key.
            defaultGroup?.experiments?.get(experiment)?.toBoolean() ?: false
        }
    }

    /**
     * Stores an app config entity for each group in [experiments].
     */
    override suspend fun saveServerExperiments(experiments: ServerExperiments) {
        // Each group is upserted separately; an empty group list writes nothing and leaves old
        // rows in place.
        experiments.groups.forEach { group ->
            val entity = AppConfigEntity(
                group.packageId,
                Json.encodeToString(
                    MapSerializer(String.serializer(), Int.serializer()),
                    group.experiments
                ),
                Json.encodeToString(
                    ListSerializer(String.serializer()),
                    group.developers
                ),
                currentTime()
            )
            configDao.upsert(entity)
        }
    }
}
