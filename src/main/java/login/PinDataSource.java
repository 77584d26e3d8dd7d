/*
 * Operations the PIN presenter calls on its data layer, which reports results back to that
 * presenter.
 */
package login;

public interface PinDataSource {
    void setPresenter(PinPresenter presenter);

    void registerPin(String currentPin, String newPin, String confirmPin);

    void resetPin();
}
