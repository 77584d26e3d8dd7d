/*
 * Serves dynamic form data by forwarding each request unchanged to the remote data source and
 * handing its AuthResult straight back, with no mapping or caching.
 */
package com.melnenix.library.forms.data

import datasource.FormsRemoteDataSource
import app.form.dynamic.FormDataSource
import org.koin.core.annotation.Single
import result.AuthResult

@Single
class FormsRepositoryDefault(
    private val formsRemoteDataSource: FormsRemoteDataSource
) : FormDataSource {
    /**
     * The url and the values map go through as given, so an empty map is forwarded too.
     */
    override suspend fun getDynamicOptions(url: String, values: Map<String, String>): AuthResult<out Any?> {
        return formsRemoteDataSource.requestDynamicField(url, values)
    }

    override suspend fun getFuncValue(func: String): AuthResult<*> {
        return formsRemoteDataSource.requestFuncValue(func)
    }
}
