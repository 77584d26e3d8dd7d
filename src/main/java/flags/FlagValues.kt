package flags

/**
 * An experiment flag's value as the server writes it: 1 is on, anything else off.
 */
fun Int.toBoolean(): Boolean = this == 1
