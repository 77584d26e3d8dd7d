/*
 * Shows a message screen by passing the launching intent's "message" extra to a MessageFragment
 * that fills the whole content area. A static session-expired flag sits alongside it and is read
 * and written through the two static accessors.
 */
package com.valtevel.woworker.ui.maintenance;

import app.base.BaseActivity;
import app.message.MessageFragment;

import android.content.Intent;
import android.os.Bundle;

public class MaintenanceActivity extends BaseActivity {

    /**
     * Static, so one value is shared by every instance and outlasts any single activity.
     */
    private static boolean sessionExpired = false;

    public static boolean getSessionExpired() {
        return sessionExpired;
    }

    public static void setSessionExpired(boolean sessionExpired) {
        MaintenanceActivity.sessionExpired = sessionExpired;
    }

    @Override
    public void onBackPressed() {
        // Back opens the home screen in a new task instead of calling super, so pressing back does
        // not finish this activity.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = null;
        String message = "";

        if (this.getIntent() != null) {
            bundle = this.getIntent().getExtras();

            if (bundle != null) {
                // getString returns null when the key is absent, so message can be null despite
                // the empty default.
                message = bundle.getString("message");
            }
        }

        if (savedInstanceState == null) {
            MessageFragment fragment = MessageFragment.newInstance(message);
            this.getSupportFragmentManager()
                    .beginTransaction()
                    .add(android.R.id.content, fragment)
                    .commit();
        }
    }
}
