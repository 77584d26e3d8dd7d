package app.login2;

/**
 * The settings screen's contract: its presenter takes the screen's clicks and is the view that
 * LoginPresenter reports back to.
 */
public interface SettingsScreen {

    interface Presenter extends LoginView {
    }
}
