package com.melnenix.library.forms.data

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

/**
 * Koin module whose component scan collects this package's annotated definitions, such as the
 * forms repository.
 */
@Module
@ComponentScan
class FormsDataModule
