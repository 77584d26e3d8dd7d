/*
 * Maps each profile section to its dashboard tile one to one. The when has no else branch, so it
 * compiles only while its 15 cases cover ProfileSection. A new section breaks the build until it
 * gets a tile.
 */
package app.dashboard.mapper

import app.dashboard.Destination2
import profile2.ProfileSection

/** The dashboard tile that shows a profile section. */
fun ProfileSection.toDestination(): Destination2 = when (this) {
    // The names differ between the enums, so the pairing can't be derived from them and is kept
    // only here.
    ProfileSection.PRIVATE_ANNOUNCEMENTS -> Destination2.PrivatePosts
    ProfileSection.PERSONAL_CARDS -> Destination2.Cards
    ProfileSection.PERSONAL_INFORMATION -> Destination2.UserInfo
    ProfileSection.AWARDS -> Destination2.Awards
    // Requests are shown by the Transactions tile.
    ProfileSection.REQUESTS -> Destination2.Transactions
    ProfileSection.SIGNATURES -> Destination2.Signatures
    ProfileSection.EXPENSES_NOTES -> Destination2.Expenses
    ProfileSection.DOCUMENTS -> Destination2.Documents
    ProfileSection.PROCESSES -> Destination2.Processes
    ProfileSection.LABOR_CALENDAR -> Destination2.LaborCalendar
    ProfileSection.PERSONAL_EVALUATIONS -> Destination2.Evaluations
    ProfileSection.FOREIGN_EVALUATIONS -> Destination2.ForeignEvaluations
    ProfileSection.REVIEW_EVALUATIONS -> Destination2.ReviewEvaluations
    // Its tile's title key is SCORE.
    ProfileSection.APP_USAGE_SCORE -> Destination2.AppUsage
    ProfileSection.APPLICATION_SETTINGS -> Destination2.Settings
}
