/*
 * Builds a Koin module that registers one DefaultErrorHandler singleton, reachable both as itself
 * and as ErrorHandler. Reading either module property builds a new Module, and the handler is
 * created with no dependencies on its first lookup.
 */
package org.koin.ksp.generated

import com.melnenix.core.errorhandler.impl.DefaultErrorHandler
import com.melnenix.core.errorhandler.impl.ErrorHandlerModule
import errorhandling.ErrorHandler
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

public val com_melnenix_core_errorhandler_impl_ErrorHandlerModule: Module
    get() = module {
    errorHandlerDefinitions() }

public val ErrorHandlerModule.module: Module
    get() = com_melnenix_core_errorhandler_impl_ErrorHandlerModule

private fun Module.errorHandlerDefinitions() {
  val defaultErrorHandler1 = {
      it: Scope, it2: ParametersHolder -> createDefaultErrorHandler(it, it2) }

  // Because of bind, get<ErrorHandler>() returns this same instance rather than creating a second
  // one.
  single<DefaultErrorHandler>(definition = defaultErrorHandler1) bind ErrorHandler::class
}

private fun createDefaultErrorHandler(scope: Scope, holder: ParametersHolder): DefaultErrorHandler
    = DefaultErrorHandler()
