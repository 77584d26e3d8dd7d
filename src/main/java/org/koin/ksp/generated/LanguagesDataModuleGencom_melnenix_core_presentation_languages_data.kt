/*
 * Supplies an empty Koin module for LanguagesDataModule; loading it through getModule() adds no
 * definitions.
 */
package org.koin.ksp.generated

import com.melnenix.core.presentation.languages.data.LanguagesDataModule
import org.koin.core.module.Module
import org.koin.dsl.module

fun LanguagesDataModule.getModule(): Module = com_melnenix_core_presentation_languages_data_LanguagesDataModule

val com_melnenix_core_presentation_languages_data_LanguagesDataModule: Module
    get() = module {
        
    }
