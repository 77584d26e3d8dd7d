@file:JvmName("DateFormatting")

package dates

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The time [timeMillis] as text in [pattern] (by default day, month, year and time, as the
 * personal cards show it).
 */
@JvmOverloads
fun formatDate(timeMillis: Long, pattern: String = "dd/MM/yyyy HH:mm"): String =
    SimpleDateFormat(pattern, Locale.getDefault()).format(Date(timeMillis))
