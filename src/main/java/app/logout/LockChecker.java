/*
 * Reports whether the device can authenticate with at least weak-class biometrics.
 */
package app.logout;

import android.content.Context;

import androidx.biometric.BiometricManager;

public class LockChecker {
    private final Context context;

    public LockChecker(Context context) {
        this.context = context;
    }

    public boolean isBiometricAvailable() {
        // Any status other than BIOMETRIC_SUCCESS, such as no hardware or nothing enrolled, gives
        // false.
        return BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS;
    }
}
