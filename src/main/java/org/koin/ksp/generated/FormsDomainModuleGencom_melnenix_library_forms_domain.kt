/*
 * Registers the forms use cases with Koin as singletons that form a chain.
 * GetDynamicOptionsDefault, bound to ParamInvoker, needs GetUserDynamicParams. That one needs
 * GetDynamicFunc plus the current user, session id and current client. Resolving ParamInvoker
 * therefore builds the other two first, and every repository and getter parameter must come from
 * some loaded module.
 */
package org.koin.ksp.generated

import params.GetDynamicFunc
import params.ParamInvoker

import com.melnenix.library.forms.domain.FormsDomainModule
import com.melnenix.library.forms.domain.usecases.GetDynamicFuncDefault
import com.melnenix.library.forms.domain.usecases.GetDynamicOptionsDefault
import com.melnenix.library.forms.domain.usecases.GetUserDynamicParamsDefault
import params.GetUserDynamicParams
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * This extension is internal, but the property it returns is public, so outside code can still
 * reach the module through the long name.
 */
internal val FormsDomainModule.module: Module get() = com_melnenix_library_forms_domain_FormsDomainModule

public val com_melnenix_library_forms_domain_FormsDomainModule: Module
    get() {
        // Both GetDynamicFuncDefault and GetDynamicOptionsDefault resolve repository by type, so
        // each gets whichever single definition of that type is loaded.
        val moduleDeclaration: Module.() -> Unit = {
            single { _ -> GetDynamicFuncDefault(
                repository = get(),
            ) } bind GetDynamicFunc::class
            single { _ -> GetDynamicOptionsDefault(
                repository = get(),
                getUserDynamicParams = get(),
            ) } bind ParamInvoker::class
            single { _ -> GetUserDynamicParamsDefault(
                getCurrentUser = get(),
                getSessionId = get(),
                getDynamicFunc = get(),
                getCurrentClient = get(),
            ) } bind params.GetUserDynamicParams::class
        }
        return module(moduleDeclaration = moduleDeclaration)
    }
