package app.survey2;

/**
 * The presenter of the survey tabs screen, as SurveyFragment holds it; the tabs load their own
 * lists, so it declares nothing.
 */
interface SurveyPresenterContract {
}
