/*
 * Builds a parameter map for the requested keys by calling the user, session, client and
 * function-lookup use cases. Each known key is resolved through its use case, and any other key
 * gets a placeholder value. If both session_id and func_proxy are requested, the proxy function
 * value is stored under session_id and the loop skips both keys. For example, [session_id,
 * func_proxy] yields only {session_id=<proxy value>}.
 */
package com.melnenix.library.forms.domain.usecases

import org.koin.core.annotation.Single
import params.GetDynamicFunc
import params.GetUserDynamicParams
import usecases.CurrentUser
import usecases.GetCurrentClientUseCase
import usecases.GetSessionIdUseCase

@Single
internal class GetUserDynamicParamsDefault(
  private val getCurrentUser: CurrentUser,
  private val getSessionId: GetSessionIdUseCase,
  private val getDynamicFunc: GetDynamicFunc,
  private val getCurrentClient: GetCurrentClientUseCase
) : GetUserDynamicParams {

  // session_id and func_proxy are resolved together before the loop when both are requested
  private fun shouldSkip(key: String, params: Collection<String>): Boolean {
    // Pairs each of the two keys with its partner; any other key has no partner and is never
    // skipped.
    val other = mapOf(SESSION_ID to FUNC_PROXY, FUNC_PROXY to SESSION_ID)[key]
    return if (other != null) params.contains(other) else false
  }

  override suspend fun invoke(params: List<String>): Map<String, String> {
    val map = HashMap<String, String>()
    // Empty input returns an empty map without calling any use case.
    if (params.isEmpty()) return map

    if (params.contains(SESSION_ID) && params.contains(FUNC_PROXY)) {
      map.put(SESSION_ID, getDynamicFunc("proxy"))
    }

    // A duplicate key calls its use case again and overwrites the same entry.
    for (key in params) {
      if (shouldSkip(key, params)) continue
      when (key) {
        CLIENT_ID -> map.put(CLIENT_ID, getCurrentClient())
        // The value is stored under proxy, not func_proxy, so [func_proxy] yields {proxy=...}.
        FUNC_PROXY -> map.put(PROXY, getDynamicFunc("proxy"))
        USER_ID -> map.put(USER_ID, getCurrentUser())
        SESSION_ID -> map.put(SESSION_ID, getSessionId())
        else -> map.put(key, UNKNOWN)
      }
    }
    return map
  }

  companion object {
    const val CLIENT_ID = "client_id"
    const val FUNC_PROXY = "func_proxy"
    const val PROXY = "proxy"
    const val SESSION_ID = "session_id"
    const val UNKNOWN = "unknown_key"
    const val USER_ID = "user_id"
  }
}
