/*
 * Sits between a RequestScreen and a RequestPresenter: it builds the presenter with the screen's
 * context, registers itself as that presenter's view, and forwards callbacks to the screen. submit
 * passes input on only when it is a valid email; otherwise the screen shows its invalid-input
 * state.
 */
package app.request;

import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class ValidatedRequestPresenter implements RequestView {

    private final RequestContract presenter;
    private final RequestScreen screen;

    //region Constructor
    public ValidatedRequestPresenter(RequestScreen screen) {

        this.screen = screen;
        presenter = new RequestPresenter(screen.getContext());
        presenter.attachView(this);
    }
    //endregion

    //region Implements RequestView
    @Override
    public void errorService(HappyException ex) {

        screen.errorService(ex);
    }

    @Override
    public void finishLoading() {

        screen.finishLoading();
    }

    @Override
    public void showResult() {

        screen.finishLoading();
        screen.showResult();
    }

    @Override
    public void startLoading(String msg, boolean cancel) {

        // The loading message goes to showError, and the cancel flag is not used.
        screen.showError(msg);
    }
    //endregion

    //region Public Methods
    @Override
    public void submit(String item) {

        if (AppUtils.isValidEmail(item)) {
            presenter.request(item);
        } else {
            screen.showInvalidInput();
        }
    }
    //endregion
}
