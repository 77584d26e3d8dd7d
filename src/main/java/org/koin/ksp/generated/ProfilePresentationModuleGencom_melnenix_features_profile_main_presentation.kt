/*
 * Declares Koin definitions for the profile screen, its use-case bundle and ProfileViewModel, and
 * hands them out through ProfilePresentationModule.getModule(). ProfileScreen and ProfileUseCases
 * are singles shared across requests. ProfileViewModel is resolved per ViewModel owner and takes
 * its use cases from this same module, while its other dependencies must come from modules loaded
 * alongside it.
 */
package org.koin.ksp.generated

import com.melnenix.features.profile.main.presentation.ProfilePresentationModule
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module
import app.profile.presentation.ProfileViewModel

public val com_melnenix_features_profile_main_presentation_ProfilePresentationModule: Module
    get() = module {
            this@module.single<com.melnenix.features.profile.main.presentation.ProfileScreen> { _ ->
                
                com.melnenix.features.profile.main.presentation.ProfileScreen(
                
            )
             }
            // Koin matches these four arguments to the types of the ProfileUseCases constructor,
            // and resolution throws if any of them has no definition in the loaded modules.
            this@module.single<com.melnenix.features.profile.main.presentation.ProfileUseCases> { _ ->
                
                com.melnenix.features.profile.main.presentation.ProfileUseCases(
                get(),
                get(),
                get(),
                get(),
                
            )
             }
            this@module.viewModel<ProfileViewModel> { _ ->
                
                ProfileViewModel(
                get(),
                get<com.melnenix.features.profile.main.presentation.ProfileUseCases>(),
                get(StringQualifier("ioDispatcher")),
                get(),
                get(),
                get<com.melnenix.maindata.features.profile.main.domain.usecase.GetDashboard>(null),
                get(),
                
            )
             }
    }
    
public fun ProfilePresentationModule.getModule(): Module = com_melnenix_features_profile_main_presentation_ProfilePresentationModule
