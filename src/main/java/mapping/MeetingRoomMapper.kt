package mapping

import form.DynamicResult
import model.DynamicOptions

/**
 * Turns the forms repository's loaded options into the result a dynamic field shows.
 */
object MeetingRoomMapper {
    fun map(data: Any?): DynamicResult = DynamicResult((data as DynamicOptions).options)
}
