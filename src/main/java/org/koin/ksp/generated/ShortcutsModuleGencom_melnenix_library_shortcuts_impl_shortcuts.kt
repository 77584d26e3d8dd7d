/*
 * Registers one DefaultShortcutsManager, built from the Android Context held by Koin, and makes it
 * reachable both as itself and as ShortcutRegistry; ShortcutsModule.getModule() returns this
 * module.
 */
package org.koin.ksp.generated

import com.melnenix.library.shortcuts.impl.shortcuts.ShortcutsModule
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import app.shortcut.ShortcutRegistry

public val com_melnenix_library_shortcuts_impl_shortcuts_ShortcutsModule: Module
    get() = module {
            this@module.single<com.melnenix.library.shortcuts.impl.shortcuts.DefaultShortcutsManager> { _ ->
                
                com.melnenix.library.shortcuts.impl.shortcuts.DefaultShortcutsManager(
                get<android.content.Context>(),
                
            )
             }.bind(ShortcutRegistry::class)
    }
    
public fun ShortcutsModule.getModule(): Module = com_melnenix_library_shortcuts_impl_shortcuts_ShortcutsModule
