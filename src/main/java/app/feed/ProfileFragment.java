/*
 * Shows a profile's feed in a video list and acts as the view for a presenter that onCreateView
 * builds from the fragment arguments. The presenter calls the WallView methods, most of which
 * build an Intent and open another screen. Many of these go through the inherited launcher, so
 * each result comes back to one of the private on…Result handlers. Those handlers check the result
 * code, then call the presenter or pop the host's back stack. Two entry points read a feature flag
 * on a background executor and post the chosen screen back to the main thread, and the video
 * player's pause, resume and release follow the fragment lifecycle.
 */
package app.feed;

import validation.Validator;
import validation.ValidatorRegistry;

import app.base.BaseActivity;
import app.base.BaseFragment;

import app.binding.VideoListBinding;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.core.util.Pair;
import app.profile.info.ScreenUserInformation;
import app.profile3.ProfileViewHolder;
import app.share.ShareDoneListener;
import app.share.ShareView;
import app.share2.ShareContent;
import app.share2.ShareContentListener;
import app.threading.BackgroundExecutor;
import app.threading.MainThreadPoster;
import app.useroption.OptionsDialogDelegate;
import app.session4.ProgressListener;
import app.session4.SessionManager;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.ShortcutHelper;

import com.melnenix.core.presentation.composeEntry.ComposeEntryActivity;
import com.melnenix.library.experiments.domain.helper.AppUsageJavaHelper;
import com.melnenix.library.experiments.domain.helper.PersonalInfoJavaHelper;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.ui.cropper.CropperActivity;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.profile.ProfileActivity;
import com.valtevel.woworker.ui.profile.detail_option.ProfileOptionDetailActivity;
import com.valtevel.woworker.ui.profile.detail_option.detail_card.ProfileCardActivity;
import com.valtevel.woworker.ui.profile.detail_option.detail_information.ProfileOptionInfoActivity;
import com.valtevel.woworker.ui.search.GeneralSearchActivity;
import com.valtevel.woworker.ui.settings.SettingsActivity;
import com.valtevel.woworker.ui.survey.SurveyActivity;
import com.valtevel.woworker.ui.wall.add_comment.AddCommentActivity;
import com.valtevel.woworker.ui.wall.add_reaction.AddReactionActivity;
import com.valtevel.woworker.ui.wall.add_story.AddStoryActivity;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;
import com.valtevel.woworker.ui.wall.wall.WallActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import menu.MenuHost;

import androidx.activity.result.ActivityResult;

import ui.player.AutoplayState;

import androidx.core.content.res.ResourcesCompat;

import screen.ScreenProfile;

import ui.dialogs.DialogHelper;

import org.koin.java.KoinJavaComponent;

public class ProfileFragment extends BaseFragment implements WallView, Validator, ShareContentListener, ProfileViewHolder.ProfileNavigator, ShareDoneListener {
    /**
     * Created in onCreateOptionsMenu only while presenter.isLoading() is true;
     * onOptionsItemSelected checks it for null before it compares item ids.
     */
    MenuItem conversationItem;

    /**
     * Set in onCreateView; every method that touches binding expects the view to exist already.
     */
    private VideoListBinding binding;
    /**
     * Built in onCreateView from this fragment and the arguments bundle; nearly every callback
     * passes through it.
     */
    private ProfileView presenter;
    /**
     * Built from the host activity in onCreateView; hideLoader and hideContent pass their calls to
     * it.
     */
    private SessionManager loader;

    @Override
    public void setLoadingVisible(boolean isVisible) {
        if (isVisible) {
            binding.addButton.show();
            binding.addButton.setOnClickListener(this::onFabClicked);
            binding.addButton.setBackgroundTintList(ColorStateList.valueOf(AppUtils.primaryColor));

        } else {
            binding.addButton.hide();
        }
    }

    private void onFabClicked(View view) {
        presenter.hideKeyboard();
    }

    /**
     * Posted to the main looper from check(), so the presenter's refresh state changes on the main
     * thread whoever calls check.
     */
    private void hideLoadingAfterMute() {
        presenter.setRefreshing(false);
    }
    /**
     * Set by onShareContentReady; openAddStory returns at once while it is still null.
     */
    private ShareContent shareModel;

    /**
     * Passes the account chosen in the picker from showComments to presenter.showResult.
     */
    private void onUserPicked(Object item, AlertDialog dialog) {
        presenter.showResult(item);
    }

    public interface ResultCallback {
        void onResult(String key, String value);
    }

    /**
     * Pairs the header with one transition name and its first child with another; the target
     * screen must use the same names for the shared-element animation to match.
     * openProfileDetailScreen, openProfileInfoScreen, openAgendaScreen and openScreen all use it.
     */
    private ActivityOptionsCompat buildSharedTransition(RelativeLayout headerLayout) {
        Pair<View, String> sharedHeader = Pair.create(headerLayout, "profile_shared_header");
        Pair<View, String> sharedTitle = Pair.create(headerLayout.getChildAt(0), "profile_shared_title");
        
        return ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), sharedHeader, sharedTitle);
    }

    /**
     * Shows the presenter's stories in an options dialog anchored to the given view;
     * onOptionsItemSelected calls it for action_more.
     */
    private void displayOptions(View anchor) {
        ArrayList<Story> actions = presenter.getStories();

        OptionsDialogDelegate dialog = new OptionsDialogDelegate(getActivity() ,anchor);
        dialog.showList(actions, true);
    }

    /**
     * Thin wrapper so openAppUsage can post it as a method reference.
     */
    private void openComposeForProfile() {
        startComposeEntry();
    }

    private void openProfileDetailLayout(RelativeLayout headerLayout) {
        openProfileDetailScreen(headerLayout);
    }

    /**
     * Does nothing until the presenter holds a profile; the launch has no result callback.
     */
    private void startComposeEntry() {
        ResponseProfile profileData = presenter.getProfile();
        if (profileData != null) {
            Intent intent = ComposeEntryActivity.Companion.createIntent(requireContext(), new ScreenProfile(profileData.getId()));
            launcher.launch(intent);
        }
    }

    /**
     * Uses origin_type 203 and plain startActivity, so no result comes back here, unlike
     * openProfileInfoScreen.
     */
    private void openProfileDetailScreen(RelativeLayout sharedElement) {
        Intent intent = new Intent(getActivity(), ProfileOptionDetailActivity.class);
        intent.putExtra("profile_data", presenter.getProfile());
        intent.putExtra("origin_type", 203);
        intent.putExtra("start_animated", true);
        startActivity(intent, buildSharedTransition(sharedElement).toBundle());
    }

    private void openComposeForWork() {
        startComposeEntryForWork();
    }

    private void openProfileInfoLayout(RelativeLayout headerLayout) {
        openProfileInfoScreen(headerLayout);
    }

    /**
     * Same as startComposeEntry but passes a ScreenUserInformation screen in place of
     * ScreenProfile.
     */
    private void startComposeEntryForWork() {
        ResponseProfile profileData = presenter.getProfile();
        if (profileData != null) {
            Intent intent = ComposeEntryActivity.Companion.createIntent(requireContext(), new ScreenUserInformation(profileData.getId()));
            launcher.launch(intent);
        }
    }

    /**
     * Uses origin_type 200; the result goes to onLoginResult, which refreshes and pops the back
     * stack only on RESULT_OK.
     */
    private void openProfileInfoScreen(RelativeLayout sharedElement) {
        Intent intent = new Intent(getActivity(), ProfileOptionInfoActivity.class);
        intent.putExtra("profile_data", presenter.getProfile());
        intent.putExtra("origin_type", 200);
        intent.putExtra("start_animated", true);

        ActivityOptionsCompat options = buildSharedTransition(sharedElement);
        launcher.launch(intent, result -> onLoginResult(result), options);
    }

    /**
     * Stores coworkerId under "profile_id"; onCreateView hands the whole bundle to
     * presenter.restoreState.
     */
    public static ProfileFragment newInstance(String coworkerId) {
        ProfileFragment fragment = new ProfileFragment();

        Bundle args = new Bundle();
        args.putString("profile_id", coworkerId);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Runs only from onCreateView, so share content that arrives later is not used until the view
     * is created again. The title comes from the share destination's category name, and the area
     * is the user's own network area.
     */
    private void openAddStory() {
        if(shareModel == null) return;

        Intent i = new Intent(getActivity() ,AddStoryActivity.class);
        i.putExtra("title", shareModel.getDestination().getCategory().getName());
        i.putExtra("category", shareModel.getDestination().getCategory());
        i.putExtra("area", AppUtils.createMyNetworkArea());
        i.putExtra("shareContent", shareModel);

        launcher.launch(i, result -> onStoryAddResult(result));
    }

    /**
     * Acts only on RESULT_STORY_SENT; with no data Intent, story is null and is passed to the
     * presenter as null.
     */
    private void onStoryAddResult(ActivityResult result) {
        if(result.getResultCode() == AddStoryActivity.RESULT_STORY_SENT){
            Story story = result.getData() != null ? (Story) result.getData().getSerializableExtra("story") : null;
            presenter.showStoryDetail(story);
        }
    }
    
    /**
     * RESULT_OK and code 107 both turn on refresh and, when the host is a MenuHost, pop its back
     * stack; any other code is ignored.
     */
    private void onProfileRefreshResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK || result.getResultCode() == 107) {
            presenter.setRefreshing(true);
            if (getActivity() instanceof MenuHost) {
                ((MenuHost) getActivity()).popBackStack();
            }
        }
    }
    
    /**
     * Opened for originType 12 in cropImage; needs code 144 and a data Intent, then passes the
     * cropped path to presenter.showTitle.
     */
    private void onAvatarCropResult(ActivityResult result) {
        if (result.getResultCode() == 144) {
            Intent data = result.getData();
            if (data != null) {
                String path = data.getStringExtra("cropped_uri");
                presenter.showTitle(path);
            }
        }
    }
    
    /**
     * The fallback crop handler for every originType other than 10 or 12 (for example 11); passes
     * the cropped path to presenter.setHeaderTitle.
     */
    private void onCoverCropResult(ActivityResult result) {
        if (result.getResultCode() == 144) {
            Intent data = result.getData();
            if (data != null) {
                String path = data.getStringExtra("cropped_uri");
                presenter.setHeaderTitle(path);
            }
        }
    }
    
    /**
     * Opened for originType 10; passes both the data Intent's URI and the cropped path extra to
     * presenter.showFile.
     */
    private void onCropResultWithData(ActivityResult result) {
        if (result.getResultCode() == 144) {
            Intent data = result.getData();
            if (data != null) {
                String path = data.getStringExtra("cropped_uri");
                Uri uri = data.getData();
                presenter.showFile(uri, path);
            }
        }
    }
    
    /**
     * Code 109 with data opens the story editor through the presenter, and 109 without data does
     * nothing. Any other code goes to onProfileRefreshResult, so RESULT_OK or 107 still refresh.
     */
    private void onStoryDetailResult(ActivityResult result) {
        if (result.getResultCode() == 109) {
            if (result.getData() != null) {
                Story story = (Story) result.getData().getSerializableExtra("story");
                presenter.showStoryEdit(story);
            }
        } else {
            onProfileRefreshResult(result);
        }
    }
    
    /**
     * Passes the login screen's raw result code to the host only when it is a ProgressListener;
     * otherwise the result is dropped.
     */
    private void onActivityResultDelegate(ActivityResult result) {
        if (getActivity() instanceof ProgressListener) {
            ((ProgressListener) getActivity()).onProgressChanged(result.getResultCode());
        }
    }

    /**
     * Narrower than onProfileRefreshResult: only RESULT_OK refreshes and pops, and code 107 is
     * ignored here.
     */
    private void onLoginResult(ActivityResult result) {
        if(result.getResultCode() == Activity.RESULT_OK){
            presenter.setRefreshing(true);
            if (getActivity() instanceof MenuHost) {
                ((MenuHost) getActivity()).popBackStack();
            }
        }
    }
    
    /**
     * Refresh is turned on for every result code. Code 157 clears the list and skips the rest; any
     * other code, including a cancel, pops the back stack and sets up the host's banners again.
     */
    private void onSettingsResult(ActivityResult result) {
        presenter.setRefreshing(true);
        if (result.getResultCode() == 157) {
            presenter.clearList();
        } else {
            if (getActivity() instanceof MenuHost) {
                ((MenuHost) getActivity()).popBackStack();
            }
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).setupBanners();
            }
        }
    }

    @Override
    public void showDisplayOptions(AutoplayState autoplayState) {
        binding.videoRecyclerView.setAutoplayStatus(autoplayState);
    }

    @Override
    public void onShareContentReady(ShareContent shareModel) {
        this.shareModel = shareModel;
    }

    @Override
    public void showStory(Story story) {
        Intent intent = new Intent(getActivity(), SurveyActivity.class);
        intent.putExtra("survey_id", story.getId());
        startActivity(intent);
    }

    @Override
    public void showAlert(String wrong) {
        Intent intent = new Intent(getActivity(), GeneralSearchActivity.class);
        intent.putExtra("text", wrong);
        intent.putExtra("area", presenter.getCurrentTitle());
        if (getActivity() != null) {
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void showStoryWithComment(Story story, String catName, boolean actionReaction) {
        Intent intent = new Intent(getActivity(), DetailPostActivity.class);
        intent.putExtra("postId", story.getId());
        // A null or empty category name leaves the catName extra out entirely.
        if (!TextUtils.isEmpty(catName)) {
            intent.putExtra("catName", catName);
        }
        intent.putExtra("actionReaction", actionReaction);
        intent.putExtra("temporalPost", story);
        launcher.launch(intent, result -> onStoryDetailResult(result));
    }

    @Override
    public void openHistory(RelativeLayout headerLayout) {
        MainThreadPoster poster = new MainThreadPoster();
        BackgroundExecutor executor = new BackgroundExecutor();
        PersonalInfoJavaHelper helper = KoinJavaComponent.get(PersonalInfoJavaHelper.class);

        executor.runAndQuit(() -> checkPersonalInfo(helper, poster, headerLayout));

    }

    /**
     * Flag on: opens compose entry for the user-information screen. Flag off: opens the profile
     * info screen with the shared header transition.
     */
    private void checkPersonalInfo(
            PersonalInfoJavaHelper personalInfoHelper,
            MainThreadPoster poster,
            RelativeLayout headerLayout
    ) {
        boolean isPersonalInfoEnabled = personalInfoHelper.isPersonalInfoEnabled();
        if (isPersonalInfoEnabled) {
            poster.post(this::openComposeForWork);
        } else {
            poster.post(() -> openProfileInfoLayout(headerLayout));
        }
    }

    @Override
    public void openTab(int tab) {
        Intent intent = new Intent(getActivity(), ProfileOptionDetailActivity.class);
        intent.putExtra("profile_data", presenter.getProfile());
        intent.putExtra("origin_type", tab);
        this.launcher.launch(intent, result -> onLoginResult(result));
    }

    @Override
    public void showEmptyMessage() {
        if (getActivity() != null) {
            Intent i = new Intent(getActivity() ,LoginActivity.class);
            i.putExtra("add_session", true);
            launcher.launch(i, result -> onActivityResultDelegate(result));
        }
    }

    @Override
    public void showMention(String mentionId, String mentionName, String mentionLastName) {
        Intent intent = new Intent(getActivity(), ProfileActivity.class);
        Coworker c = new Coworker();
        c.setId(mentionId);
        c.setName(mentionName);
        c.setLastName(mentionLastName);
        intent.putExtra("coworker", c);
        if (getActivity() != null) {
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void showProfileHeader(ResponseProfile response) {
        if (getActivity() != null) {
            ShortcutHelper shortcutBuilder = new ShortcutHelper(getActivity());
            if (!response.getCards().isEmpty()) {
                Intent shortcutIntent = new Intent(Intent.ACTION_MAIN, Uri.EMPTY, getActivity(), ProfileCardActivity.class);
                shortcutIntent.putExtra("profile_id", response.getId()).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

                String shortcutLabel = AppSession.getSessionString("PERSONAL_CARD");
                shortcutBuilder.addOrUpdateShortcut("0", shortcutLabel, shortcutLabel, 2131231845, shortcutIntent);
            } else {
                shortcutBuilder.removeShortcut("0");
            }
        }
    }

    @Override
    public void updateStoryLike(Story story, boolean isPublication) {
        Intent addReaction = new Intent(getActivity(), AddReactionActivity.class);
        addReaction.putExtra("post", story);
        addReaction.putExtra("title", AppSession.getSessionString("NEW_COMMENT"));
        addReaction.putExtra("ispublic", isPublication);

        if (getActivity() != null) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(getActivity(), android.R.anim.fade_in, android.R.anim.fade_out);
            launcher.launch(addReaction, result -> onProfileRefreshResult(result), options);
        }
    }

    @Override
    public void showMenu(View anchorView, ArrayList items) {
        OptionsDialogDelegate dialog = new OptionsDialogDelegate(getActivity() ,anchorView);
        dialog.showListDefault(items);
    }

    @Override
    public void showTags(ArrayList tags) {
        binding.videoRecyclerView.setMediaObjects(tags);
    }

    @Override
    public void onShared() {
        presenter.setRefreshing(false);
    }

    @Override
    public boolean check(String url, String version, int backupAvailable) {
        if (presenter.confirmAction(url, version)) {
            new Handler(Looper.getMainLooper()).post(this::hideLoadingAfterMute);
            return false;
        }
        return true;
    }

    @Override
    public void cropImage(Uri uri, int width, int height, boolean circular, int originType) {
        if (originType == 12) {
            CropperActivity.launchFromFragment(this, uri, width, height, circular, result -> onAvatarCropResult(result));
        } else if (originType == 10) {
            CropperActivity.launchFromFragment(this, uri, width, height, circular, result -> onCropResultWithData(result));
        } else {
            CropperActivity.launchFromFragment(this, uri, width, height, circular, result -> onCoverCropResult(result));
        }
    }

    @Override
    public void updateStoryStatus(Story story, boolean isPublication) {
        Intent addCommentIntent = new Intent(getActivity(), AddCommentActivity.class);
        addCommentIntent.putExtra("post", story);
        addCommentIntent.putExtra("title", AppSession.getSessionString("NEW_COMMENT"));
        addCommentIntent.putExtra("ispublic", isPublication);

        if (getActivity() != null) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(getActivity(), android.R.anim.fade_in, android.R.anim.fade_out);
            launcher.launch(addCommentIntent, result -> onProfileRefreshResult(result), options);
        }
    }

    @Override
    public void showProfileInfo(ResponseProfile profile) {
        if (getActivity() != null) {

            ActivityDialog builder =  new ActivityDialog(getActivity(), true);
            ButtonView bt = builder.findButton(presenter.getFilterText());
            if (bt != null) {
                binding.getRoot().addView(bt);
            }
        }
    }

    @Override
    public void showShareMenu(View anchor, String title, String text, String link, String image, boolean isPublic) {
        new ShareView(getContext(), anchor, title, text, link, image, isPublic).setOnShareListener(this);
    }

    @Override
    public void showNoStories() {
        if (getActivity() instanceof ProfileActivity) {
            getActivity().finish();
        }
    }

    @Override
    public void openAgendaScreen(RelativeLayout headerLayout) {
        Intent intent = new Intent(getActivity(), SettingsActivity.class);
        intent.putExtra("start_animated", true);
        ActivityOptionsCompat options = buildSharedTransition(headerLayout);
        launcher.launch(intent, result -> onSettingsResult(result), options);
    }

    @Override
    public void showCategoryArea(Category category, CompanyArea area) {
        if (category != null) {
            Intent i = new Intent(getActivity() ,AddStoryActivity.class);
            i.putExtra("title", category.getName());
            i.putExtra("category", category);
            i.putExtra("area", area);

            launcher.launch(i, result -> onStoryAddResult(result));
        }
    }

    @Override
    public void openScreen(Intent intent, RelativeLayout headerLayout) {
        startActivity(intent, buildSharedTransition(headerLayout).toBundle());
    }

    @Override
    public void showVoteResult(boolean isVoted, String message, int icon) {
        if (isVoted) {
            binding.videoRecyclerView.setVisibility(View.GONE);
            binding.textView.setVisibility(View.VISIBLE);

            Drawable vector = ResourcesCompat.getDrawable(getResources(), icon, null);
            if(vector != null) {
                binding.textView.setCompoundDrawablesWithIntrinsicBounds(null, vector, null, null
                );
            }
            binding.textView.setText(message);
            binding.textView.setTextColor(getResources().getColor(2131100557));
        } else {
            binding.textView.setVisibility(View.GONE);
            binding.videoRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(String message) {
        setLoadingMessage(message);
        showLoading2();
    }

    @Override
    public void hideLoader() {
        loader.navigateToMain();
    }

    @Override
    public void showSubtitle(String arguments) {
        DialogHelper.showOkCancelDialog(
                (BaseActivity)getActivity(),
                AppSession.getSessionString("NEW_INDIVIDUAL_CHAT"),
                AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("NEW_INDIVIDUAL_CHAT_MSG"), arguments),
                AppSession.getSessionString("ACCEPT"),
                AppSession.getSessionString("CANCEL"),
                (dialog, which) -> startChatConfirmed(dialog, which));
    }

    private void startChatConfirmed(DialogInterface dialog, int which) {
        presenter.refreshList();
    }

    @Override
    public void navigateBack() {
        if (getActivity() != null) {
            ContextUtils.takeScreenshot(getActivity(), "screenshot");
            Intent i = new Intent(getActivity() ,ProfileCardActivity.class);
            i.putExtra("profile_data", presenter.getProfile());
            startActivity(i);
            getActivity().overridePendingTransition(2130771999, 2130772001);
        }
    }

    @Override
    public void errorService(HappyException exception) {
        if (getActivity() != null) {
            ((BaseActivity)getActivity()).handleError(exception);
        }
    }

    @Override
    public void hideContent() {
        loader.showLogoffDialog();
    }

    @Override
    public void refreshWall() {
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void finishLoading() {
        hideLoading3();
    }

    @Override
    public void showAlert(String title, String message) {
        DialogHelper.showErrorDialog((BaseActivity) getActivity(), title, message);
    }

    @Override
    public void showTabs() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.videoRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void startActivity2(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void openSettingsScreen(RelativeLayout headerLayout) {
        MainThreadPoster poster = new MainThreadPoster();
        BackgroundExecutor executor = new BackgroundExecutor();
        AppUsageJavaHelper helper = KoinJavaComponent.get(AppUsageJavaHelper.class);

        executor.runAndQuit(() -> openAppUsage(helper, poster, headerLayout));

    }

    /**
     * Flag on: opens compose entry for the profile screen. Flag off: opens the profile detail
     * screen with the shared header transition.
     */
    private void openAppUsage(
            AppUsageJavaHelper appUsageHelper,
            MainThreadPoster poster,
            RelativeLayout headerLayout
    ) {
        boolean isAppUsageEnabled = appUsageHelper.isAppUsageEnabled();
        if (isAppUsageEnabled) {
            poster.post(this::openComposeForProfile);
        } else {
            poster.post(() -> openProfileDetailLayout(headerLayout));
        }
    }

    @Override
    public void showArea(CompanyArea group) {
        Intent intent = new Intent(getActivity(), WallActivity.class);
        intent.putExtra("group", group);
        startActivity(intent);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if(presenter.hasMore()){
            inflater.inflate(2131689484, menu);
            menu.getItem(0).getIcon().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        }
        else if(!presenter.isSearchActive()){
            if(presenter.isLoading()) {
                conversationItem = menu.add(Menu.NONE, 1, 1, AppSession.getSessionString("ACTION_CONVERSATION"));
                // The title is a spannable colored with the primary color across its full length,
                // from index 0 to length().
                SpannableString convsersationItem = new SpannableString(AppSession.getSessionString("ACTION_CONVERSATION"));
                int colorPrimary = AppUtils.primaryColor;
                convsersationItem.setSpan(new ForegroundColorSpan(colorPrimary), 0, convsersationItem.length(), 0);
                conversationItem.setIcon(2131231774);
                conversationItem.getIcon().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                conversationItem.setTitle(convsersationItem);
                conversationItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }

            // The more item has an empty title and a custom ImageView action view, so its taps go
            // to showOptionsPopup rather than onOptionsItemSelected.
            MenuItem moreItem = menu.add(Menu.NONE, 2, 2, "");
            Drawable d = ResourcesCompat.getDrawable(getResources(), 2131231969, null);
            if (d != null) {
                d.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

                ImageView menuImg = new ImageView(getContext());
                menuImg.setImageDrawable(d);

                menuImg.setOnClickListener(this::showOptionsPopup);

                moreItem.setActionView(menuImg);
            }
            moreItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    private void showOptionsPopup(View anchor) {
        // An empty action list opens no popup.
        ArrayList<String> actions = presenter.getItems();
        if(actions.isEmpty()) return;

        OptionsDialogDelegate dialog = new OptionsDialogDelegate(getActivity() ,anchor);
        dialog.showListDefault(actions);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The order matters: the binding must exist before the presenter, because presenter
        // callbacks may touch views. The presenter is restored from the arguments before
        // showLoading, and loader is ready before openAddStory runs.
        binding = VideoListBinding.inflate(inflater, container, false);

        presenter = new ProfilePresenter2(this);
        presenter.restoreState(getArguments());
        presenter.showLoading();

        setHasOptionsMenu(true);
        this.loader = new SessionManager(getActivity());
        openAddStory();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Releases the player before the view is torn down in super.onDestroyView.
        binding.videoRecyclerView.releasePlayer();
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // A tap on the conversation item is handled here and consumed. action_more shows the
        // options dialog and then still falls through to super.
        if(conversationItem!=null && item.getItemId() == conversationItem.getItemId()){
            presenter.showEmptyView();
            return true;
        }
        else if(item.getItemId()== R.id.action_more && getActivity()!= null) {
            displayOptions(getActivity().findViewById(R.id.action_more));
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onPause() {
        super.onPause();
        // The player pauses and resumes with the fragment so playback stops while it is not in the
        // foreground.
        binding.videoRecyclerView.pausePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.videoRecyclerView.resumePlayer();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts only between onStart and onStop, so check() is reachable only while
        // the fragment is started.
        ValidatorRegistry.registerValidator(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        ValidatorRegistry.unregisterValidator(this);
    }

    @Override
    public void attachBase(FeedAdapter base) {
        final ResponseLogin session = ResponseLogin.getInstance(requireContext());
        if (session != null) {
            final ServerExperiments serverExperiments = ServerExperiments.getInstace(requireContext());
            binding.videoRecyclerView.setMetricsExperiment(serverExperiments.getVisualizations(session.getId()));
        }
        binding.videoRecyclerView.setAdapter(base);
    }

    @Override
    public void showDocumentDetail(Document document) {
        // The title joins the DOWNLOAD string, a space and the lowercase VIDEO string; accepting
        // goes to downloadConfirmed.
        DialogHelper.showOkCancelDialog(
                (BaseActivity)getActivity(),
                AppSession.getSessionString("DOWNLOAD") + " " +
                        AppSession.getSessionString("VIDEO").toLowerCase(),
                AppSession.getSessionString("WANT_DOWNLOAD"),
                AppSession.getSessionString("ACCEPT"),
                AppSession.getSessionString("CANCEL"),
                (dialog, which) -> downloadConfirmed(document, dialog, which));
    }

    private void downloadConfirmed(Document document, DialogInterface dialog, int which) {
        // Hands the document to the presenter first, then closes the dialog.
        presenter.showDocument(document);
        dialog.dismiss();
    }

    @Override
    public void showHeader(String title) {
        if (getActivity() != null && getActivity() instanceof ProfileActivity) {
            ((ProfileActivity)getActivity()).setupToolbar(title);
        }
    }

    @Override
    public void showComments(ArrayList profile) {
        DialogHelper.showAccountPickerDialog(
                (BaseActivity)getActivity(),
                profile,
                presenter.getFilterText(),
                (item, dialog) -> onUserPicked(item, dialog));
    }
}
