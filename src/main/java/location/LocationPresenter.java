package location;

/**
 * Presenter actions for the location screen: permission request, finishing, and address checks.
 */
public interface LocationPresenter {

    void requestLocationPermission();

    void onPermissionGranted();

    boolean isFromLocationChat();

    void onAddressChecked(String value);
}
