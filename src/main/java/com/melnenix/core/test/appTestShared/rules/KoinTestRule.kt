/*
 * JUnit rule that makes sure a global Koin context exists, then loads the given modules, a module
 * built from the declaration lambda and a relaxed Logger2 mock before each test. It unloads that
 * same set afterwards. A context started here is left running, so later tests reuse it.
 */
package com.melnenix.core.test.appTestShared.rules

import app.logging3.Logger2
import io.mockk.mockk
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.core.module.plus
import org.koin.dsl.module

/**
 * Starts Koin if it is not running yet and loads the given modules, plus a relaxed logger mock,
 * for the duration of each test.
 */
class KoinTestRule(
    private val modules: List<Module>,
    private val moduleDeclaration: Module.() -> Unit,
) : TestRule {
    private val loggerModule: Module = module {
        single { mockk<Logger2>(relaxed = true) }
    }

    override fun apply(
        base: Statement,
        description: Description
    ): Statement {
        return object : Statement() {
            override fun evaluate() {
                // Koin is started only when no global context exists, so one started by another
                // test is reused rather than started twice.
                if (GlobalContext.getOrNull() == null) {
                    startKoin { }
                }
                val module = module(moduleDeclaration = moduleDeclaration)
                GlobalContext.loadKoinModules(modules + module + loggerModule)
                try {
                    base.evaluate()
                } finally {
                    // Unloading runs in finally, so the test's definitions are removed even when
                    // the test throws.
                    GlobalContext.unloadKoinModules(modules + module + loggerModule)
                }
            }
        }
    }

    companion object {
        fun create(
            modules: Array<Module>,
            moduleDeclaration: Module.() -> Unit
        ): KoinTestRule {
            return KoinTestRule(listOf(*modules), moduleDeclaration)
        }
    }
}
