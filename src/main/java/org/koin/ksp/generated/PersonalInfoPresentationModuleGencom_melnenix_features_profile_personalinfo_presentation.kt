/*
 * Declares the Koin module for the personal-info screens. It registers two screens as singletons
 * and four view models, and each constructor argument is looked up by type through get(). Two of
 * the three imported UserInfoViewModel classes are aliased so each definition names a distinct
 * class.
 */
package org.koin.ksp.generated

import com.melnenix.features.profile.personalInfo.presentation.PersonalInfoPresentationModule
import com.melnenix.features.profile.personalInfo.presentation.history.UserInformationHistoryScreen
import com.melnenix.features.profile.personalInfo.presentation.main.UserInformationScreen
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import history.UserInformationHistoryViewModel
import app.options.UserInfoViewModel as OptsUserInformationViewModel
import app.ui.events.UserInfoViewModel as AddUserInfoViewModel
import app.userinfo2.UserInfoViewModel

/**
 * Both properties use getters, so each read builds a new Module instead of returning a stored one.
 */
public val PersonalInfoPresentationModule.module: Module
	get() = com_melnenix_features_profile_personalinfo_presentation_PersonalInfoPresentationModule

public val com_melnenix_features_profile_personalinfo_presentation_PersonalInfoPresentationModule: Module
	get() = module {
		// A single is created once, on first request, and then shared by every consumer in the
		// Koin container.
		single { _ -> UserInformationHistoryScreen() }
		single { _ -> UserInformationScreen() }
		// Each get() must match a definition in a loaded module, or resolution fails when this
		// view model is created.
		viewModel { _ -> AddUserInfoViewModel(get(), get(), get()) }
		viewModel { _ -> OptsUserInformationViewModel(get(), get(), get(), get(), get()) }
		viewModel { _ -> UserInformationHistoryViewModel(get(), get(), get()) }
		viewModel { _ -> UserInfoViewModel(get(), get(), get(), get(), get(), get(), get()) }
	}
