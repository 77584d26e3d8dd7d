/*
 * Koin module that scans its own package for annotated definitions to register.
 */
package com.melnenix.core.presentation.languages.domain

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@Module
@ComponentScan
class LanguagesDomainModule
