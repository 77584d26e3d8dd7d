/*
 * Koin module that scans this package for annotated definitions like DefaultShortcutsManager.
 */
package com.melnenix.library.shortcuts.impl.shortcuts

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@Module
@ComponentScan
class ShortcutsModule
