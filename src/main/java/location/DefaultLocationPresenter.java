/*
 * Handles the location permission step of a location screen. The constructor checks the intent for
 * a "location_chat" extra and shows the permission rationale only when it is absent.
 * requestLocationPermission asks for coarse and fine location through a TedPermission wrapper. A
 * grant records a flag and enables location on the view. onPermissionGranted finishes the screen
 * only after that flag is set.
 */
package location;

import com.gun0912.tedpermission.PermissionListener;

import app.util3.AppSession;
import app.view.DefaultWrappers;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;

import java.util.List;

public class DefaultLocationPresenter implements LocationPresenter {

    private final LocationView view;

    private boolean permissionGranted = false;
    private boolean fromLocationChat = false;

    public DefaultLocationPresenter(LocationView view, Intent intent) {
        this.view = view;
        checkLocationChatExtra(intent);
        // Screens opened with the chat extra skip the rationale.
        if (!fromLocationChat) {
            view.showPermissionRationale();
        }
    }

    private void checkLocationChatExtra(Intent intent) {
        if (intent.hasExtra("location_chat")) {
            fromLocationChat = true;
        }
    }

    @Override
    public void requestLocationPermission() {
        DefaultWrappers.newWrapper()
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // Recorded so that onPermissionGranted can finish the screen later.
                        permissionGranted = true;
                        view.setLocationEnabled(permissionGranted);
                    }


                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {
                        // Denied
                    }
                })
                .setRationaleMessage(AppSession.getSessionString("LOCATION_PERMISSIONS_USAGE"))
                .setDeniedCloseButtonText(AppSession.getSessionString("CLOSE"))

                .setGotoSettingButtonText(AppSession.getSessionString("SETTINGS"))

                .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .check();
    }

    @Override
    public void onPermissionGranted() {
        // Calls made before a grant has been recorded do nothing.
        if (permissionGranted) {
            view.finishWithLocation();
        }
    }

    @Override
    public boolean isFromLocationChat() {
        return fromLocationChat;
    }

    @Override
    public void onAddressChecked(String address) {
        // An empty or null address shows a warning alert. Any non-empty address goes to
        // showAddressError.
        if (TextUtils.isEmpty(address)) {
            view.showAlert(AppSession.getSessionString("WARNING"), AppSession.getSessionString("REGISTRY_LOCATION_ERROR"));
        } else {
            view.showAddressError();
        }
    }
}
