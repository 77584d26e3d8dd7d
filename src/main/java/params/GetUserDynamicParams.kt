package params

/**
 * Resolves the named user params (client_id, user_id, session_id, func_proxy) to their values.
 */
interface GetUserDynamicParams {
    suspend operator fun invoke(params: List<String>): Map<String, String>
}
