package com.melnenix.features.profile.main.api.model.coworker

import profile.userinfo2.UserInfo2

/**
 * A coworker as the profile screens hold it (the validators of a skill, the coworkers of a
 * legal text): converter.ModelConvertersKt builds it from the server's CoworkerResponse and
 * profile.mapper.ProfileMapper converts it to and from the stored CoworkerEntity.
 */
data class Coworker(
    val id: String,
    val guest: Boolean,
    val image: String,
    val name: String,
    val lastName: String,
    val followsMe: Boolean,
    val follow: Boolean,
    val isAdmin: Boolean,
    val numberPublications: Int,
    val areas: List<String>,
    val blockType: BlockType,
    val userAvailability: UserAvailable,
    val inVideoCall: Boolean,
    val userInfo: List<UserInfo2>,
    val preregistered: Boolean,
)
