/*
 * Koin module whose component scan registers this package's singleton use-case wrappers.
 */
package com.melnenix.core.database.olddb.domain

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@Module
@ComponentScan
class OldDatabaseDomainModule
