/*
 * Koin module that scans this package and registers its annotated components.
 */
package com.melnenix.core.errorhandler.impl

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@Module
@ComponentScan
class ErrorHandlerModule
