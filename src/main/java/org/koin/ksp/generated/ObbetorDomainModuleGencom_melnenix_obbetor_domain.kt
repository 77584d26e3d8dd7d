/*
 * Builds a Koin module of domain singletons: a log-sending use case, a helper that wraps it, and
 * three setter use cases. Each use case is exposed through an extra binding. The log sender and
 * all three setters draw on DeeplogLocalRepository, which is imported here as
 * ObbetorLocalRepository. Two setters also need GetYdevModeUseCase, and the log sender needs
 * FactoryResolver, so both of those types must be registered in the same container. Koin resolves
 * dependencies when a singleton is first requested, so the order of declarations inside the module
 * does not matter.
 */
package org.koin.ksp.generated

import repository.DeeplogLocalRepository as ObbetorLocalRepository

import app.functions.Function2
import app.functions.Function2Typed
import app.functions.Function4

import com.melnenix.obbetor.domain.ObbetorDomainModule
import com.melnenix.obbetor.domain.YdevJavaHelper
import com.melnenix.obbetor.domain.usecases.SendYdevLogsDefault
import com.melnenix.obbetor.domain.usecases.SetBaseObbetorDefault
import com.melnenix.obbetor.domain.usecases.SetManualObbetorDefault
import com.melnenix.obbetor.domain.usecases.SetServiceObbetorDefault
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module
import usecase.SendYdevLogsUseCase as SendYdevLogs
import usecases.FactoryResolver
import usecases.GetYdevModeUseCase

public val com_melnenix_obbetor_domain_ObbetorDomainModule: Module
    get() = module { domainDefinitions() }

public val ObbetorDomainModule.module: Module
    get() = com_melnenix_obbetor_domain_ObbetorDomainModule

// Registers the domain-layer singletons; the helper is registered without an extra binding.
private fun Module.domainDefinitions() {
  val ydevJavaHelper1 = {
      it: Scope, it2: ParametersHolder -> createYdevJavaHelper(it, it2) }

  // With no bind, this helper can be found only by its own class.
  single<YdevJavaHelper>(definition = ydevJavaHelper1)

  val sendYdevLogs1 = {
      it: Scope, it2: ParametersHolder -> createSendYdevLogs(it, it2) }

  single<SendYdevLogsDefault>(definition = sendYdevLogs1) bind SendYdevLogs::class

  val setBaseObbetor1 = {
      it: Scope, it2: ParametersHolder -> createSetBaseObbetor(it, it2) }

  // The binding uses the bare Function4 class with no type arguments, so any lookup of Function4
  // returns this instance whatever its generic types.
  single<SetBaseObbetorDefault>(definition = setBaseObbetor1) bind Function4::class

  val setManualObbetor1 = {
      it: Scope, it2: ParametersHolder -> createSetManualObbetor(it, it2) }

  single<SetManualObbetorDefault>(definition = setManualObbetor1) bind Function2::class

  val setServiceObbetor1 = {
      it: Scope, it2: ParametersHolder -> createSetServiceObbetor(it, it2) }

  single<SetServiceObbetorDefault>(definition = setServiceObbetor1) bind Function2Typed::class
}

/**
 * Asks for the use case through SendYdevLogs, an alias of SendYdevLogsUseCase, which resolves to
 * the SendYdevLogsDefault singleton bound above.
 */
private fun createYdevJavaHelper(scope: Scope, holder: ParametersHolder): YdevJavaHelper =
    YdevJavaHelper(
  scope.get(SendYdevLogs::class),
)

private fun createSendYdevLogs(scope: Scope, holder: ParametersHolder): SendYdevLogsDefault =
    SendYdevLogsDefault(
  scope.get(ObbetorLocalRepository::class),
  scope.get(usecases.FactoryResolver::class),
)

private fun createSetBaseObbetor(scope: Scope, holder: ParametersHolder): SetBaseObbetorDefault =
    SetBaseObbetorDefault(
  scope.get(ObbetorLocalRepository::class),
)

private fun createSetManualObbetor(scope: Scope, holder: ParametersHolder): SetManualObbetorDefault
    = SetManualObbetorDefault(
  scope.get(usecases.GetYdevModeUseCase::class),
  scope.get(ObbetorLocalRepository::class),
)

private fun createSetServiceObbetor(scope: Scope, holder: ParametersHolder):
		SetServiceObbetorDefault = SetServiceObbetorDefault(
  scope.get(usecases.GetYdevModeUseCase::class),
  scope.get(ObbetorLocalRepository::class),
)
