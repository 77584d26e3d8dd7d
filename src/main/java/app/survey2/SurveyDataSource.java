package app.survey2;

/**
 * The store the survey tabs presenter keeps (SurveySessionStore); it declares nothing.
 */
interface SurveyDataSource {
}
