/*
 * Shows the records of one category in a screen with a toolbar. onCreate reads the identifier,
 * client_id and area_name extras from the launching intent and looks the category up in the stored
 * login's company. If there is no account or no match, it builds a new Category from those extras
 * instead. The resolved name titles the toolbar through configureToolbar, and a RecordsFragment
 * for that category and client is added to the container only on first creation.
 */
package com.valtevel.woworker.ui.wall.wiki;

import app.base.BaseActivity;

import app.binding.FrameToolbarBinding;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;

import app.wiki.RecordsFragment;

public class WikiActivity extends BaseActivity
{
    private FrameToolbarBinding binding;

    /**
     * Sets the toolbar as the action bar and titles it with the category name, or with the fixed
     * wiki title when the name is null or empty. The back arrow is tinted with AppUtils.textColor
     * before it becomes the up indicator, and zero elevation removes the bar's shadow.
     */
    private void configureToolbar(String currentCategoryName)
    {
        setSupportActionBar(binding.toolbar);
        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            if (TextUtils.isEmpty(currentCategoryName)) {
                String strWiki = "ÿWiki";
                ab.setTitle(strWiki);
            } else {
                ab.setTitle(currentCategoryName);
            }
            final Drawable back_icon = ResourcesCompat.getDrawable(getResources(), 2131231350, null);
            if (back_icon != null) {
                back_icon.setColorFilter(AppUtils.textColor, PorterDuff.Mode.SRC_ATOP);
                ab.setHomeAsUpIndicator(back_icon);
            }

            ab.setHomeButtonEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setElevation(0f);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = FrameToolbarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent i = getIntent();
        if (i != null)
        {
            String idCategory = i.getStringExtra("identifier");
            // When the launching intent carries no client_id, -1 is passed on to the fragment.
            final int iClientId = i.getIntExtra("client_id", -1);
            ResponseLogin account = ResponseLogin.getInstance(this);

            Category selectedCategory = null;
            if (account != null)
            {
                selectedCategory = account.getCompany().getCategoryById(idCategory);
            }

            // This fallback keeps the screen usable when the login has no such category. For
            // example, identifier "7" with area_name "Sales" yields a Category with id "7" and
            // name "Sales", so the title still shows "Sales".
            if (selectedCategory == null)
            {
                String area_name = getIntent().getStringExtra("area_name");
                selectedCategory = new Category();
                selectedCategory.setId(idCategory);
                selectedCategory.setName(area_name);
            }
            configureToolbar(selectedCategory.getName());
            // On a restore the fragment manager re-attaches the existing fragment, so adding here
            // again would stack a second copy in the container.
            if (savedInstanceState == null)
            {
                RecordsFragment recordsFragment = RecordsFragment.newInstanceForClient(selectedCategory, null, iClientId);
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, recordsFragment).commit();
            }
        }
        else
        {
            // With no intent there is no category to show, so the screen closes.
            finish();
        }
    }

}
