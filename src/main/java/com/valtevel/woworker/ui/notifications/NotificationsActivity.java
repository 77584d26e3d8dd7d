/*
 * Hosts the notifications list fragment below a toolbar titled from a session string, with a back
 * arrow tinted in the app's primary color. As a ResultCallback it turns result code 149 with a
 * non-empty "post_condition" extra into a warning dialog. Other results are ignored.
 */
package com.valtevel.woworker.ui.notifications;

import app.base.BaseActivity;
import app.binding.FrameToolbarBinding;
import app.whatsup.ResultCallback;
import app.notifications.NotificationsFragment;
import app.util3.AppSession;

import androidx.appcompat.app.ActionBar;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.R;
import com.valtevel.woworker.utils.AppUtils;

import androidx.core.content.res.ResourcesCompat;

import ui.dialogs.DialogHelper;

public class NotificationsActivity extends BaseActivity implements ResultCallback {

    private FrameToolbarBinding binding;

    private void initToolbar() {
        this.setSupportActionBar(binding.toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            // Zero elevation removes the action bar's shadow.
            actionBar.setElevation(0.0f);
            actionBar.setTitle(AppSession.getSessionString("NOTIFICATIONS"));

            Drawable arrow;
            arrow = ResourcesCompat.getDrawable(this.getResources(), R.drawable.arrow_back, null);
            if (arrow != null) {
                // SRC_ATOP tints the arrow's opaque pixels with the primary color and keeps its
                // transparent areas.
                arrow.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(arrow);
            }
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onResult(int result, Intent data) {
        // Both the code and a non-null intent are required, and an empty or missing message shows
        // nothing.
        if (result == 149 && data != null) {
            String postCondition = data.getStringExtra("post_condition");
            if (!TextUtils.isEmpty(postCondition)) {
                DialogHelper.showErrorDialog(this, AppSession.getSessionString("WARNING"), postCondition);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FrameToolbarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initToolbar();
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the existing fragment, and adding another would put two lists on screen.
        if (savedInstanceState == null) {
            NotificationsFragment fragment = NotificationsFragment.newInstance();
            this.getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.layout_fragment_content, fragment)
                    .commit();
        }
    }
}
