/*
 * Keeps each dynamic option's id and name, in order, as a FieldOption.
 */
package mapper

import app.forms.response.DynamicOptionsResponse
import form.FieldOption
import model.DynamicOptions

fun DynamicOptionsResponse.toModel(): DynamicOptions =
    DynamicOptions(options.map { option -> FieldOption(option.id, option.name) })
