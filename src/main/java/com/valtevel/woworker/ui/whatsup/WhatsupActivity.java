/*
 * Hosts a screen whose content slides up from below over a transparent background, and whose view
 * callbacks add counter and card views, show dialogs and open detail, survey, legal, password and
 * working-hours screens through the base class's launcher. The root stays invisible until its
 * first layout and then slides in; showEmptyState slides it out, puts any loaded working-hours
 * status into the result and finishes. setupViews creates the WhatsupPresenter during onCreate,
 * before onResume first uses it, and most child-screen results end in presenter.refresh(). A
 * gesture detector fed from dispatchTouchEvent turns a downward fling at scroll top into
 * presenter.showEmpty().
 */
package com.valtevel.woworker.ui.whatsup;

import app.base.BaseActivity;

import app.binding.ScrollFormBinding;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.transition.Fade;
import android.transition.Transition;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.whatsup.WorkingHoursScreen;
import app.whatsup.WhatsupPresenter;
import app.whatsup.WorkingHoursStatusView;

import app.workinghours3.WorkingHourDialog;
import app.workinghours3.WorkingHoursView;

import app.util3.AppSession;

import app.threading.BackgroundExecutor;
import app.threading.MainThreadPoster;

import androidx.activity.result.ActivityResult;

import events.AppEvent;
import events.DrawerListener;

import app.session4.LogoutType;

import app.bravovio2.ScreenLegalTextDetail;

import app.ui.views.CardHolder;
import app.ui.views.CardView2;
import app.ui.views.ImageTextView;

import ui.dialogs.DialogHelper;

import com.melnenix.core.presentation.composeEntry.ComposeEntryActivity;
import com.melnenix.library.experiments.domain.helper.BravoVioJavaHelper;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Legal;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.ui.legal.LegalActivity;
import com.valtevel.woworker.ui.settings.security.change_password.ChangePasswordActivity;
import com.valtevel.woworker.ui.survey.SurveyActivity;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;
import com.valtevel.woworker.ui.wall.process.detail.ProcessDetailActivity;
import com.valtevel.woworker.ui.working_hours.wh_detail.WorkingHoursDetailTabsActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import org.koin.java.KoinJavaComponent;

public class WhatsupActivity extends BaseActivity implements WorkingHoursStatusView, WorkingHoursView, DrawerListener {

    /**
     * Shared by all instances: set false in onStart and true in onStop, so isStopped() reports the
     * state of whichever instance changed it last.
     */
    private static boolean isStopped = true;
    private WorkingHoursScreen presenter;
    /**
     * Set true only while the survey confirmation dialog is up; showRefresh finishes the activity
     * only when this is false, and dismissing the dialog clears it again.
     */
    private boolean surveyCompleted = false;

    private ScrollFormBinding binding;

    /**
     * Created by showLabel and reused by showEmptyState, so a "post_condition" extra and a
     * "working_hours_status" extra can travel in the same result under code 149.
     */
    private Intent resultIntent = null;

    /**
     * Last status passed to onStatusLoaded; if it is still null when the screen closes, no status
     * extra is added to the result.
     */
    private ResponseWorkingHoursStatus workingHoursStatus;
    private GestureDetector gestureDetector;
    private boolean atTop = true; // Whether the ScrollView is at scroll position 0

    public static boolean isStopped() {
        return isStopped;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent and then set as the content view, so the root's own layout
        // params come from the window.
        binding = ScrollFormBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());
        Transition fade = new Fade();
        fade.setDuration(500);
        getWindow().setEnterTransition(fade);
        // Must run before onResume, which calls presenter.showLoading(); the presenter is created
        // here.
        setupViews();
        // Kept hidden until the first layout pass so animateOpen can read the measured root
        // height; the listener removes itself at once so the slide-in runs only once and not on
        // every later relayout.
        binding.getRoot().setVisibility(View.INVISIBLE);
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        animateOpen();
                    }
                }
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.showLoading();
        // The transparent background is set again on every resume.
        binding.getRoot().setBackgroundColor(getResources().getColor(R.color.whatsup_transparent));
    }

    @Override
    protected void onStart() {
        super.onStart();
        isStopped = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        isStopped = true;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default back handling does not finish the activity; what
        // happens next is left to presenter.showEmpty().
        presenter.showEmpty();
    }

    public void onSessionLoaded(ResponseLogin response, LogoutType logoutType) {
        // Both arguments are ignored; the screen always ends with result code 154.
        setResult(154);
        finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void showCounter(int number, String feed, float alpha) {
        // Each call appends a new view to sectionLayout; earlier ones stay until hideLoading
        // clears the section.
        ImageTextView counter = new ImageTextView(WhatsupActivity.this);
        counter.setContent(number, feed);
        counter.setAlpha(alpha);
        binding.sectionLayout.addView(counter);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The detector sees every touch before any child; when onFling reports a handled swipe,
        // the event is consumed and children never receive it.
        if (gestureDetector != null && gestureDetector.onTouchEvent(event))
            return true;
        return super.dispatchTouchEvent(event);
    }


    @Override
    public void showAmount(CardHolder.CardData item, String optionTag, float alpha) {
        CardView2 cardView = new CardView2(this);
        cardView.bind(item);
        cardView.setTag(optionTag);
        // A click sends the card's option tag together with the item's own tag to
        // presenter.saveValue.
        cardView.setOnClickListener(view -> onOptionClicked(optionTag, item, view));
        cardView.setAlpha(alpha);
        binding.sectionLayout.addView(cardView);
    }

    @Override
    public void hideLoading() {
        // Removes every child of sectionLayout, counters and cards alike.
        binding.sectionLayout.removeAllViews();
    }

    @Override
    public void showRefresh() {
        // A survey confirmation on screen keeps the activity open; otherwise it finishes at once.
        if(!surveyCompleted){
            finish();
        }
    }

    @Override
    public void showDate(String date) {
        Intent intent = new Intent(this, ProcessDetailActivity.class);
        intent.putExtra("identifier", date);
        // The date string is sent as the "identifier" extra; any result, whatever its code, leads
        // to a refresh.
        launcher.launch(intent, result -> onLegalActivityResult(result));
    }

    @Override
    public void onStatusLoaded(ResponseWorkingHoursStatus status) {
        workingHoursStatus = status;
        // The status is stored first so that showEmptyState can return it, then handed back to the
        // presenter.
        presenter.showWorkingHours(status);
    }

    @Override
    public void showHours(String surveyId) {
        Intent intent = new Intent(this, SurveyActivity.class);
        intent.putExtra("survey_id", surveyId);
        launcher.launch(intent, result -> onSurveyResult(result));
    }

    @Override
    public void showNote(String postId) {
        Intent intent = new Intent(this, DetailPostActivity.class);
        intent.putExtra("postId", postId);
        launcher.launch(intent, result -> onLegalActivityResult(result));
    }

    @Override
    public void showSuccess() {
        // The OK button only dismisses the dialog; the logoff button calls presenter.showContent()
        // through onLogoffClicked.
        DialogHelper.showYesNoDialog(this,
                "",
                AppSession.getSessionString("WHATSUP_MSG_LEGAL_TEXT_MANDATORY"),
                getString(android.R.string.ok),
                AppSession.getSessionString("LOGOFF"),
                (dialog, which) -> dismissMandatoryDialog(dialog, which),
                (dialog, which) -> onLogoffClicked(dialog, which));
    }

    @Override
    public void showLabel(String requestCondition) {
        // A fresh Intent replaces any earlier one, so only the latest condition is returned with
        // code 149.
        resultIntent = new Intent();
        resultIntent.putExtra("post_condition", requestCondition);
        setResult(149, resultIntent);
    }

    @Override
    public void showItems(ArrayList<Legal> legals) {
        // The helper is fetched from Koin on the calling thread, isEnabled() is checked on the
        // background executor, and the chosen screen is then opened from a post made through the
        // main-thread poster.
        MainThreadPoster poster = new MainThreadPoster();
        BackgroundExecutor executor = new BackgroundExecutor();
        BravoVioJavaHelper legalHelper = KoinJavaComponent.get(BravoVioJavaHelper.class);
        executor.runAndQuit(() -> onLegalHelperReady(legalHelper, poster, legals));
    }

    @Override
    public void showPlace(String postId) {
        Intent intent = new Intent(this, DetailPostActivity.class);
        intent.putExtra("postId", postId);
        // Same as showNote, except that the post is marked private.
        intent.putExtra("isPrivatePost", true);
        launcher.launch(intent, result -> onLegalActivityResult(result));
    }

    @Override
    public void hideDialog() {
        Intent intent = new Intent(this, ChangePasswordActivity.class);
        launcher.launch(intent, result -> onLegalActivityResult(result));
    }

    private void onOptionClicked(String optionTag, CardHolder.CardData item, View view) {
        presenter.saveValue(optionTag, item.getTag());
    }

    private void updateScrollState(){
        // Only an exact scroll offset of 0 counts as top; one pixel down disables the
        // swipe-to-close gesture.
        atTop = binding.scrollView.getScrollY() == 0;
    }

    private void onBackClicked(View view) {
        presenter.showEmpty();
    }

    private void onCloseClicked(View view) {
        presenter.showEmpty();
    }

    private void onLogoffClicked(DialogInterface dialog, int which) {
        presenter.showContent();
    }

    private void logoff() {
        presenter.showContent();
    }

    private static void dismissMandatoryDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void setupViews() {
        presenter = new WhatsupPresenter(this);
        if(getIntent() != null)
            presenter.restoreState(getIntent().getExtras());
        // getContext() returns the application context, so the detector is built with it rather
        // than with the activity.
        this.gestureDetector  = new GestureDetector(getContext(), new SwipeGestureListener());
        // Keeps atTop current on every scroll change so onFling can read it without querying the
        // scroll view.
        binding.scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> updateScrollState());
        // Taps on the root view itself, and on imageOne below, both call presenter.showEmpty().
        binding.getRoot().setOnClickListener(view -> onBackClicked(view));
        binding.imageOne.setOnClickListener(view -> onCloseClicked(view));
        binding.imageTwo.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void showTip(String tips) {
        // A null or empty tip shows nothing; the Accept action does nothing beyond the dialog's
        // own handling.
        if(!TextUtils.isEmpty(tips)){
            DialogHelper.showMessageWithAction(this,
                    "",
                    tips,
                    String.valueOf(R.drawable.ic_chat_bubble),
                    AppSession.getSessionString("ACCEPT"),
                    AppUtils.primaryColor,
                    view -> onAcceptClicked(view)
            );
        }
    }

    private static void onAcceptClicked(View view) {
        //do nothing
    }

    private void onLegalHelperReady(BravoVioJavaHelper legalHelper, MainThreadPoster poster, ArrayList<Legal> legals) {
        // The helper's flag picks between the compose-based legal screen and LegalActivity; only
        // one of them is posted.
        if(legalHelper.isEnabled()){
            poster.post(() -> handleComposeLegal(legals));
        }else{
            poster.post(() -> handleLegalActivity(legals));
        }
    }

    private void handleLegalActivity(ArrayList<Legal> legals){
        openLegalActivity(legals);
    }

    private void handleComposeLegal(ArrayList<Legal> legals){
        openComposeEntry(legals);
    }

    private void openLegalActivity(ArrayList<Legal> legals){
        Intent intent = new Intent(this, LegalActivity.class);
        intent.putExtra("legal", legals);
        // The legal list travels as the "legal" extra, and the action marks the launch as coming
        // from this screen.
        intent.setAction("whatsup_legal");
        launcher.launch(intent, result -> onLegalActivityResult(result));
    }

    private void openComposeEntry(ArrayList<Legal> legals){
        // Only the first legal's id is passed, so an empty list throws IndexOutOfBoundsException
        // here; this launch has no result callback, so no refresh follows it.
        Intent intent = ComposeEntryActivity.Companion.createIntent(getContext(), new ScreenLegalTextDetail(legals.get(0).getId(), true));
        launcher.launch(intent);
    }

    private void onLogoffConfirmed(DialogInterface dialogInterface, int i) {
        // The presenter is told to log off before the dialog is dismissed.
        logoff();
        dialogInterface.dismiss();
    }

    private static void dismissWarningDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    @Override
    public void showHint(String hint) {
        // The OK button just dismisses the warning; the logoff button goes through
        // onLogoffConfirmed.
        DialogHelper.showYesNoDialog(this,
                AppSession.getSessionString("WARNING"),
                hint,
                getString(android.R.string.ok),
                AppSession.getSessionString("LOGOFF"),
                (dialog, which) -> dismissWarningDialog(dialog, which),
                (dialog, which) -> onLogoffConfirmed(dialog, which)
        );
    }

    @Override
    public void showEmptyState() {
        // Timeline example: call at 0 ms, slide-out starts at 200 ms, the result is set and the
        // activity finishes at 500 ms, before the 400 ms slide would end at 600 ms; the exit
        // transition slide_down_out covers the rest. The no-argument Handler binds to the calling
        // thread's looper.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Moves the container from its resting place down by the full root height, so it
                // ends just off-screen.
                ObjectAnimator slideOutAnimation = ObjectAnimator.ofFloat(binding.constraintContainer, "translationY", 0, binding.getRoot().getHeight());
                slideOutAnimation.setDuration(400);
                slideOutAnimation.addListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Without a loaded status the result is left as it was: either
                                // showLabel's code 149 with its intent, or unset.
                                if(workingHoursStatus != null){
                                    if (resultIntent == null) {
                                        resultIntent = new Intent();
                                    }
                                    resultIntent.putExtra("working_hours_status", workingHoursStatus);
                                    setResult(149, resultIntent);
                                }
                                finish();
                                // Called right after finish() so the window leaves with the
                                // slide-down animation instead of the default one.
                                overridePendingTransition(R.anim.no_animation, R.anim.slide_down_out);
                            }
                        }, 300);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }
                    @Override
                    public void onAnimationCancel(Animator animator) {}

                    @Override
                    public void onAnimationRepeat(Animator animator) {}
                });
                slideOutAnimation.start();
            }
        }, 200);

    }

    @Override
    public void errorService(HappyException e) {
        // Errors go to the base class's handler unchanged.
        handleError(e);
    }

    @Override
    public void showRetry() {
        ViewGroup layout = binding.sectionLayout;
        // Expects the last child of sectionLayout to be a LinearLayout holding footerRetry; with
        // an empty section getChildAt(-1) returns null and the next line throws a
        // NullPointerException.
        LinearLayout parent = (LinearLayout) layout.getChildAt(layout.getChildCount() - 1);
        FrameLayout footer = parent.findViewById(R.id.footerRetry);
        footer.setVisibility(View.GONE);
    }

    @Override
    public boolean onNotificationAction(AppEvent action, Bundle extras) {
        // The base class handles the event first; CHECK_WHATSUP additionally refreshes the
        // presenter and is always reported as handled.
        boolean wasHandled = super.onNotificationAction(action, extras);
        if(action == AppEvent.CHECK_WHATSUP){
            presenter.refresh();
            wasHandled = true;
        }
        return wasHandled;
    }

    public void animateOpen() {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Starts one root height below the resting position and slides to 0 over 350 ms
                // after a 200 ms delay; the root becomes visible only when the animation starts,
                // so the content is never seen resting in place before it slides in.
                ObjectAnimator slideInAnimation = ObjectAnimator.ofFloat(binding.constraintContainer, "translationY", binding.getRoot().getHeight(), 0);
                slideInAnimation.setDuration(350);
                slideInAnimation.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        binding.getRoot().setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }
                    @Override
                    public void onAnimationCancel(Animator animator) {}

                    @Override
                    public void onAnimationRepeat(Animator animator) {}
                });
                slideInAnimation.start();
            }
        }, 200);

    }

    private class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Distance in pixels and speed in pixels per second, as GestureDetector reports fling
         * velocity.
         */
        private static final int SWIPE_THRESHOLD = 120;
        private static final int SWIPE_VELOCITY_THRESHOLD = 200;

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;
            // While the content is scrolled, a downward fling scrolls it back instead of closing
            // the screen.
            if (atTop) {
                if (e1 == null || e2 == null) return false;
                // Example: a press at y=300 released at y=450 with velocityY=-500 gives diffY=150
                // > 120 and |velocity| 500 > 200, so showEmpty() is called; a drag from 300 to 400
                // gives only 100 and does nothing.
                float diffY = e2.getY() - e1.getY();
                // A downward drag of more than 120 px closes the screen. The speed test uses the
                // vertical velocity.
                if(diffY > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD){
                    presenter.showEmpty();
                    result = true;
                }
            }
            return result;
        }
    }

    private void onLegalActivityResult(ActivityResult result) {
        // Runs for every result code, including cancellation.
        presenter.refresh();
    }

    private void onSurveyDismissed(View view){
        // Clearing the flag lets a later showRefresh finish the screen again.
        surveyCompleted = false;
        presenter.hideLoading();
    }

    private void onWorkingHoursResult(ActivityResult result) {
        // -1 is Activity.RESULT_OK; any other code leaves the current status untouched.
        if (result.getResultCode() != -1)
            return;
        Intent data = result.getData();
        if (data != null) {
            ResponseWorkingHoursStatus status = (ResponseWorkingHoursStatus) data.getSerializableExtra("working_hours_status");
            if (status != null) {
                // Re-enters the normal load path, so the returned status is both stored and passed
                // to the presenter.
                onStatusLoaded(status);
            }
        }
    }

    private void onSurveyResult(ActivityResult result){
        // Refreshes for every result; only code 105 with data also shows the confirmation.
        presenter.refresh();
        if(result.getResultCode() == 105){
            Intent data = result.getData();
            if(data != null){
                String msgEnd = "";
                String titleEnd = "";
                if(data.getExtras() != null) {
                    msgEnd = data.getExtras().getString("msg_end");
                    titleEnd = data.getExtras().getString("title_end");
                }
                // Missing extras or blank values fall back to session strings.
                final String msg = TextUtils.isEmpty(msgEnd) ? AppSession.getSessionString("ANSWERS_SENT") : msgEnd;
                final String title = TextUtils.isEmpty(titleEnd) ? AppSession.getSessionString("SURVEY_ANSWERED") : titleEnd;

                // Set before the dialog appears so that a showRefresh arriving while it is open
                // does not finish the activity.
                surveyCompleted = true;
                DialogHelper.showSimpleMessageDialog(this,
                        title,
                        msg,
                        AppSession.getSessionString("UNDERSTOOD"),
                        AppUtils.primaryColor,
                        view -> onSurveyDismissed(view));
            }
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        // Returns the application context, not this activity; callers needing an activity use
        // getActivity().
        return getApplicationContext();
    }

    @Override
    public void showStatus(ResponseWorkingHoursStatus status, ResponseLogin loadLogin) {
        // Returns early when helper exists and is still showing, or when the activity is
        // finishing, so at most one working-hours dialog is shown at a time.
        if (!(helper == null || !helper.isDialogShowing()) || isFinishing())
            return;
        // The dialog appears only when the login config enables working hours; a null loadLogin
        // would throw here.
        if(loadLogin.getConfig().isWorkingHoursEnabled() ){
            helper = new WorkingHourDialog(this, loadLogin, status, this, 1, 0, null);
            helper.show();
        }
    }

    @Override
    public void onDialogDismissed() {
        // Opens the working-hours detail tabs; an OK result carrying a status is fed back through
        // onWorkingHoursResult.
        Intent intent = new Intent(this, WorkingHoursDetailTabsActivity.class);
        launcher.launch(intent, result -> onWorkingHoursResult(result));
    }
}
