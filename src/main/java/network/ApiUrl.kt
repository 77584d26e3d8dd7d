@file:JvmName("ApiUrl")

package network

/** Kotlin callers' form of ApiUrlKt.resolveUrl: a route made absolute against the API base URL. */
fun resolveUrl(route: String): String = ApiUrlKt.resolveUrl(route)
