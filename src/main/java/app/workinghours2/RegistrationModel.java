/*
 * Saves one registration and reports the outcome back to the presenter.
 */
package app.workinghours2;

public interface RegistrationModel {
    void setPresenter(RegistrationPresenterView presenterView);

    void saveRegistration(String dateStart, String dateEnd, String typeId, String description);
}
