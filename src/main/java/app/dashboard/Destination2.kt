/*
 * Each tile pairs a title key with two ARGB literals, alpha byte first. The constructor turns
 * these into Compose's packed colour form. Color(Long) keeps the low 32 bits and shifts them into
 * the high half, and value returns that packed ULong, which is kept here as a Long.
 */
package app.dashboard

import androidx.compose.ui.graphics.Color
import app.messages.MessageKey

/**
 * A tile of the profile dashboard: the string key of its title and the two colours of its
 * gradient (Compose colour values).
 */
enum class Destination2(val key: MessageKey, start: Long, end: Long) {
    /**
     * Declaration order is ordinal order; each tile's title key and colour pair travel together.
     */
    PrivatePosts(MessageKey.PRIVATE_POSTS, 0xFF5C6BC0, 0xFF3949AB),
    Cards(MessageKey.MY_CARDS, 0xFF26A69A, 0xFF00897B),
    UserInfo(MessageKey.PERSONAL_INFORMATION, 0xFF42A5F5, 0xFF1E88E5),
    Awards(MessageKey.PROFILE_AWARDS, 0xFFFFCA28, 0xFFFFA000),
    Transactions(MessageKey.REQUESTS, 0xFF66BB6A, 0xFF43A047),
    Signatures(MessageKey.MY_SIGNATURES, 0xFF8D6E63, 0xFF6D4C41),
    Expenses(MessageKey.EXPENSES_NOTES, 0xFFEF5350, 0xFFE53935),
    Documents(MessageKey.DOCUMENTS, 0xFF78909C, 0xFF546E7A),
    Processes(MessageKey.PROCESSES, 0xFFAB47BC, 0xFF8E24AA),
    LaborCalendar(MessageKey.LABOR_CALENDAR, 0xFFFF7043, 0xFFF4511E),
    Evaluations(MessageKey.MY_EVALUATIONS, 0xFF29B6F6, 0xFF039BE5),
    ForeignEvaluations(MessageKey.EVALUATIONS_OF, 0xFF26C6DA, 0xFF00ACC1),
    ReviewEvaluations(MessageKey.EVALUATIONS_REVIEW, 0xFF9CCC65, 0xFF7CB342),
    AppUsage(MessageKey.SCORE, 0xFFEC407A, 0xFFD81B60),
    Settings(MessageKey.SETTINGS, 0xFFBDBDBD, 0xFF757575);

    /**
     * Not the literal: 0xFF5C6BC0 becomes 0xFF5C6BC0 shifted left 32 bits, which is negative as a
     * Long.
     */
    val startColor: Long = Color(start).value.toLong()
    /**
     * Same packing, for the gradient's end.
     */
    val endColor: Long = Color(end).value.toLong()
}
