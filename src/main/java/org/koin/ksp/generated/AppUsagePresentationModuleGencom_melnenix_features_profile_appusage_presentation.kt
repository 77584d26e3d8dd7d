/*
 * Registers the app usage screen as a shared singleton and its view model as a factory, so each
 * request creates a new AppUsageViewModel.
 */
package org.koin.ksp.generated

import androidx.lifecycle.SavedStateHandle
import app.appusage2.AppUsageViewModel
import app.messages.StringResources
import com.melnenix.features.profile.appUsage.presentation.AppUsagePresentationModule
import com.melnenix.features.profile.appUsage.presentation.main.AppUsageScreen
import org.koin.core.module.Module
import org.koin.dsl.module

public val AppUsagePresentationModule.module : Module
		get() = com_melnenix_features_profile_appusage_presentation_AppUsagePresentationModule
 val com_melnenix_features_profile_appusage_presentation_AppUsagePresentationModule : Module
		get() = module {
		
			single<AppUsageScreen> { AppUsageScreen() } 
			// All three arguments are resolved on each creation; a missing definition makes Koin
			// throw at that point.
			factory<AppUsageViewModel> { AppUsageViewModel(get<SavedStateHandle>(),get<StringResources>(),get<usecases.GetScoreProfileUseCase>()) }
	}
