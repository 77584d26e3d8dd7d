/*
 * Holds the survey view and a session-store data source built from the view's context.
 */
package app.survey2;

class SurveyPresenter implements SurveyPresenterContract {
    private final SurveyDataSource dataSource;
    private final SurveyView view;

    public SurveyPresenter(SurveyView view) {
        this.view = view;
        this.dataSource = new SurveySessionStore(view.getContext());
    }

}
