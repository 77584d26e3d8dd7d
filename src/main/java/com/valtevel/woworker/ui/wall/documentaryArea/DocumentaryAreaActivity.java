/*
 * Resolves a documentary area's category from the intent, titles the toolbar with its name and, on
 * first creation, places a DocumentaryAreaFragment for that category and its area in the content
 * frame. readCategory takes the serialized "category" extra or looks the id up in the login's
 * company, then applies any "external_id" to it. With no category found, the screen closes right
 * away. The area comes from the "compary_area" extra or is looked up by the category's id.
 */
package com.valtevel.woworker.ui.wall.documentaryArea;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;

import app.base.BaseActivity;
import app.binding.FrameToolbarBinding;
import app.documentary.DocumentaryAreaFragment;

/**
 * A documentary area (or one of its folders) on its own screen: the area's documents under a
 * toolbar with its name. The area comes as "category" (with "compary_area"), or by id as
 * "categoryId" from the login's company (its area then too); "external_id" opens a folder inside it.
 */
public class DocumentaryAreaActivity extends BaseActivity {

    private FrameToolbarBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FrameToolbarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Category category = readCategory();
        // The toolbar is set before the null check, so a screen that is about to finish still gets
        // its bar; a null name becomes an empty title.
        setupToolbar(category == null ? null : category.getName(), null, null);
        if (category == null) {
            finish();
            return;
        }
        // Only on first creation: after a recreation the fragment manager restores the fragment it
        // already holds, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            CompanyArea companyArea = (CompanyArea) getIntent().getSerializableExtra("compary_area");
            ResponseLogin login = ResponseLogin.getInstance(this);
            // Without the extra, the area is looked up from the login's company by the category's
            // id; with no login the fragment receives a null area.
            if (companyArea == null && login != null) {
                companyArea = login.getCompany().getGroupByCategoryId(category.getId());
            }
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(binding.contentFrame.getId(), DocumentaryAreaFragment.newInstance(category, companyArea, false))
                    .commit();
        }
    }

    private Category readCategory() {
        Category category = (Category) getIntent().getSerializableExtra("category");
        // The serialized extra wins; the id lookup is only the fallback. A null return comes from
        // no login, no "categoryId" extra, or an id the company does not know, and it makes
        // onCreate finish.
        if (category == null) {
            ResponseLogin login = ResponseLogin.getInstance(this);
            String categoryId = getIntent().getStringExtra("categoryId");
            if (login == null || categoryId == null) {
                return null;
            }
            category = login.getCompany().getCategoryById(categoryId);
            if (category == null) {
                return null;
            }
        }
        // Applied to whichever category was found, from the extra or the lookup; a null or empty
        // "external_id" leaves it unchanged and the area opens at its top level.
        String externalId = getIntent().getStringExtra("external_id");
        if (!TextUtils.isEmpty(externalId)) {
            category.setExternalId(externalId);
        }
        return category;
    }

    /**
     * Titles the screen with the area's name; the header image and provider icon have no place in
     * this toolbar.
     */
    public void setupToolbar(String categoryName, String headerImage, String providerIcon) {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(categoryName == null ? "" : categoryName);
            // The back arrow is tinted with the app's primary colour; SRC_ATOP keeps the
            // drawable's shape and replaces only its colour.
            Drawable arrow = ResourcesCompat.getDrawable(getResources(), R.drawable.arrow_back, null);
            if (arrow != null) {
                arrow.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(arrow);
            }
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
