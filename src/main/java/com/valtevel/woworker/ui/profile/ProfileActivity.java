/*
 * Shows a profile fragment inside a toolbar frame and chooses whose profile to show from the
 * starting intent. onCreate takes the user id from a passed coworker, from an "identifier" extra,
 * or from the logged-in user, or reads share content instead. The fragment is built on every
 * onCreate but added only on a fresh start. The public setupToolbar installs the toolbar with a
 * title supplied from outside, and onResume reapplies the tinted up icon. Both the back key and
 * the home button go through onBackPressed, which also notifies CallbackRegistry when the screen
 * was opened from an identifier.
 */
package com.valtevel.woworker.ui.profile;

import app.base.BaseActivity;

import app.feed.ProfileFragment;

import app.binding.FrameToolbarBinding;

import app.callbacks.CallbackRegistry;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.dto.response.ResponseLogin;

import app.share2.ShareContent;

import androidx.core.content.res.ResourcesCompat;

import com.valtevel.woworker.utils.AppUtils;

public class ProfileActivity extends BaseActivity {

    private FrameToolbarBinding binding;

    String userId;
    /**
     * Set only when the id came from the "identifier" extra; leaving the screen then calls
     * CallbackRegistry.notifyStart.
     */
    private boolean fromIdentifier = false;
    Coworker coworker;
    private ShareContent shareContent;

    private void setupToolbarIcon() {
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), 2131231350, null);
            if (drawable != null) {
                drawable.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                supportActionBar.setHomeAsUpIndicator(drawable);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (fromIdentifier) {
            CallbackRegistry.notifyStart();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = FrameToolbarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        coworker = (Coworker) getIntent().getSerializableExtra("coworker");

        // The first matching source wins: coworker, then identifier, then share content, then the
        // stored login. In the share-content case userId stays null.
        if (coworker != null) {
            userId = coworker.getId();
        } else if (getIntent().hasExtra("identifier")) {
            fromIdentifier = true;
            userId = getIntent().getStringExtra("identifier");
        } else if (getIntent().hasExtra("share_content")) {
            if (getIntent().getExtras() != null) {
                shareContent = (ShareContent) getIntent().getSerializableExtra("share_content");
            }

        } else {
            // Without a stored login, userId stays null and the fragment is created with null.
            ResponseLogin login = ResponseLogin.getInstance(getApplicationContext());
            if (login != null) {
                userId = login.getId();
            }
        }

        // shareContent is null in every branch except the share-content one, and it is handed to
        // the fragment before the transaction.
        final ProfileFragment fragment = ProfileFragment.newInstance(userId);
        fragment.onShareContentReady(shareContent);

        // On recreation the restored fragment is kept, so the new instance built above is not
        // added.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(2131362166, fragment)
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            // The toolbar's home button takes the same path as the back key, so the identifier
            // notification also runs.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on each resume so the up icon keeps the primary-colour tint.
        setupToolbarIcon();
    }

    public void setupToolbar(String title) {
        setSupportActionBar(binding.toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0);
        }
    }
}
