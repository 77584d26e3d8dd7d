package app.form.dynamic

import result.AuthResult

/**
 * The forms repository: a dynamic field's options and a function's value from the server.
 */
interface FormDataSource {
    suspend fun getDynamicOptions(url: String, values: Map<String, String>): AuthResult<out Any?>

    suspend fun getFuncValue(func: String): AuthResult<out Any?>
}
