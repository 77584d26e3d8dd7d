package com.melnenix.library.experiments.data

import experiments.ExperimentsService
import org.koin.core.annotation.Single
import datasource.ExperimentsLocalDatasource
import datasource.ExperimentsRemoteDatasource
import model.ServerExperiments
import result.AuthResult

/**
 * Default implementation of [ExperimentsService].
 *
 * Delegates remote fetching to [ExperimentsRemoteDatasource] and local
 * persistence to [ExperimentsLocalDatasource]. Contains no network or
 * database logic of its own — pure coordination.
 */
@Single
class ExperimentsRepositoryDefault(
    private val remote: ExperimentsRemoteDatasource,
    private val local: ExperimentsLocalDatasource
) : ExperimentsService {

    /**
     * Always returns false.
     */
    override suspend fun isDebug(): Boolean = false

    /**
     * Fetches experiment data from the remote source.
     *
     * Delegates directly to [ExperimentsRemoteDatasource]; no local state is
     * consulted or updated here.
     *
     * @return [AuthResult.SuccessResult] containing [ServerExperiments] on success,
     *   or [AuthResult.ErrorResult] for any network failure.
     */
    override suspend fun getServerExperiments(): AuthResult<Any?> = remote.getServerExperiments()

    /**
     * Checks whether [userId] is a registered developer by querying the local store.
     *
     * @param userId the user identifier to look up in the developer lists.
     * @return `true` if the user is listed as a developer; `false` otherwise or
     *   if no data has been saved yet.
     */
    override suspend fun isDeveloper(userId: String): Boolean = local.isDeveloper(userId)

    /**
     * Checks whether [experiment] is enabled by querying the local store.
     *
     * Flags of the second group take precedence over default group flags; an
     * experiment absent from both groups is treated as disabled.
     *
     * @param experiment the experiment key to evaluate.
     * @return `true` if the experiment is flagged active; `false` if the flag is
     *   inactive, absent, or no data has been saved yet.
     */
    override suspend fun isExperimentEnabled(experiment: String): Boolean =
        local.isExperimentEnabled(experiment)

    /**
     * Persists [experiments] groups and their developer lists to local storage.
     *
     * @param experiments fully loaded server experiment data to store.
     */
    override suspend fun saveServerExperiments(experiments: ServerExperiments) {
        // Overwrites any stored group with the same package id; there is no merge with earlier
        // flags.
        local.saveServerExperiments(experiments)
    }
}
