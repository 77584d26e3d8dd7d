/*
 * Koin-singleton repository that forwards each legal-text request to the injected LegalTextApi and
 * casts its reply to AuthResult. It does no mapping, caching or error handling, so callers get
 * error results exactly as the API returns them.
 */
package com.melnenix.bravoVio.data.repository

import app.legal.LegalTextApi
import data.LegalTextsRepository as BravoVioRepository
import org.koin.core.annotation.Single
import result.AuthResult

@Single
class DefaultBravoVioRepository(private val remoteDataSource: LegalTextApi) : BravoVioRepository {

    override suspend fun addLegalText(accepted: Int, versionId: String): AuthResult<*> {
        return remoteDataSource.addLegalText(accepted, versionId) as AuthResult<*>
    }

    override suspend fun getAppLegalTerms(lang: String): AuthResult<*> {
        return remoteDataSource.getAppLegalTerms(lang) as AuthResult<*>
    }

    override suspend fun getLegalTextVersion(versionId: String): AuthResult<*> {
        return remoteDataSource.getLegalTextVersion(versionId) as AuthResult<*>
    }

    override suspend fun userLegalText(): AuthResult<*> {
        return remoteDataSource.userLegalText() as AuthResult<*>
    }

    /**
     * This method is not part of the repository interface, so callers can reach it only through
     * this concrete type.
     */
    suspend fun legalText(): AuthResult<*> {
        return remoteDataSource.legalText() as AuthResult<*>
    }
}
