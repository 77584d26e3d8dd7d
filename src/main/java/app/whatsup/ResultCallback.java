/*
 * Carries an activity's result code and data intent, which WhatsupNavigator passes on after its
 * screen returns.
 */
package app.whatsup;

import android.content.Intent;

public interface ResultCallback {
    void onResult(int resultCode, Intent data);
}
