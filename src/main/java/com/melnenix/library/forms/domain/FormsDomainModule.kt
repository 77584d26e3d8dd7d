/*
 * Declares a Koin module that component-scans this package and its subpackages for annotated
 * domain classes.
 */
package com.melnenix.library.forms.domain

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@ComponentScan
@Module
internal class FormsDomainModule
