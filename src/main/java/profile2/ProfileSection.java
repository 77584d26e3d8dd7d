/*
 * Fixed set of sections a profile screen can show, from announcements and cards through
 * evaluations to settings and signatures.
 */
package profile2;

public enum ProfileSection {
    PRIVATE_ANNOUNCEMENTS,
    PERSONAL_CARDS,
    PERSONAL_INFORMATION,
    AWARDS,
    REQUESTS,
    EXPENSES_NOTES,
    DOCUMENTS,
    PROCESSES,
    LABOR_CALENDAR,
    PERSONAL_EVALUATIONS,
    FOREIGN_EVALUATIONS,
    REVIEW_EVALUATIONS,
    APP_USAGE_SCORE,
    APPLICATION_SETTINGS,
    SIGNATURES
}
