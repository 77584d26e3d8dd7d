package com.melnenix.features.profile.personalInfo.data.repository

import information.InformationRepository
import org.koin.core.annotation.Single
import app.userinfo.UserInfoRepository
import result.AuthResult
import userinfo.UpsertUserInfo

/**
 * Every call forwards unchanged to UserInfoRepository; results and errors pass through as
 * returned.
 */
@Single
class DefaultInformationRepository(private val remote: UserInfoRepository) : InformationRepository {

    override suspend fun getUserInfoTypes(): AuthResult<Any?> {
        return remote.getUserInfoTypes()
    }

    override suspend fun removePersonalInfo(userInfoId: Int): AuthResult<Any?> {
        return remote.removeUserInfo(userInfoId = userInfoId)
    }

    override suspend fun upsertPersonalInfo(userInfoUpsert: UpsertUserInfo): AuthResult<Any?> {
        return remote.upsertUserInfo(userInfoUpsert)
    }

    /**
     * The security code is forwarded as given, with no trimming or format check here.
     */
    override suspend fun verifyPersonalInfo(userInfoId: Int, securityCode: String): AuthResult<Any?> {
        return remote.verifyUserInfo(userInfoId, securityCode)
    }
}
