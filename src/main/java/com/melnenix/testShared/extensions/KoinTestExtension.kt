/*
 * A JUnit 5 extension that loads the given modules, a module built from a declaration block and a
 * mock logger module into Koin's global context before each test. After each test it unloads the
 * same three modules.
 */
package com.melnenix.testShared.extensions

import io.mockk.mockk
import app.logging3.Logger2 as Logger
import org.junit.jupiter.api.extension.AfterEachCallback
import org.junit.jupiter.api.extension.BeforeEachCallback
import org.junit.jupiter.api.extension.ExtensionContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.core.module.plus
import org.koin.dsl.ModuleDeclaration
import org.koin.dsl.module

class KoinTestExtension(
    private val modules: List<Module>,
    moduleDeclaration: ModuleDeclaration
) : BeforeEachCallback, AfterEachCallback {
    companion object {
        /**
         * Lets callers pass modules as varargs with the declaration as the trailing lambda.
         */
        fun create(vararg modules: Module, moduleDeclaration: ModuleDeclaration) =
            KoinTestExtension(listOf(*modules), moduleDeclaration)
    }

    /**
     * Built once per extension, so every test loads the same module instance.
     */
    private val module: Module = module {
        moduleDeclaration()
    }

    // Supplies a relaxed mock logger to the modules under test
    private val loggerModule = module(createdAtStart = false) {
        single<Logger> {
            // A relaxed mock returns defaults for calls that were never stubbed, so logging calls
            // need no setup.
            mockk(relaxed = true)
        }
    }

    override fun beforeEach(context: ExtensionContext) {
        // Starts Koin only when no global context exists, so later tests reuse the running one.
        GlobalContext.getOrNull() ?: startKoin {}
        GlobalContext.loadKoinModules(modules + module + loggerModule)
    }

    override fun afterEach(context: ExtensionContext) {
        // Koin itself stays started, and only these modules are removed before the next test loads
        // them again.
        GlobalContext.unloadKoinModules(modules + module + loggerModule)
    }
}
