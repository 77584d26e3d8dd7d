package com.valtevel.woworker.ui.survey;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import app.base.BaseActivity;
import app.binding.ToolbarLayoutBinding3;
import com.valtevel.woworker.R;
import survey2.SurveyFragment;

/**
 * Hosts one survey (survey2.SurveyFragment). The wall, search and profile send its id as
 * "survey_id"; push and process actions send it as "identifier", with "notification",
 * "process_id" and "action".
 */
public class SurveyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarLayoutBinding3 binding = ToolbarLayoutBinding3.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
            String surveyId = extras.getString("survey_id", extras.getString("identifier"));
            SurveyFragment fragment = SurveyFragment.newInstance(surveyId,
                    extras.getBoolean("notification", false), extras.getString("process_id"),
                    extras.getString("action"));
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit();
        }
    }

    /** The survey's type as the screen's title. */
    public void setTitleText(String title) {
        setToolbarTitle(title);
    }

    /**
     * A mandatory survey not yet answered (voted or finished) offers no way up out of it; any
     * other shows the back arrow.
     */
    public void setOptions(boolean mandatory, boolean answered) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(!mandatory || answered);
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
