/*
 * Maps the shared profile stream to a stream of that profile's cards.
 */
package com.melnenix.features.profile.mycards.domain.usecase

import kotlinx.coroutines.flow.map
import app.profile5.ProfileMapperKt
import org.koin.core.annotation.Single
import usecases.GetProfileUseCase as GetProfile

@Single
class GetCards(
    private val getProfile: GetProfile
) {
    /**
     * A null profile or null card list emits an empty list.
     */
    suspend operator fun invoke(requestedUserId: String) =
        getProfile.invoke(requestedUserId).map { profile ->
            profile
                ?.cards
                ?.map {
                    // Owner name is trimmed: name "Ann" with an empty last name gives "Ann".
                    ProfileMapperKt.toProfile(
                        it,
                        "${profile.name} ${profile.lastName}".trim(),
                        profile.image
                    )
                }
                ?: emptyList()
        }
}
