package com.melnenix.bravoVio.data.repository

import app.legal.LegalTextApi
import bravovio.BravoVioRepository
import org.koin.core.annotation.Single
import result.AuthResult

@Single
class DefaultBravoVioRepository(private val remoteDataSource: LegalTextApi) : BravoVioRepository {

    /**
     * Every call forwards to the remote source unchanged, and its result is returned as is.
     */
    override suspend fun addLegalText(accepted: Int, versionId: String): AuthResult<Any?> {
        return remoteDataSource.addLegalText(accepted, versionId)
    }

    override suspend fun getAppLegalTerms(lang: String): AuthResult<Any?> {
        return remoteDataSource.getAppLegalTerms(lang)
    }

    override suspend fun getLegalTextVersion(versionId: String): AuthResult<Any?> {
        return remoteDataSource.getLegalTextVersion(versionId)
    }

    override suspend fun userLegalText(): AuthResult<Any?> {
        return remoteDataSource.userLegalText()
    }

    /**
     * This is not an override, so it is only reachable through this concrete type.
     */
    suspend fun legalText(): AuthResult<Any?> {
        return remoteDataSource.legalText()
    }
}
