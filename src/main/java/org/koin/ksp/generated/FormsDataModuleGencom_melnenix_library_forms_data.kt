/*
 * Registers the forms data layer with Koin. A repository singleton is bound to FormDataSource and
 * takes its remote datasource by type. A remote datasource singleton is bound to
 * FormsRemoteDataSource and needs an HTTP client from another module.
 */
package org.koin.ksp.generated

import com.melnenix.library.forms.data.FormsDataModule
import com.melnenix.library.forms.data.FormsRepositoryDefault
import com.melnenix.library.forms.data.remote.FormsRemoteDataSourceDefault
import app.form.dynamic.FormDataSource
import datasource.FormsRemoteDataSource
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

public val FormsDataModule.module: Module get() = com_melnenix_library_forms_data_FormsDataModule

public val com_melnenix_library_forms_data_FormsDataModule: Module
    get() {
        // Each bind adds its interface as an extra lookup type, so callers can ask for
        // FormDataSource or FormsRemoteDataSource without naming the Default classes.
        val moduleDeclaration: Module.() -> Unit = {
            single { _ -> FormsRepositoryDefault(
                formsRemoteDataSource = get(),
            ) } bind FormDataSource::class
            single { _ -> FormsRemoteDataSourceDefault(
                httpClient = get(),
            ) } bind datasource.FormsRemoteDataSource::class
        }
        return module(moduleDeclaration = moduleDeclaration)
    }
