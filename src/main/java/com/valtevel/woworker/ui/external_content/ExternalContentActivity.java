/*
 * Shows one ExternalContent item from the launching intent, either as a multi-section fragment or
 * as a web view fragment, under a toolbar titled with the item's name. onCreate picks the fragment
 * and keeps it in currentFragment. onBackPressed reads that field so back steps through the web
 * view's history before it closes the screen. Without the extra, nothing is shown.
 */
package com.valtevel.woworker.ui.external_content;

import app.base.BaseActivity;

import ui.externalcontent.ExternalContentFragment;
import ui.externalcontent.ExternalContentWebviewFragment;

import app.binding.NavHeaderBinding;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.ExternalContent;

import com.valtevel.woworker.utils.AppUtils;

public class ExternalContentActivity extends BaseActivity {

    Fragment currentFragment = null;

    private NavHeaderBinding aboutBinding;

    @Override
    public void onBackPressed() {
        // Only the web view fragment keeps a history; for example, after following two links, back
        // twice returns to the first page and a third back closes the activity.
        if (currentFragment instanceof ExternalContentWebviewFragment) {
            if (((ExternalContentWebviewFragment) currentFragment).canGoBack()) {
                ((ExternalContentWebviewFragment) currentFragment).goBack();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        aboutBinding = NavHeaderBinding.inflate(getLayoutInflater());
        setContentView(aboutBinding.getRoot());

        ExternalContent externalContent = (ExternalContent) getIntent().getSerializableExtra("external_content");
        if (externalContent != null) {
            setupToolbar(externalContent.getName());

            // The section fragment is chosen only when there is no URL and more than one section:
            // an empty URL with three sections gives ExternalContentFragment, while an empty URL
            // with one section still goes to the web view with that empty URL.
            if (TextUtils.isEmpty(externalContent.getUrl()) && externalContent.getSections() != null && externalContent.getSections().size() > 1) {
                currentFragment = ExternalContentFragment.newInstance(externalContent);

            } else {
                currentFragment = ExternalContentWebviewFragment.newInstance(externalContent.getId(), externalContent.getUrl(), externalContent.getFullscreenPosition(), externalContent.isAllowRotation(), externalContent.isOpenInBrowser());
            }

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // replace rather than add, so when onCreate runs again after recreation the restored
            // fragment is swapped for the new one instead of sitting under it, and currentFragment
            // keeps pointing at the fragment on screen.
            fragmentTransaction.replace(R.id.container_fragment, currentFragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {

            // The toolbar's up arrow closes the screen directly and skips any web view history
            // that back would step through first.
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void setupToolbar(String title) {

        setSupportActionBar(aboutBinding.toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);

            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.baseline_arrow_back_24, null);

            if (upArrow != null) {
                upArrow.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

                actionBar.setHomeAsUpIndicator(upArrow);
            }

            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0.0F);
        }
    }
}
