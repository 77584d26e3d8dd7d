/*
 * Provides a singleton use case that looks up a named function value through the form data source.
 */
package com.melnenix.library.forms.domain.usecases

import app.form.dynamic.FormDataSource
import org.koin.core.annotation.Single
import params.GetDynamicFunc
import result.AuthResult

@Single
internal class GetDynamicFuncDefault(private val repository: FormDataSource) : GetDynamicFunc {
  /**
   * An error result yields an empty string instead of throwing, and a success payload is cast to
   * String.
   */
  override suspend operator fun invoke(func: String): String =
    when (val result = repository.getFuncValue(func)) {
      is AuthResult.ErrorResult -> ""
      is AuthResult.SuccessResult -> result.data as String
    }
}
