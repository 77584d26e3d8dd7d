/*
 * Fetches dynamic options for a URL and reports the outcome to an event registry. Caller values
 * are merged with user parameters resolved for the requested keys, and the combined map is sent to
 * the data source. On success, the mapped data goes to addListener; on failure, the error goes to
 * removeListener.
 */
package com.melnenix.library.forms.domain.usecases

import app.form.dynamic.FormDataSource
import app.events.EventRegistry
import mapping.MeetingRoomMapper
import org.koin.core.annotation.Single
import params.GetUserDynamicParams
import params.ParamInvoker
import result.AuthError
import result.AuthResult

@Single
internal class GetDynamicOptionsDefault(
  private val repository: FormDataSource,
  private val getUserDynamicParams: GetUserDynamicParams
) : ParamInvoker {

  override suspend fun invoke(
    url: String,
    values: Map<String, String>,
    data: ArrayList<String>,
    listener: EventRegistry
  ) {
    // The copy leaves the caller's map untouched. Resolved user params are added afterwards, so
    // they overwrite caller values with the same key.
    val mutableMap = HashMap<String, String>()
    mutableMap.putAll(values)

    // Keys are lowercased because the resolver only matches lowercase names such as session_id.
    val keys = data.map { request -> request.lowercase() }

    mutableMap.putAll(getUserDynamicParams(keys))

    when (val result = repository.getDynamicOptions(url, mutableMap)) {
      is AuthResult.ErrorResult -> listener.removeListener(result.error as AuthError)
      is AuthResult.SuccessResult -> listener.addListener(MeetingRoomMapper.map(result.data))
    }
  }
}
