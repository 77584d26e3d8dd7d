/*
 * Hosts a survey list in a list view that can play media, and acts as the display side driven by a
 * presenter. onCreateView inflates the layout, gives the list a linear layout manager and creates
 * a SurveyPresenter from the arguments that newInstance stored. The presenter calls the contract
 * methods to set the adapter, show dialogs and open the detail screen. Dialog buttons and the
 * detail screen's result go back to the presenter through startSurvey, downloadDocument, savePin
 * and finishSurvey. The list's player is paused, resumed and released along with the fragment's
 * lifecycle.
 */
package survey2;

import app.base.BaseActivity;
import app.base.BaseFragment;

import app.binding.FragmentSurveyBinding;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.customviews.EditTextCF;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.dto.response.ResponseSurvey;
import com.valtevel.woworker.ui.survey.SurveyActivity;
import com.valtevel.woworker.ui.survey.detail_survey.DetailSurveyActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import androidx.activity.result.ActivityResult;

import java.util.ArrayList;

import app.useroption.OptionsDialogDelegate;
import app.util3.AppLogger;
import app.util3.AppSession;

import ui.dialogs.DialogHelper;

import ui.player.AutoplayState;

public class SurveyFragment extends BaseFragment implements SurveyFragmentContract {

    //region Variables
    private static final String KEY_ID_SURVEY = "survey_id";
    /**
     * newInstance stores its arguments under these keys. onCreateView hands the same bundle to the
     * presenter, so both sides must use these strings.
     */
    private static final String KEY_NOTIFICATION = "notification";
    private static final String KEY_PROCESS = "process_id";
    private static final String KEY_ADVANTAGES = "action";

    /**
     * Typed as SurveyView although it holds a SurveyPresenter. Dialog actions and detail results
     * are forwarded through it.
     */
    private SurveyView presenter;

    private FragmentSurveyBinding binding;
    //endregion

    //region BaseFragment Methods
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Every later method that touches binding.basePostListView depends on this binding, so
        // they assume the view has been created.
        binding = FragmentSurveyBinding.inflate(inflater, container, false);
        var layoutManager = new LinearLayoutManager(getActivity());
        binding.basePostListView.setLayoutManager(layoutManager);
        // The presenter is built after the list has its layout manager. It receives this fragment
        // as its display and the bundle built by newInstance.
        presenter = new SurveyPresenter(this, getArguments());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Releases the list's player while the view still exists, before the base class tears the
        // view down.
        binding.basePostListView.releasePlayer();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback whenever the fragment leaves the foreground. onResume restarts it.
        binding.basePostListView.pausePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.basePostListView.resumePlayer();
    }
    //endregion

    //region SurveyFragmentContract Methods
    @Override
    public void errorService(HappyException exception) {
        // The host is cast to BaseActivity for error handling. Nothing happens if the fragment is
        // detached.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(exception);
        }
    }

    @Override
    public void showBeginConfirm(String info) {
        // The dialog has an empty title. Only the positive button leads to presenter.startSurvey,
        // through confirmStart.
        DialogHelper.showOkCancelDialog((BaseActivity) getActivity(), "", info
                , AppSession.getSessionString("BEGIN"), AppSession.getSessionString("CANCEL"),
                (dialog, which) -> confirmStart(dialog, which));
    }

    @Override
    public void finishWithResult(boolean isOk) {
        if (getActivity() != null) {
            if (isOk) {
                // Result code 1555 is set only when isOk is true. The activity finishes in both
                // cases, so false leaves whatever result was already set.
                getActivity().setResult(1555);
            }
            getActivity().finish();
        }
    }

    @Override
    public void notifyActivity(String title) {
        // The title is only changed when the host is a SurveyActivity. Any other host is ignored.
        if (getActivity() instanceof SurveyActivity) {
            ((SurveyActivity) getActivity()).setTitleText(title);
        }
    }

    @Override
    public void setSurveyAdapter(SurveyAdapter adapter) {
        binding.basePostListView.setAdapter(adapter);
    }

    @Override
    public void openSurveyDetail(ResponseSurvey survey, boolean step, String idProcess,
                                 String advantages) {
        var intent = new Intent(getActivity(), DetailSurveyActivity.class);
        intent.putExtra("survey", survey);
        intent.putExtra("is_new_survey", step);
        intent.putExtra("process_id", idProcess);
        intent.putExtra("action", advantages);
        // The detail screen's result comes back to handleActivityResult, which sets this
        // activity's result and finishes it.
        launcher.launch(intent, this::handleActivityResult);
    }

    @Override
    public void updateActivityState(boolean importantState, boolean showSave) {
        // The cast is unconditional, so this needs a SurveyActivity host whenever an activity is
        // attached.
        if (getActivity() != null) {
            ((SurveyActivity) getActivity()).setOptions(importantState, showSave);
        }
    }

    @Override
    public void showDownloadConfirm(Document video) {
        // The title joins DOWNLOAD with the lowercased VIDEO string. Accepting starts the download
        // through the presenter and then dismisses the dialog.
        DialogHelper.showOkCancelDialog((BaseActivity) getActivity(), AppSession.getSessionString(
                        "DOWNLOAD") + " " + AppSession.getSessionString("VIDEO").toLowerCase(),
                AppSession.getSessionString("WANT_DOWNLOAD"),
                AppSession.getSessionString("ACCEPT"), AppSession.getSessionString("CANCEL"), (dialog, which) ->
                        confirmDownload(video, dialog, which));
    }

    @Override
    public void showError(String message) {
        // Errors appear as the loading overlay's message rather than as a dialog.
        setLoadingMessage(message);
        showLoading2();
    }

    @Override
    public void showOptions(ArrayList options, View view) {
        new OptionsDialogDelegate(getActivity(), view).showListDefault(options);
    }

    @Override
    public void openExternalApp(String link) {
        // The chooser opens only if some installed activity can handle the view intent. Otherwise
        // the call silently does nothing.
        var intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(link));
        var chooser = Intent.createChooser(intent,
                AppSession.getSessionString("APP_EXTERNAL"));
        if (getActivity() != null
                && intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(chooser);
        }
    }

    @Override
    public void openLink(String link) {
        // Unlike openExternalApp, this starts the intent directly with no chooser. A missing
        // handler is only logged.
        try {
            var webpage = Uri.parse(link);
            var intent = new Intent(Intent.ACTION_VIEW, webpage);
            startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            AppLogger.logException("SurveyFragment", "intent", exception);
        }
    }

    @Override
    public void showAlert(String title, String message) {
        // Runs only while the fragment is added. A null or empty message is replaced by the
        // TEXT_POST_EMPTY session string.
        if (isAdded()) {
            if (TextUtils.isEmpty(message)) {
                message = AppSession.getSessionString("TEXT_POST_EMPTY");
            }
            var rlEmpty = new EmptyView(getContext());
            rlEmpty.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            // The cast requires the fragment's root view to be a LinearLayout. Index 0 places the
            // empty view above the list, and each call adds another one.
            var parent = (LinearLayout) getView();
            if (parent != null) {
                rlEmpty.showMessage(message, R.drawable.empty_view_card);
                parent.addView(rlEmpty, 0);
            }
        }
    }

    @Override
    public void applyAutoplayStatus(AutoplayState autoplayState) {
        binding.basePostListView.setAutoplayStatus(autoplayState);
    }

    @Override
    public void showThankYou() {
        // The check icon is passed as its drawable resource id turned into a string.
        DialogHelper.showMessageWithAction(
                (BaseActivity) getActivity(), AppSession.getSessionString("ADDITIONAL_INFO"),
                AppSession.getSessionString("ADDITIONAL_INFORMATION_SURVEY"),
                String.valueOf(R.drawable.ic_check_circle_white_24dp),
                AppSession.getSessionString("THANK_YOU"), AppUtils.primaryColor, null
        );
    }

    @Override
    public void showPinDialog() {
        // The positive callback gets the code-entry view, which submitPin reads. The negative
        // button only dismisses the dialog.
        DialogHelper.showCodeEntryDialog(
                (BaseActivity) getActivity(), AppSession.getSessionString("PIN_TITLE"),
                AppSession.getSessionString("PIN_TEXT"), AppSession.getSessionString("PIN_CODE"),
                AppSession.getSessionString("START_SURVEY"),
                view -> submitPin(view),
                (dialog, which) -> dismissDialog(dialog, which));
    }

    @Override
    public void finishLoading() {
        hideLoading3();
    }

    @Override
    public void showMediaObjects(ArrayList mediaObjects) {
        binding.basePostListView.setMediaObjects(mediaObjects);
    }

    @Override
    public void showConfirmDialog(String title, String message,
                                  DialogInterface.OnClickListener action) {
        DialogHelper.showOkDialog((BaseActivity) getActivity(), title, message,
                AppSession.getSessionString("ACCEPT"), action);
    }
    //endregion

    //region Helper Methods
    private void confirmStart(DialogInterface dialog, int which) {
        // The dialog and button arguments are ignored. Any positive click starts the survey.
        presenter.startSurvey();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Use this instead of the constructor, so that getArguments already holds these values when
     * onCreateView passes them to the presenter.
     */
    public static SurveyFragment newInstance(String idSurvey, boolean isNotification,
                                             String idProcess, String advantages) {
        var fragment = new SurveyFragment();
        var args = new Bundle();
        args.putString(KEY_ID_SURVEY, idSurvey);
        args.putBoolean(KEY_NOTIFICATION, isNotification);
        args.putString(KEY_PROCESS, idProcess);
        args.putString(KEY_ADVANTAGES, advantages);
        fragment.setArguments(args);
        return fragment;
    }

    private void confirmDownload(Document video, DialogInterface dialog, int which) {
        presenter.downloadDocument(video);
        dialog.dismiss();
    }

    /**
     * The view is assumed to be an EditTextCF. Empty text is still sent as an empty pin, while
     * null text sends nothing.
     */
    private void submitPin(View v) {
        var editText = (EditTextCF) v;
        if (editText.getText() != null) {
            String pin = editText.getText().toString();
            presenter.savePin(pin);
        }
    }

    /**
     * Maps the detail screen's result onto this activity. For example, RESULT_OK becomes 105 with
     * end extras, 158 becomes 159 with end extras, and any other code becomes 108 with no data.
     * Only the first two call presenter.finishSurvey.
     */
    private void handleActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            var intent = buildResult(result);
            if (getActivity() != null) {
                getActivity().setResult(105, intent);
            }
            presenter.finishSurvey();
        } else if (result.getResultCode() == 158) {
            var intent = buildResult(result);
            if (getActivity() != null) {
                getActivity().setResult(159, intent);
            }
            presenter.finishSurvey();
        } else {
            if (getActivity() != null) {
                getActivity().setResult(108);
            }
        }
        getActivity().finish();
    }

    /**
     * title_end always comes from the presenter. msg_end is replaced by the returned "result"
     * extra only for code 158 with data; RESULT_OK keeps presenter.getMessageEnd().
     */
    private Intent buildResult(ActivityResult result) {
        var returnIntent = new Intent();
        var titleEnd = presenter.getTitleEnd();
        returnIntent.putExtra("title_end", titleEnd);
        var msgEnd = presenter.getMessageEnd();
        var resultIntent = result.getData();
        if (resultIntent != null && result.getResultCode() == 158) {
            msgEnd = resultIntent.getStringExtra("result");
        }
        returnIntent.putExtra("msg_end", msgEnd);
        return returnIntent;
    }
    //endregion
}
