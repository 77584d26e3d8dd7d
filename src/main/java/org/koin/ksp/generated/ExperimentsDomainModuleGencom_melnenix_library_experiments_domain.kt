/*
 * Wires the experiments domain into Koin as one module of lazily created singletons. Each use case
 * is also registered under an interface through bind, and its consumers ask for that interface, so
 * the real classes stay behind the interface types. Data flows from ExperimentsService through the
 * developer, debug and experiment-enabled checks into the per-experiment getters, and from those
 * into the Java helpers. ExperimentsService and CurrentUser are not declared here, so another
 * loaded module must provide them.
 */
package org.koin.ksp.generated

import callbacks2.GetCleanCacheExperiment
import callbacks2.GetModeYdevExperiment
import callbacks2.GetVisualizationsExperiment
import callbacks2.GetWhiteListExperiment
import callbacks2.SuspendAction
import callbacks2.SuspendCallback
import callbacks2.SuspendHandler
import callbacks2.SuspendProvider
import callbacks2.SuspendTask
import callbacks3.Callback
import callbacks3.ResultCallback
import callbacks3.StringPairCallback
import callbacks3.TypedCallback
import com.melnenix.library.experiments.domain.ExperimentsDomainModule
import com.melnenix.library.experiments.domain.helper.AppUsageJavaHelper
import com.melnenix.library.experiments.domain.helper.BravoVioJavaHelper
import com.melnenix.library.experiments.domain.helper.PDFViewerJavaHelper
import com.melnenix.library.experiments.domain.helper.PersonalInfoJavaHelper
import com.melnenix.library.experiments.domain.usecases.GetIsDeveloperDefault
import com.melnenix.library.experiments.domain.usecases.GetIsExperimentEnabledDefault
import com.melnenix.library.experiments.domain.usecases.GetServerExperimentsDefault
import com.melnenix.library.experiments.domain.usecases.SetServerExperimentsDefault
import com.melnenix.library.experiments.domain.usecases.SyncServerExperimentsDefault
import com.melnenix.library.experiments.domain.usecases.api.GetAppUsageExperimentDefault
import com.melnenix.library.experiments.domain.usecases.api.GetCleanCacheExperimentDefault
import com.melnenix.library.experiments.domain.usecases.api.GetBravoVioExperimentDefault
import com.melnenix.library.experiments.domain.usecases.api.GetModeYdevExperimentDefault
import com.melnenix.library.experiments.domain.usecases.api.GetPDFViewerExperimentDefault
import com.melnenix.library.experiments.domain.usecases.api.GetPersonalInfoExperimentDefault
import com.melnenix.library.experiments.domain.usecases.api.GetVisualizationsExperimentDefault
import com.melnenix.library.experiments.domain.usecases.api.GetWhiteListExperimentDefault
import com.melnenix.library.experiments.domain.usecases.utils.GetCurrentTimeDefault
import com.melnenix.library.experiments.domain.usecases.utils.GetIsDebugDefault
import experiments.ExperimentsService
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import usecases.CurrentUser
import utils.GetCurrentTime
import utils.GetIsDebug

/**
 * The getter runs module {} on every read, so each access builds a new Module. Definitions resolve
 * only when first requested, so their order in this block does not matter.
 */
public val com_melnenix_library_experiments_domain_ExperimentsDomainModule: Module get() = module {
	// These four helpers are registered only under their own classes. Each one gets an experiment
	// getter through the interface that the matching line below binds to it, for example
	// SuspendProvider to GetPersonalInfoExperimentDefault.
	single { PersonalInfoJavaHelper(getPersonalInfoExperiment = get<SuspendProvider>()) }
	single { AppUsageJavaHelper(getAppUsageExperiment = get<SuspendAction>()) }
	single { BravoVioJavaHelper(getBravoVioExperiment = get<SuspendCallback>()) }
	single { PDFViewerJavaHelper(getPDFViewerExperiment = get<SuspendHandler>()) }
	// The bind to Callback is what lets get<Callback>() in the next definition resolve to this
	// instance.
	single { 
		GetIsDeveloperDefault(
			repository = get<ExperimentsService>(), 
			currentUser = get<CurrentUser>()
		)
	 }.bind(Callback::class)
	single { 
		// Every experiment getter below depends on this single instance through
		// StringPairCallback, so a change to its constructor affects all of them.
		GetIsExperimentEnabledDefault(
			repository = get<ExperimentsService>(), 
			isDeveloper = get<Callback>(), 
			isDebug = get<GetIsDebug>()
		)
	 }.bind(StringPairCallback::class)
	single { GetServerExperimentsDefault(repository = get<ExperimentsService>()) }.bind(ResultCallback::class)
	single { SetServerExperimentsDefault(repository = get<ExperimentsService>()) }.bind(TypedCallback::class)
	// The sync step only sees the get and set use cases through their bound interfaces,
	// ResultCallback and TypedCallback.
	single { 
		SyncServerExperimentsDefault(
			getServerExperiments = get<ResultCallback>(), 
			setServerExperiments = get<TypedCallback>()
		)
	 }.bind(SuspendTask::class)
	// Each bound interface appears only once in this module, so every get<T>() here has exactly
	// one match.
	single { GetAppUsageExperimentDefault(isExperimentEnabled = get<StringPairCallback>()) }.bind(SuspendAction::class)
	single { GetCleanCacheExperimentDefault(get<StringPairCallback>()) }.bind(GetCleanCacheExperiment::class)
	single { GetBravoVioExperimentDefault(get<StringPairCallback>()) }.bind(SuspendCallback::class)
	single { GetModeYdevExperimentDefault(get<StringPairCallback>()) }.bind(GetModeYdevExperiment::class)
	single { GetPDFViewerExperimentDefault(get<StringPairCallback>()) }.bind(SuspendHandler::class)
	single { GetPersonalInfoExperimentDefault(get<StringPairCallback>()) }.bind(SuspendProvider::class)
	single { GetVisualizationsExperimentDefault(get<StringPairCallback>()) }.bind(GetVisualizationsExperiment::class)
	single { GetWhiteListExperimentDefault(get<StringPairCallback>()) }.bind(GetWhiteListExperiment::class)
	single { GetCurrentTimeDefault() }.bind(GetCurrentTime::class)
	// The debug check also reads ExperimentsService, and the experiment-enabled check consumes it
	// as GetIsDebug.
	single { GetIsDebugDefault(repository = get<ExperimentsService>()) }.bind(GetIsDebug::class)
}
/**
 * Gives ExperimentsDomainModule access to the assembled Module by returning the property above,
 * which builds a fresh instance on each call.
 */
public fun ExperimentsDomainModule.getModule(): Module = com_melnenix_library_experiments_domain_ExperimentsDomainModule
