/*
 * Fetches the options of a dynamic field from a URL with the form values, and the value of a
 * function as text.
 */
package datasource

import model.DynamicOptions
import result.AuthResult

interface FormsRemoteDataSource {
    suspend fun requestDynamicField(url: String, values: Map<String, String>): AuthResult<DynamicOptions>

    suspend fun requestFuncValue(func: String): AuthResult<String>
}
