package params

import app.events.EventRegistry

/**
 * Fetches a dynamic field's options from url with the form's values and the user params named in
 * data, and reports them (or the error) to the listener.
 */
interface ParamInvoker {
    suspend fun invoke(url: String, values: Map<String, String>, data: ArrayList<String>, listener: EventRegistry)
}
