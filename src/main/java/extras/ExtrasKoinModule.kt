package extras

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * KoinSetup's extras group. Every service the code looks up from Koin is declared by the generated
 * modules or the other handwritten ones, so this group adds no definition of its own.
 */
object ExtrasKoinModule {
    @JvmStatic
    fun module(): Module = module { }
}
