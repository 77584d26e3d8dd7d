/*
 * Opens a single URL in a web view fragment, taking it from the "key_url" extra or else from the
 * "identifier" extra. When the screen is launched with "identifier", leaving it through back or
 * the up arrow also calls CallbackRegistry.notifyStart(). Back first steps through the web view's
 * history.
 */
package com.valtevel.woworker.ui.external_content;

import app.base.BaseActivity;

import ui.externalcontent.ExternalContentWebviewFragment;

import app.binding.FrameToolbarBinding;

import app.callbacks.CallbackRegistry;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import com.valtevel.woworker.R;
import com.valtevel.woworker.utils.AppUtils;

public class ExternalContentWebviewActivity extends BaseActivity {

    private ExternalContentWebviewFragment webFragment;
    private String url;

    private FrameToolbarBinding binding;

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.baseline_arrow_back_24, null);

            if (upArrow != null) {
                upArrow.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

                actionBar.setHomeAsUpIndicator(upArrow);
            }

            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private boolean identifierMode = false;

    @Override
    public void onBackPressed() {
        if (webFragment != null && webFragment.canGoBack()) {
            webFragment.goBack();
        } else {
            super.onBackPressed();

            if (identifierMode) {
                CallbackRegistry.notifyStart();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = FrameToolbarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar();

        if (getIntent().hasExtra("identifier")) {
            identifierMode = true;
            url = getIntent().getStringExtra("identifier");
        }

        // This is read after the identifier, so when both extras are present the key_url value
        // wins.
        if (getIntent().hasExtra("key_url")) {
            url = getIntent().getStringExtra("key_url");
        }

        // Only an identifier launch with an empty value and no key_url is closed here; finish()
        // still lets onCreate return normally, and nothing is added to the container.
        if (TextUtils.isEmpty(url) && getIntent().hasExtra("identifier")) {
            finish();
        } else {
            // After recreation the fragment manager has already restored the fragment into
            // R.id.container, so it is looked up instead of being added a second time; on a first
            // start the lookup is skipped.
            webFragment = savedInstanceState == null ? null
                    : (ExternalContentWebviewFragment) getSupportFragmentManager().findFragmentById(R.id.container);
            if (webFragment == null) {
                // The arguments follow ExternalContentActivity's call order: an empty id,
                // fullscreen position 0, rotation off and no external browser.
                webFragment = ExternalContentWebviewFragment.newInstance("", url, 0, false, false);
                getSupportFragmentManager().beginTransaction().add(R.id.container, webFragment).commit();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {

            finish();
            // The notification is sent after finish(), matching onBackPressed, where it follows
            // the default back handling.
            if (identifierMode) {
                CallbackRegistry.notifyStart();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
