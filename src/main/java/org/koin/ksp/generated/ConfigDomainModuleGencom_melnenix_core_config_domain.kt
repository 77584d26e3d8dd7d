/*
 * Declares the configuration domain's dependency-injection wiring with Koin: one module holding a
 * helper singleton and a singleton for each getter and setter use case. Each use case is
 * registered under its concrete class and also bound to an interface from the usecases package, so
 * callers can ask for either type and receive the same object. Constructor arguments are filled by
 * get(), which resolves them by type from the other modules loaded into the same container. This
 * module therefore only resolves once those providers are loaded alongside it.
 */
package org.koin.ksp.generated

import usecases.CurrentUser
import usecases.FactoryResolver
import usecases.GetApplicationTypeUseCase
import usecases.GetClientIdentifierUseCase
import usecases.GetClientTokenUseCase
import usecases.GetCurrentClientApiUseCase
import usecases.GetCurrentClientUseCase
import usecases.GetCurrentVersionUseCase
import usecases.GetDynamicHostUseCase
import usecases.GetIsInteractiveUseCase
import usecases.GetLanguagesUseCase
import usecases.GetSessionIdUseCase
import usecases.GetShowDebugViewsUseCase
import usecases.GetVisualizationsCounterUseCase
import usecases.GetYdevModeUseCase
import usecases.SetClientIdentifierUseCase
import usecases.SetClientTokenUseCase
import usecases.SetConfigAppUseCase
import usecases.SetCurrentClientApiUseCase
import usecases.SetCurrentClientUseCase
import usecases.SetCurrentLanguageUseCase
import usecases.SetCurrentUserUseCase
import usecases.SetCurrentVersionUseCase
import usecases.SetLanguagesUseCase

import usecases.GetCurrentLanguageUseCase
import usecases.SetDecorationUseCase
import usecases.SetDynamicHostUseCase
import usecases.SetSessionIdUseCase
import usecases.SetShowDebugViewsUseCase

import usecases.GetCurrentLanguageUseCase as AppTermsRepository

import com.melnenix.core.config.domain.ConfigDomainModule
import com.melnenix.core.config.domain.ConfigJavaHelper
import com.melnenix.core.config.domain.usecase.GetApplicationType
import com.melnenix.core.config.domain.usecase.GetClientIdentifierDefault
import com.melnenix.core.config.domain.usecase.GetClientTokenDefault
import com.melnenix.core.config.domain.usecase.GetCurrentClientApiDefault
import com.melnenix.core.config.domain.usecase.GetCurrentClientDefault
import com.melnenix.core.config.domain.usecase.GetCurrentLanguageDefault
import com.melnenix.core.config.domain.usecase.GetCurrentUserDefault
import com.melnenix.core.config.domain.usecase.GetCurrentVersionDefault
import com.melnenix.core.config.domain.usecase.GetDynamicDynamicHostDefault
import com.melnenix.core.config.domain.usecase.GetIsInteractiveDefault
import com.melnenix.core.config.domain.usecase.GetLanguages
import com.melnenix.core.config.domain.usecase.GetSessionIdDefault
import com.melnenix.core.config.domain.usecase.GetShowDebugViewsDefault
import com.melnenix.core.config.domain.usecase.GetVisualizationsCounterDefault
import com.melnenix.core.config.domain.usecase.GetYdevModeDefault
import com.melnenix.core.config.domain.usecase.SetClientIdentifierDefault
import com.melnenix.core.config.domain.usecase.SetClientTokenDefault
import com.melnenix.core.config.domain.usecase.SetConfigAppDefault
import com.melnenix.core.config.domain.usecase.SetCurrentClientApiDefault
import com.melnenix.core.config.domain.usecase.SetCurrentClientDefault
import com.melnenix.core.config.domain.usecase.SetCurrentLanguageDefault
import com.melnenix.core.config.domain.usecase.SetCurrentUserDefault
import com.melnenix.core.config.domain.usecase.SetCurrentVersionDefault
import com.melnenix.core.config.domain.usecase.SetDecorationDefault
import com.melnenix.core.config.domain.usecase.SetDynamicDynamicHostDefault
import com.melnenix.core.config.domain.usecase.SetLanguages
import com.melnenix.core.config.domain.usecase.SetSessionIdDefault
import com.melnenix.core.config.domain.usecase.SetShowDebugViewsDefault
import com.melnenix.core.config.domain.usecase.SetYdevModeDefault

import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Lets callers write ConfigDomainModule.module to reach the module below. It delegates to the
 * top-level property, so it shares that property's behaviour of building a fresh Module on each
 * read.
 */
public val ConfigDomainModule.module: Module
	get() = com_melnenix_core_config_domain_ConfigDomainModule

/**
 * The getter has no backing field, so every read runs module { } again and returns a new Module
 * object with new definitions. Read it once when loading Koin rather than on each use. Definitions
 * declared with single are created lazily on first request, once per Koin container.
 */
public val com_melnenix_core_config_domain_ConfigDomainModule: Module get() = module { 

			// Five arguments are resolved by plain type and the sixth by the qualifier
			// named("ioDispatcher"), so a definition carrying exactly that name must be loaded. If
			// it is absent, Koin throws when this helper is first requested, not when the module
			// loads.
			single() { ConfigJavaHelper(get(),get(),get(),get(),get(),get(named("ioDispatcher"))) }
			// This pattern repeats down to the last line. The single is keyed by the concrete
			// class and bind adds the interface as a secondary type, so get<GetApplicationType>()
			// and get<GetApplicationTypeUseCase>() both return the one shared instance. Each
			// constructor's single get() is inferred from its parameter type.
			single<GetApplicationType>() { GetApplicationType(get()) }.bind<GetApplicationTypeUseCase>()
			single<GetClientIdentifierDefault>() { GetClientIdentifierDefault(get()) }.bind<GetClientIdentifierUseCase>()
			single<GetClientTokenDefault>() { GetClientTokenDefault(get()) }.bind<GetClientTokenUseCase>()
			single<GetCurrentClientApiDefault>() { GetCurrentClientApiDefault(get()) }.bind<GetCurrentClientApiUseCase>()
			single<GetCurrentClientDefault>() { GetCurrentClientDefault(get()) }.bind<GetCurrentClientUseCase>()
			single<GetCurrentLanguageDefault>() { GetCurrentLanguageDefault(get()) }.bind<GetCurrentLanguageUseCase>()
			// Unlike its neighbours, this getter is exposed under CurrentUser rather than a use
			// case interface, so code asking for CurrentUser receives this same instance.
			single<GetCurrentUserDefault>() { GetCurrentUserDefault(get()) }.bind<CurrentUser>()
			single<GetCurrentVersionDefault>() { GetCurrentVersionDefault(get()) }.bind<GetCurrentVersionUseCase>()
			single<GetDynamicDynamicHostDefault>() { GetDynamicDynamicHostDefault(get()) }.bind<GetDynamicHostUseCase>()
			single<GetIsInteractiveDefault>() { GetIsInteractiveDefault(get()) }.bind<GetIsInteractiveUseCase>()
			single<GetLanguages>() { GetLanguages(get()) }.bind<GetLanguagesUseCase>()
			single<GetSessionIdDefault>() { GetSessionIdDefault(get()) }.bind<GetSessionIdUseCase>()
			single<GetShowDebugViewsDefault>() { GetShowDebugViewsDefault(get()) }.bind<GetShowDebugViewsUseCase>()
			single<GetVisualizationsCounterDefault>() { GetVisualizationsCounterDefault(get()) }.bind<GetVisualizationsCounterUseCase>()
			single<GetYdevModeDefault>() { GetYdevModeDefault(get()) }.bind<GetYdevModeUseCase>()
			single<SetClientIdentifierDefault>() { SetClientIdentifierDefault(get()) }.bind<SetClientIdentifierUseCase>()
			single<SetClientTokenDefault>() { SetClientTokenDefault(get()) }.bind<SetClientTokenUseCase>()
			single<SetConfigAppDefault>() { SetConfigAppDefault(get()) }.bind<SetConfigAppUseCase>()
			single<SetCurrentClientApiDefault>() { SetCurrentClientApiDefault(get()) }.bind<SetCurrentClientApiUseCase>()
			single<SetCurrentClientDefault>() { SetCurrentClientDefault(get()) }.bind<SetCurrentClientUseCase>()
			single<SetCurrentLanguageDefault>() { SetCurrentLanguageDefault(get()) }.bind<SetCurrentLanguageUseCase>()
			single<SetCurrentUserDefault>() { SetCurrentUserDefault(get()) }.bind<SetCurrentUserUseCase>()
			single<SetCurrentVersionDefault>() { SetCurrentVersionDefault(get()) }.bind<SetCurrentVersionUseCase>()
			single<SetDecorationDefault>() { SetDecorationDefault(get()) }.bind<SetDecorationUseCase>()
			single<SetDynamicDynamicHostDefault>() { SetDynamicDynamicHostDefault(get()) }.bind<SetDynamicHostUseCase>()
			single<SetLanguages>() { SetLanguages(get()) }.bind<SetLanguagesUseCase>()
			single<SetSessionIdDefault>() { SetSessionIdDefault(get()) }.bind<SetSessionIdUseCase>()
			single<SetShowDebugViewsDefault>() { SetShowDebugViewsDefault(get()) }.bind<SetShowDebugViewsUseCase>()
			// Requests for FactoryResolver resolve to this SetYdevModeDefault instance, and
			// requesting SetYdevModeDefault directly returns the same object.
			single<SetYdevModeDefault>() { SetYdevModeDefault(get()) }.bind<FactoryResolver>()
		}
