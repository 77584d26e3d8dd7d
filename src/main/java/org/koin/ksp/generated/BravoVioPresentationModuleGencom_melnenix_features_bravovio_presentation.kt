/*
 * Registers the feature's screens as singletons and its three view models through Koin's viewModel
 * DSL. That DSL creates a view model per ViewModel owner instead of once per app. Each view model
 * receives StringResources plus the domain interfaces bound in the domain module, so all of them
 * share those use-case singletons.
 */
package org.koin.ksp.generated

import androidx.lifecycle.SavedStateHandle
import com.melnenix.features.bravoVio.presentation.BravoVioPresentationModule
import com.melnenix.features.bravoVio.presentation.appTerms.LegalAppTermsScreen
import com.melnenix.features.bravoVio.presentation.detail.BravoVioDetailScreen
import com.melnenix.features.bravoVio.presentation.main.BravoVioScreen
import app.legal3.LegalViewModel
import app.legal.terms.LegalTermsViewModel
import domain.GetLegalTextsHistory
import app.bravovio.BravoVioViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import app.messages.StringResources

public val com_melnenix_features_bravovio_presentation_BravoVioPresentationModule : Module get() = module {
	// The screens are singletons because the navigation module injects these same instances into
	// BravoVioScreens.
	single<LegalAppTermsScreen> { _ ->
		LegalAppTermsScreen()
	}
	single<BravoVioDetailScreen> { _ ->
		BravoVioDetailScreen()
	}
	single<BravoVioScreen> { _ ->
		BravoVioScreen()
	}
	viewModel<LegalTermsViewModel> { _ ->
		LegalTermsViewModel(strings = get<StringResources>(null, null), getAppLegalTerms = get<domain.GetAppLegalTerms>(null, null))
	}
	// SavedStateHandle is resolved from what the view-model lookup supplies for its owner. The
	// update use case is the same instance that BravoVioJavaHelper holds.
	viewModel<LegalViewModel> { _ ->
		LegalViewModel(savedStateHandle = get<SavedStateHandle>(null, null), strings = get<StringResources>(null, null), legalTextDetailUseCase = get<domain.GetLegalTextDetail>(null, null), updateLegalTextUseCase = get<domain.UpdateLegalText>(null, null))
	}
	// GetLegalTextsHistory resolves to the DefaultGetBravoVioHistory singleton through its bind in
	// the domain module.
	viewModel<BravoVioViewModel> { _ ->
		BravoVioViewModel(savedStateHandle = get<SavedStateHandle>(null, null), stringResources = get<StringResources>(null, null), getBravoVioHistory = get<GetLegalTextsHistory>(null, null))
	}
}

public val BravoVioPresentationModule.module : Module get() = com_melnenix_features_bravovio_presentation_BravoVioPresentationModule
