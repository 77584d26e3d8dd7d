/*
 * Registers the legal-text use cases with Koin. Each Default implementation is a singleton that is
 * created lazily and built from a LegalTextsRepository. Each one is also bound to its domain
 * interface, so callers can ask for either the concrete type or the interface and get the same
 * instance. Because the module is a getter, every read of the property builds a new Module object.
 */
package org.koin.ksp.generated

import data.LegalTextsRepository

import usecases.GetCurrentLanguageUseCase as GetLang

import domain.GetAppLegalTerms
import domain.GetLegalTextDetail

import domain.GetLegalTextsHistory

import com.melnenix.features.bravoVio.domain.BravoVioDomainModule
import com.melnenix.features.bravoVio.domain.usecase.DefaultGetAppLegalTerms
import com.melnenix.features.bravoVio.domain.usecase.DefaultGetLegalTextDetail
import com.melnenix.features.bravoVio.domain.usecase.DefaultGetBravoVioHistory
import com.melnenix.features.bravoVio.domain.usecase.DefaultUpdateLegalText
import com.melnenix.features.bravoVio.domain.usecase.BravoVioJavaHelper
import domain.UpdateLegalText
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

public val com_melnenix_features_bravovio_domain_BravoVioDomainModule : Module get() = module {
	// Calling get(null, null) asks for the definition with no qualifier and no parameters. GetLang
	// and LegalTextsRepository must come from a module loaded alongside this one, or this first
	// lookup throws.
	single<DefaultGetAppLegalTerms> { _ ->
		DefaultGetAppLegalTerms(getLang = get<GetLang>(null, null), repository = get<LegalTextsRepository>(null, null))
	} bind(GetAppLegalTerms::class)
	single<DefaultGetLegalTextDetail> { _ ->
		DefaultGetLegalTextDetail(repository = get<LegalTextsRepository>(null, null))
	} bind(GetLegalTextDetail::class)
	single<DefaultGetBravoVioHistory> { _ ->
		DefaultGetBravoVioHistory(repository = get<LegalTextsRepository>(null, null))
	} bind(GetLegalTextsHistory::class)
	single<DefaultUpdateLegalText> { _ ->
		DefaultUpdateLegalText(repository = get<LegalTextsRepository>(null, null))
	} bind(domain.UpdateLegalText::class)
	// This definition has no bind, so it resolves only as BravoVioJavaHelper. Its UpdateLegalText
	// is the DefaultUpdateLegalText singleton above, reached through that interface binding.
	single<BravoVioJavaHelper> { _ ->
		BravoVioJavaHelper(updateLegalText = get<domain.UpdateLegalText>(null, null))
	}
}

public val BravoVioDomainModule.module : Module get() = com_melnenix_features_bravovio_domain_BravoVioDomainModule
