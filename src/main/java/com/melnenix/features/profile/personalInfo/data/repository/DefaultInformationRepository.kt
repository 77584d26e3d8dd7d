/*
 * Adapts the remote UserInfoRepository to InformationRepository by forwarding each call with its
 * arguments unchanged and casting the result to AuthResult<*>. The use cases in the domain package
 * reach the remote layer only through this interface.
 */
package com.melnenix.features.profile.personalInfo.data.repository

import information.InformationRepository
import org.koin.core.annotation.Single
import app.userinfo.UserInfoRepository
import result.AuthResult
import userinfo.UpsertUserInfo

@Single
class DefaultInformationRepository(private val remote: UserInfoRepository) : InformationRepository {

    override suspend fun getUserInfoTypes(): AuthResult<*> {
        // The same cast appears in every method here, and it throws ClassCastException whenever
        // the remote call returns anything other than an AuthResult.
        return remote.getUserInfoTypes() as AuthResult<*>
    }

    override suspend fun removePersonalInfo(userInfoId: Int): AuthResult<*> {
        return remote.removeUserInfo(userInfoId) as AuthResult<*>
    }

    override suspend fun upsertPersonalInfo(userInfoUpsert: UpsertUserInfo): AuthResult<*> {
        return remote.upsertUserInfo(userInfoUpsert) as AuthResult<*>
    }

    override suspend fun verifyPersonalInfo(userInfoId: Int, securityCode: String): AuthResult<*> {
        return remote.verifyUserInfo(userInfoId, securityCode) as AuthResult<*>
    }
}
