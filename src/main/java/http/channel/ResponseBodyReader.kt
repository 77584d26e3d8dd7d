package http.channel

import Vp.u_2
import io.ktor.utils.io.h_2

abstract class ResponseBodyReader {

    /**
     * Placing this in the companion lets callers read a body without an instance of this abstract
     * class.
     */
    companion object {

        // Reads the whole body channel into memory and wraps the bytes together with the original parts.
        internal suspend fun readBodyBytes(response: MeetingRoomInteractor) : CustomText {

            val parsedBody = response.e().b()

            val body = u_2.c(h_2.l(parsedBody))

            return CustomText(response.c(),
                response.d(),
                response.e(),
                body)
        }
    }
}
