package com.valtevel.woworker.ui.survey;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import app.base.BaseActivity;
import app.binding.ToolbarLayoutBinding3;
import app.survey.postpone.PostponeSurveyPresenter;
import app.survey.postpone.PostponeSurveyPresenterImpl;
import app.survey.postpone.PostponeSurveyView;
import app.util3.AppSession;
import com.valtevel.woworker.R;
import com.valtevel.woworker.utils.AppUtils;
import survey2.SurveyFragment;
import ui.dialogs.DialogHelper;

/**
 * Hosts one survey (survey2.SurveyFragment). The wall, search and profile send its id as
 * "survey_id"; push and process actions send it as "identifier", with "notification",
 * "process_id" and "action". While the survey is not answered, Later postpones it (PostponeSurveyPresenter);
 * closing it records it as seen, which the what's-up (WhatsupNavigator) reads.
 */
public class SurveyActivity extends BaseActivity implements PostponeSurveyView {

    private PostponeSurveyPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarLayoutBinding3 binding = ToolbarLayoutBinding3.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        presenter = new PostponeSurveyPresenterImpl(this);
        presenter.readArguments(getIntent().getExtras());
        presenter.cancelNotification();
        if (savedInstanceState == null) {
            presenter.openSurvey();
        }
    }

    @Override
    public void openSurveyScreen(String surveyId, boolean isNotification, String processId, String action) {
        SurveyFragment fragment = SurveyFragment.newInstance(surveyId, isNotification, processId, action);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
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
        presenter.setPostponeOptions(mandatory, !answered);
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (presenter.isPostponeEnabled()) {
            menu.add(Menu.NONE, R.id.postpone, Menu.NONE, AppSession.getSessionString("LATER"))
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /** A mandatory survey's postpones are counted: the user is told how many are left first. */
    @Override
    public void showPostponeCount(String count) {
        DialogHelper.showOkCancelDialog(this, AppSession.getSessionString("LATER"),
                AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("POSTPONE_MANDATORY_SURVEY_TEXT"), count),
                AppSession.getSessionString("ACCEPT"), AppSession.getSessionString("CANCEL"),
                (dialog, which) -> presenter.postpone(1000 * 60 * 60));
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void finishLoading() {
        hideLoading();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            presenter.onDismissClicked();
            return true;
        }
        if (item.getItemId() == R.id.postpone) {
            presenter.onPostponeClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
