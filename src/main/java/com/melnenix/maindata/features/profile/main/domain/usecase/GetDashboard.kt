/*
 * Builds the ordered list of profile sections to show for a given profile. Someone else's profile
 * always gets the same two sections. For the user's own profile, the menu mode decides: only FULL
 * mode adds the sections from getFullDashboardItems, and the other modes return an empty list.
 */
package com.melnenix.maindata.features.profile.main.domain.usecase

import app.config.MenuMode
import org.koin.core.annotation.Single
import profile.model.Profile
import profile2.ProfileSection
import usecases.GetApplicationTypeUseCase
import usecases.CurrentUser as GetCurrentUserUseCase

@Single
class GetDashboard(
    private val currentUser: GetCurrentUserUseCase,
    private val applicationType: GetApplicationTypeUseCase,
) {
    suspend operator fun invoke(profile: Profile): List<ProfileSection> {
        val result = mutableListOf<ProfileSection>()

        val user = currentUser.invoke()
        // Another user's profile only shows its public sections
        if (user != profile.id) {
            result.add(ProfileSection.PERSONAL_INFORMATION)
            result.add(ProfileSection.AWARDS)
            return result
        }
        // DEFAULT, WORKING_HOURS and CHATS_ONLY leave the list empty for the user's own profile.
        when(applicationType()) {
            MenuMode.DEFAULT -> {}
            MenuMode.FULL -> {
                result.addAll(getFullDashboardItems(profile))
            }
            MenuMode.WORKING_HOURS -> {}
            MenuMode.CHATS_ONLY -> {}
        }

        return result
    }
    /**
     * The order of the adds is the order the sections come out in. PERSONAL_INFORMATION, REQUESTS
     * and APPLICATION_SETTINGS are always included, and each other section depends on a field of
     * the profile.
     */
    private fun getFullDashboardItems(profile: Profile): List<ProfileSection> {
        val result = mutableListOf<ProfileSection>()
        if(profile.privatePostEnable) result.add(ProfileSection.PRIVATE_ANNOUNCEMENTS)
        if(profile.cards.isNotEmpty()) result.add(ProfileSection.PERSONAL_CARDS)
        result.add(ProfileSection.PERSONAL_INFORMATION)
        if(profile.isConvertiblesEnabled) result.add(ProfileSection.AWARDS)
        result.add(ProfileSection.REQUESTS)
        if(profile.numSign > 0) result.add(ProfileSection.SIGNATURES)
        if(profile.isExpenses) result.add(ProfileSection.EXPENSES_NOTES)
        if(profile.documents.isNotEmpty()) result.add(ProfileSection.DOCUMENTS)
        if(profile.isLaborEnable) result.add(ProfileSection.LABOR_CALENDAR)
        if(profile.isEvaluatedEnable) result.add(ProfileSection.PERSONAL_EVALUATIONS)
        if(profile.isEvaluatorEnable) result.add(ProfileSection.FOREIGN_EVALUATIONS)
        if(profile.reviewerEnable) result.add(ProfileSection.REVIEW_EVALUATIONS)
        // Both conditions must hold. For example, a total score of 10 with isGuest true leaves
        // this section out.
        if(profile.score.totalScore > 0 && !profile.isGuest) result.add(ProfileSection.APP_USAGE_SCORE)
        result.add(ProfileSection.APPLICATION_SETTINGS)

        return result
    }
}
