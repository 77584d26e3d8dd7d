/*
 * Android fragment that shows a feed in the binding's RecyclerView and acts as the StoryView side
 * of a WallPresenter2, which receives this fragment in onCreateView and drives it through the
 * show*, refresh and loading callbacks. Those callbacks either open DialogHelper dialogs whose
 * buttons route back into the presenter, or launch activities whose results return through
 * launcher callbacks and are dispatched by result code. onCreateView builds the binding, registers
 * on the EventBus, creates the presenter and restores it from the arguments written by
 * newInstanceWithProfile. onDestroyView releases the video player and unregisters. Category
 * choices from the floating button leave the fragment through the CategorySelectionView listener,
 * which setCategoryListener must supply first.
 */
package app.wall;

import app.base.BaseActivity;
import app.base.BaseFragment;

import app.expense.category.CategoryFabMenu;
import app.expense.category.CategoryMenuListener;

import app.binding.VideoFabMenuBinding;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import pdfdownload.WikiTextTranslator;

import app.share.ShareDoneListener;
import app.share.ShareView;

import app.links.LinkData;

import app.feed.FeedAdapter;

import app.stories.adapter.StoriesAdapter;

import app.ui2.Direction;

import app.util3.AppSession;

import gallery.PhotoGrid;

import ui.player.AutoplayState;

import ui.dialogs.DialogHelper;

import app.useroption.OptionsDialogDelegate;

import androidx.activity.result.ActivityResult;

import events.AppEvent;
import events.DrawerListener;
import events.EventBus;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.customviews.DialogItem;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.ui.profile.ProfileActivity;
import com.valtevel.woworker.ui.search.GeneralSearchActivity;
import com.valtevel.woworker.ui.survey.SurveyActivity;
import com.valtevel.woworker.ui.wall.add_comment.AddCommentActivity;
import com.valtevel.woworker.ui.wall.add_reaction.AddReactionActivity;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;
import com.valtevel.woworker.ui.wall.wall.WallActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class WallFragment extends BaseFragment implements StoryView, FeedListener, CategoryMenuListener, DrawerListener, ShareDoneListener {
    /**
     * Created in onCreateView. Only onBackPressed checks it for null, so every other method
     * assumes the view already exists.
     */
    private VideoFabMenuBinding binding;

    /**
     * Created in onCreateView with this fragment as its view. User actions and activity results
     * are forwarded to it.
     */
    private WallView presenter;
    /**
     * Null until setCategoryListener runs. The floating-button callbacks and showCategoryInfo call
     * it without a null check.
     */
    private CategorySelectionView listener;
    /**
     * Set by showList. Once it is non-null, onBackPressed returns its answer instead of the
     * fragment's own.
     */
    private CategoryFabMenu carouselView;
    /**
     * Created by initShareHelper during onCreateView and used only by showTitle.
     */
    private WikiTextTranslator shareHelper;

    /**
     * Picks the floating button's behaviour from the presenter's category list. The button acts as
     * a plain click unless the presenter is loading and there are at least two categories, in
     * which case the expandable menu is configured instead.
     */
    private void setupFabMenu() {
        ArrayList<Category> items = presenter.getStories();
        // Traced cases: not loading with 3 categories gives a plain click that clears the
        // selection. Loading with 3 categories gives the menu. Exactly 1 category, in any state,
        // gives a click that selects it.
        if (!presenter.isLoading() || items.size() <= 1) {
            if (items.size() == 1) {
                binding.fab.setOnClickListener(view -> onSingleCategorySelected(items, view));
            } else {
                binding.fab.setOnClickListener(this::onAddClicked);
            }
        } else {
            // The menu is anchored to the floating button, opens upward, and shows titles over a
            // coloured overlay.
            binding.fabMenu.setMenuItems(presenter.filterStories(items));
            binding.fabMenu.bindAnchorView(binding.fab);
            binding.fabMenu.setOnFABMenuSelectedListener((view, ind) -> onCategoryItemSelected(items, view, ind));
            binding.fabMenu.setMenuDirection(Direction.UP);
            binding.fabMenu.setTitleVisible(true);
            binding.fabMenu.setShowOverlay(true);
            binding.fabMenu.setOverlayBackground(R.color.actionbarColor);
            binding.fabMenu.setMenuBackground(R.color.colorAccent);
        }
    }

    /**
     * The position reported by the menu is used directly as an index into items, and the category
     * found there is passed to the listener.
     */
    private void onCategoryItemSelected(ArrayList<Category> items, View view,
                                        int pos) {
        listener.onCategoryUpdated(items.get(pos));
    }

    /**
     * Reached only when the caller has seen exactly one category, so index 0 is that category.
     */
    private void onSingleCategorySelected(ArrayList<Category> items, View view) {
        listener.onCategoryUpdated(items.get(0));
    }

    /**
     * Used for zero categories, and for several categories while not loading. In both cases it
     * clears the current selection rather than choosing one.
     */
    private void onAddClicked(View view) {
        listener.onSelectionCleared();
    }

    /**
     * The link is followed only when the presenter has user data; otherwise it is silently
     * dropped.
     */
    private void openUniversalLink(LinkData link) {
        if (presenter.getUserData() != null)
            new UniversalLink("", link.getUrl()).redirection(getActivity());
    }

    /**
     * Lets launcher lambdas pass their flag first. The flag decides between refreshing the view
     * and handling the result as a detail result.
     */
    private void handleResultWithFlag(boolean showDialog, ActivityResult result) {
        handleActivityResult(result, showDialog);
    }

    /**
     * Retry from the coworker search dialog reloads the feed the same way a swipe does.
     */
    private void onErrorRetry(View view) {
        refresh();
    }

    /**
     * Confirmation passes rating value 1 to showRating and the reject handlers pass 2. Each
     * handler dismisses its own dialog afterwards.
     */
    private void confirmAttendance(Story story, DialogInterface dialog, int id) {
        presenter.showRating(story.getEventId(), story.getIdEventDate(), 1);
        dialog.dismiss();
    }

    private void rejectAttendance(Story story, DialogInterface dialog, int id) {
        presenter.showRating(story.getEventId(), story.getIdEventDate(), 2);
        dialog.dismiss();
    }

    /**
     * Same behaviour as confirmAttendance. This pair is wired to the dialog from showStoryDetail,
     * while the earlier pair serves showStoryMenu.
     */
    private void confirmAttendanceDialog(Story story, DialogInterface dialog, int id) {
        presenter.showRating(story.getEventId(), story.getIdEventDate(), 1);
        dialog.dismiss();
    }

    private void rejectAttendanceDialog(Story story, DialogInterface dialog, int id) {
        presenter.showRating(story.getEventId(), story.getIdEventDate(), 2);
        dialog.dismiss();
    }

    /**
     * Returns true to the multi-select dialog after forwarding the picked item's id and the story.
     * The second and third variants differ only in which presenter method receives them.
     */
    private boolean onFirstRecipientPicked(Story story, DialogItem item) {
        presenter.updateStoryViews(item.getId(), story);
        return true;
    }

    /**
     * Accepting the remove-favourite dialog hands the story to presenter.addStory. Cancelling does
     * nothing here.
     */
    private void onRemoveFavouriteConfirmed(Story story, DialogInterface dialog,
                                            int which) {
        presenter.addStory(story);
    }

    private void onDownloadConfirmed(Document document, DialogInterface dialog,
                                     int which) {
        presenter.openDocument(document);
    }

    private boolean onSecondRecipientPicked(Story story, DialogItem item) {
        presenter.showStoryAt(item.getId(), story);
        return true;
    }

    /**
     * Used as the empty-state bind callback in showListAt. onPreviewTapped does the same for taps
     * on the PhotoGrid itself.
     */
    private void onPreviewClicked(View view) {
        presenter.hideKeyboard();
    }

    private void onPreviewTapped(View view) {
        presenter.hideKeyboard();
    }

    /**
     * The dialog's selection is cast to Vote before it reaches the presenter, so the vote dialog
     * must deliver Vote objects.
     */
    private void onVoteSelected(Story story, Object o, androidx.appcompat.app.AlertDialog alertDialog) {
        presenter.showVote(story, (Vote) o);
    }

    private boolean onThirdRecipientPicked(Story story, DialogItem item) {
        presenter.updateStoryAt(item.getId(), story);
        return true;
    }

    /**
     * Opens the system screen for battery-optimization exemptions. The dialog and button id are
     * ignored.
     */
    private void openBatterySettings(DialogInterface dialog, int id) {
        startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
    }

    /**
     * Same as newInstanceWithProfile with isProfile set to false.
     */
    public static WallFragment newInstance(Category post, CompanyArea group) {
        return newInstanceWithProfile(post, group, false);
    }

    /**
     * Both objects are stored as Serializable under "group" and "category", next to the
     * "InProfile" flag. presenter.restoreState reads this Bundle in onCreateView.
     */
    public static WallFragment newInstanceWithProfile(Category category, CompanyArea group,
                                                      boolean isProfile) {
        WallFragment fragment = new WallFragment();
        Bundle args = new Bundle();
        args.putSerializable("group", group);
        args.putSerializable("category", category);
        args.putBoolean("InProfile", isProfile);
        fragment.setArguments(args);
        return fragment;
    }

    private void initShareHelper() {
        shareHelper = new WikiTextTranslator(getActivity());
    }

    /**
     * Result code 109 with data shows the returned story. Any other result whose data has
     * showDialog set to true shows the subscription hint. A result without data skips both
     * branches.
     */
    private void handleDetailResult(ActivityResult result) {
        Intent data = result.getData();
        // Result code 109 carries an updated story back from the opened screen
        if (result.getResultCode() == 109) {
            if (data != null) {
                Story story = (Story) data.getSerializableExtra("story");
                presenter.showStory(story);
            }
        } else if (data != null && data.getBooleanExtra("showDialog", false)) {
            showSubscriptionHint();
        }
        // Runs for every result, including cancelled ones with no data.
        presenter.showAlert();
    }

    private void handleNotificationResult(ActivityResult result) {
        // 105: survey finished with an end message, 108: the list must be reloaded
        if (result.getResultCode() == 105) {
            Intent data = result.getData();
            if (data != null) {
                String message;
                String title;
                // A result intent without extras still produces a showMessage call, with an empty
                // message and an empty title.
                if (data.getExtras() != null) {
                    message = data.getExtras().getString("msg_end");
                    title = data.getExtras().getString("title_end");
                } else {
                    message = "";
                    title = "";
                }
                presenter.showMessage(message, title);
            }
        } else if (result.getResultCode() == 108) {
            presenter.clearList();
        }
    }

    /**
     * When refreshAdapter is true, only the view is refreshed and the result itself is not
     * inspected.
     */
    private void handleActivityResult(ActivityResult result, boolean refreshAdapter) {
        if (refreshAdapter) {
            presenter.refreshView();
        } else {
            handleDetailResult(result);
        }
    }

    /**
     * In the session-text notice dialog, the positive button calls presenter.hideAll and the
     * negative button only hides the keyboard.
     */
    private void showSubscriptionHint() {
        DialogHelper.showSavedNoticeDialog((BaseActivity) getActivity(),
                AppSession.getSessionString("SUBSCRIPTION_HINT"),
                new DialogHelper.SurveyListener() {
                    @Override
                    public void onPositiveClick() {
                        presenter.hideAll();
                    }

                    @Override
                    public void onNegativeClick() {
                        presenter.hideKeyboard();
                    }
                }, false);
    }

    @Override
    public void showStoryDetail(Story story) {
        // Title is the story's title and the other texts come from AppSession. Confirm and reject
        // map to ratings 1 and 2 through the handlers above.
        DialogHelper.showTwoButtonLaterDialog((BaseActivity) getActivity(),
                story.getTitle(), AppSession.getSessionString("EVENTS_ATTENDANCE_TEXT"),
                AppSession.getSessionString("EVENTS_BUTTON_CONFIRM"),
                AppSession.getSessionString("EVENTS_BUTTON_REJECT"),
                (dialog, id) -> confirmAttendanceDialog(story, dialog, id),
                (dialog, id) -> rejectAttendanceDialog(story, dialog, id));
    }

    @Override
    public void onCategoryPicked(Category data) {
        presenter.showCategory(data);
    }

    @Override
    public void showStoryTags(Story story, ArrayList<DialogItem> items) {
        // Each item picked in the multi-select dialog goes to presenter.updateStoryViews together
        // with the story.
        DialogHelper.showMultiSelectDialog((BaseActivity) getActivity(), items,
                item -> onFirstRecipientPicked(story, item));
    }

    @Override
    public void showGroup(String group) {
        // Opens SurveyActivity with the given string as survey_id. Its result goes to
        // handleNotificationResult, which acts only on codes 105 and 108.
        Intent intent = new Intent(getActivity(), SurveyActivity.class);
        intent.putExtra("survey_id", group);
        launcher.launch(intent,
                result -> handleNotificationResult(result));
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // The floating button is enabled exactly while the presenter reports the area as visible.
        binding.fab.setEnabled(visible);
    }

    @Override
    public void showList(ArrayList<Category> items) {
        // Each call adds another CategoryFabMenu to the container. The last one created is the one
        // onBackPressed consults.
        carouselView = new CategoryFabMenu(getContext(), items, this);
        binding.container.addView(carouselView);
    }

    @Override
    public void onStoryAction(Story story, String action, boolean showFlag) {
        Intent intent = new Intent(getActivity(), AddCommentActivity.class);
        intent.putExtra("post", story);
        intent.putExtra("title", AppSession.getSessionString("NEW_COMMENT"));
        intent.putExtra("ispublic", showFlag);
        // Launches only while the fragment is attached to an activity; otherwise the intent is
        // discarded. The screen fades in and out, and its result goes to handleDetailResult.
        if (isAdded() && getActivity() != null) {
            ActivityOptionsCompat options =
                    ActivityOptionsCompat.makeCustomAnimation(getActivity(), android.R.anim.fade_in,
                            android.R.anim.fade_out);
            launcher.launch(intent,
                    result_ -> handleDetailResult(result_),
                    options);
        }
    }

    @Override
    public void showDocument(Document doc) {
        // Title is the DOWNLOAD text followed by the lowercased VIDEO text. Only the accept button
        // is wired, and it passes the document to presenter.openDocument.
        DialogHelper.showOkCancelDialog((BaseActivity) getActivity(),
                AppSession.getSessionString("DOWNLOAD") + " " + AppSession
                        .getSessionString("VIDEO").toLowerCase(),
                AppSession.getSessionString("WANT_DOWNLOAD"),
                AppSession.getSessionString("ACCEPT"),
                AppSession.getSessionString("CANCEL"),
                (dialog, id) -> onDownloadConfirmed(doc, dialog, id));
    }

    @Override
    public void showPoll(String text, String path) {
        Intent intent = new Intent(getActivity(), GeneralSearchActivity.class);
        intent.putExtra("text", text);
        intent.putExtra("area", path);
        // Uses the activity's startActivity rather than the launcher, so no result ever comes back
        // to this fragment.
        if (getActivity() != null) getActivity().startActivity(intent);
    }

    @Override
    public void showStoryPeople(Story story, ArrayList<DialogItem> items) {
        // Picks from this dialog go to presenter.showStoryAt.
        DialogHelper.showMultiSelectDialog((BaseActivity) getActivity(), items,
                item -> onSecondRecipientPicked(story, item));
    }

    @Override
    public void showNoConnection() {
        // Explains battery optimization, with the app's name substituted into WHITELIST_INFO. The
        // ADD button opens the system settings screen through openBatterySettings.
        DialogHelper.showOkCancelDialog((BaseActivity) getActivity(),
                AppSession.getSessionString("OPTIMIZED_APPS"),
                AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("WHITELIST_INFO"),
                        getString(R.string.app_name)),
                AppSession.getSessionString("ADD"),
                AppSession.getSessionString("CANCEL"), this::openBatterySettings);
    }

    @Override
    public void onShared() {
        // A completed share reloads the feed through refresh.
        refresh();
    }

    @Override
    public void showLink(String title, String msg) {
        DialogHelper.showSimpleMessageDialog((BaseActivity) getActivity(), title, msg,
                AppSession.getSessionString("UNDERSTOOD"),
                AppUtils.primaryColor, null);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // true shows the floating button and false hides it.
        if (refreshing) {
            binding.fab.show();
        } else {
            binding.fab.hide();
        }
    }

    @Override
    public void showStoryComments(Story story, String text, boolean showFlag) {
        Intent intent = new Intent(getActivity(), AddReactionActivity.class);
        intent.putExtra("post", story);
        intent.putExtra("title", AppSession.getSessionString("NEW_COMMENT"));
        intent.putExtra("ispublic", showFlag);
        if (isAdded() && getActivity() != null) {
            ActivityOptionsCompat options =
                    ActivityOptionsCompat.makeCustomAnimation(getActivity(), android.R.anim.fade_in,
                            android.R.anim.fade_out);
            launcher.launch(intent,
                    result -> handleDetailResult(result),
                    options);
        }
    }

    @Override
    public void showStoryShare(Story story, String hint, String title) {
        // The vote picked in this dialog is forwarded to presenter.showVote by onVoteSelected.
        DialogHelper.showVoteDialog((BaseActivity) getActivity(),
                AppSession.getSessionString("SELECT_VOTE"),
                (o, alertDialog) -> onVoteSelected(story, o, alertDialog),
                hint, title);
    }

    @Override
    public void showBanners(ArrayList items) {
        // The raw list is passed straight to the recycler view as its media objects.
        binding.recyclerView.setMediaObjects(items);
    }

    @Override
    public void showStoryVotes(Story story, ArrayList<DialogItem> items) {
        // Picks from this dialog go to presenter.updateStoryAt.
        DialogHelper.showMultiSelectDialog((BaseActivity) getActivity(), items,
                item -> onThirdRecipientPicked(story, item));
    }

    @Override
    public void showOptions(StoriesAdapter list) {
        // The metrics experiment is looked up by the stored login's id and set only when a stored
        // login exists. The adapter is attached in either case.
        ResponseLogin profile =
                ResponseLogin.getInstance(requireContext());
        if (profile != null) {
            ServerExperiments experiments =
                    ServerExperiments.getInstace(requireContext());
            binding.recyclerView.setMetricsExperiment(
                    experiments.getVisualizations(profile.getId()));
        }
        binding.recyclerView.setAdapter(list);
    }

    @Override
    public void showPopup(View anchor, String title, String thumb, String text, String url) {
        // The ShareView reports a completed share back to this fragment's onShared.
        new ShareView(getActivity(),
                anchor,
                title,
                thumb,
                text,
                url, false).setOnShareListener(this);
    }

    @Override
    public void showStoryMenu(Story story) {
        // Same two actions as showStoryDetail, shown through the choice dialog. The handlers still
        // pass ratings 1 and 2.
        DialogHelper.showChoiceWithLater((BaseActivity) getActivity(),
                story.getTitle(), AppSession.getSessionString("EVENTS_ATTENDANCE_TEXT"),
                AppSession.getSessionString("EVENTS_BUTTON_CONFIRM"),
                AppSession.getSessionString("EVENTS_BUTTON_REJECT"),
                (dialog, id) -> confirmAttendance(story, dialog, id),
                (dialog, id) -> rejectAttendance(story, dialog, id),
                String.valueOf(0));
    }

    @Override
    public void showConfirm(String id, String name, String lastName) {
        Intent intent = new Intent(getActivity(), ProfileActivity.class);
        // The Coworker sent to ProfileActivity carries only the id, first name and last name.
        // Nothing is started if the fragment is detached.
        Coworker coworker = new Coworker();
        coworker.setId(id);
        coworker.setName(name);
        coworker.setLastName(lastName);
        intent.putExtra("coworker", coworker);
        if (getActivity() != null) {
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void showError(String error) {
        // Errors are shown as the message of the loading view rather than in a dialog.
        setLoadingMessage(error);
        showLoadingView();
    }

    /**
     * Despite its name, this sets up the list. It installs a new LinearLayoutManager, the
     * swipe-to-refresh handler and a paging scroll listener that keeps a reference to this layout
     * manager, and each call adds one more listener.
     */
    @Override
    public void hideLoading() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);

        binding.swipeRefresh.setColorSchemeColors(AppUtils.primaryColor);

        binding.swipeRefresh.setOnRefreshListener(this::refresh);

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Reports only downward scrolls, and only while the presenter enables it. The
                // value named visibleThreshold is the first visible position. Example: 5 rows laid
                // out of 20 with row 14 first gives showProgress(5, 20, 14).
                if (presenter.isEventEnabled() && dy > 0) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int visibleThreshold =  layoutManager.findFirstVisibleItemPosition();
                    presenter.showProgress(visibleItemCount, totalItemCount, visibleThreshold);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });
    }

    @Override
    public void refresh() {
        // Clearing the presenter's list is the reload path shared by swipe, share completion and
        // retry.
        presenter.clearList();
    }

    @Override
    public void scrollTo(int position) {
        // Does nothing until hideLoading has installed a layout manager.
        if (binding.recyclerView.getLayoutManager() != null)
            binding.recyclerView.getLayoutManager().scrollToPosition(position);
    }

    @Override
    public boolean onNotificationAction(AppEvent event, Bundle data) {
        // Only LOGIN_FINISH is handled. It returns true in that case and false for every other
        // event.
        boolean handled = false;
        if (event == AppEvent.LOGIN_FINISH) {
            presenter.showEmptyMessage();
            handled = true;
        }
        return handled;
    }

    @Override
    public void showToast(String message) {
        // Positive button hides everything and negative button shows the empty state.
        DialogHelper.showSavedNoticeDialog((BaseActivity) getActivity(), message,
                new DialogHelper.SurveyListener() {
                    @Override
                    public void onPositiveClick() {
                        presenter.hideAll();
                    }

                    @Override
                    public void onNegativeClick() {
                        presenter.showEmptyState();
                    }
                }, true);
    }

    @Override
    public void showCategoryInfo(Category post) {
        // Forwards to onCategoryDeleted on the selection listener, which must already be set.
        listener.onCategoryDeleted(post);
    }

    @Override
    public void errorService(HappyException e) {
        // Errors are passed to the hosting BaseActivity and dropped when the fragment is detached.
        if (getActivity() != null)
            ((BaseActivity) getActivity()).handleError(e);
    }

    @Override
    public void finishLoading() {
        // Also stops the swipe-to-refresh spinner, whichever way the load was started.
        hideLoadingView();
        binding.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void showEmpty() {
        if (getActivity() != null)
            ((BaseActivity) getActivity()).forceUpdate(false);
    }

    @Override
    public void showAlert(String title, String msg) {

    }

    @Override
    public void showUser(ResponseLogin user) {
        // The dialog's callback runs onErrorRetry, which reloads the feed.
        DialogHelper.showCoworkerSearchDialog((BaseActivity) getActivity(), user, this::onErrorRetry);
    }

    @Override
    public void onStoryAdded(Story story) {
        presenter.showStory(story);

    }

    @Override
    public void showStoryHeader(Story story) {
        // Only an accept button is offered. Accepting passes the story to presenter.addStory.
        DialogHelper.showOkDialog((BaseActivity) getActivity(),
                AppSession.getSessionString("REMOVE_FAVOURITES"),
                AppSession.getSessionString("MSG_CONFIRM_REMOVE_FAVOURITE"),
                AppSession.getSessionString("ACCEPT"),
                (dialog, which) -> onRemoveFavouriteConfirmed(story, dialog, which));
    }

    @Override
    public void showAreaInfo(CompanyArea group) {
        // Starts a new WallActivity for the area, using the same "group" key as the fragment
        // arguments.
        Intent intent = new Intent(getActivity(), WallActivity.class);
        intent.putExtra("group", group);
        startActivity(intent);
    }

    @Override
    public void refreshList() {
        // Tints the floating button with the app's primary colour, then rebuilds its click or menu
        // behaviour from the presenter's current categories.
        binding.fab.setBackgroundTintList(ColorStateList.valueOf(AppUtils.primaryColor));
        setupFabMenu();
    }

    @Override
    public boolean onBackPressed() {
        boolean parent = true;
        // An open menu is closed and marks the press as consumed. Even so, when a carousel exists
        // its own answer is returned, for example when the menu was open and the carousel returns
        // true. With no carousel, the result is false only when the menu was closed.
        if (binding != null && binding.fabMenu.isShowing()) {
            binding.fabMenu.closeMenu();
            parent = false;
        }
        if (carouselView != null) {
            return carouselView.onBackPressed();
        } else {
            return parent;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Order matters here: the binding exists before the presenter is created, and the
        // presenter is created before restoreState and showLoading run.
        binding = VideoFabMenuBinding.inflate(inflater, container, false);
        EventBus.register(this);
        presenter = new WallPresenter2(this);

        if (getArguments() != null) {
            presenter.restoreState(getArguments());
            // When the restored list is empty, the base class background is turned off.
            if (presenter.isListEmpty()) setApplyBackground(false);
        }
        presenter.showLoading();

        initShareHelper();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Releases the player before unregistering from the EventBus and before the base class
        // tears the view down.
        binding.recyclerView.releasePlayer();
        EventBus.unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The video player pauses and resumes with the fragment.
        binding.recyclerView.pausePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.recyclerView.resumePlayer();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setCategoryListener(CategorySelectionView listener) {
        this.listener = listener;
    }

    @Override
    public void showTitle(String name) {
        // Converts the name into a LinkData and hands it to openUniversalLink, which redirects
        // only when user data is present.
        shareHelper.translate(this::openUniversalLink, name);
    }

    @Override
    public void showListAt(ArrayList list, int position) {
        // Returns null when that position is not currently laid out, and then nothing is bound.
        // Only an EmptyViewHolder receives the PhotoGrid.
        RecyclerView.ViewHolder holder = binding.recyclerView.findViewHolderForAdapterPosition(position);
        if (holder instanceof FeedAdapter.EmptyViewHolder) {
            FeedAdapter.EmptyViewHolder viewHolder = (FeedAdapter.EmptyViewHolder) holder;
            PhotoGrid exampleView = new PhotoGrid(getContext());
            exampleView.setData(list);
            viewHolder.bindEmptyState(exampleView, this::onPreviewClicked);
            exampleView.setOnClickListener(this::onPreviewTapped);
        }
    }

    @Override
    public void showViews(ArrayList list, View view) {
        // An empty list opens no dialog. Otherwise the options dialog is anchored to the given
        // view.
        if (!list.isEmpty()) {
            OptionsDialogDelegate delegate = new OptionsDialogDelegate(getActivity(), view);
            delegate.showListDefault(list);
        }
    }

    @Override
    public void showFormat(AutoplayState newFormat) {
        // Passes the autoplay state straight to the recycler view.
        binding.recyclerView.setAutoplayStatus(newFormat);
    }

    @Override
    public void showStoryState(Story story, boolean shareFlag,
                               boolean isAdapterRefresh, boolean isProfileFeed) {
        Intent intent = new Intent(getActivity(), DetailPostActivity.class);
        intent.putExtra("postId", story.getId());
        // The category label comes from the story's category type. status_event is the story's
        // confirmed value as a string, and the whole story also travels as temporalPost.
        intent.putExtra("catName",
                AppUtils.getCategoryLabel(false, story.getCategoryType()));
        intent.putExtra("actionReaction", shareFlag);
        intent.putExtra("eventId", story.getEventId());
        intent.putExtra("idEventDate", story.getIdEventDate());
        intent.putExtra("status_event", String.valueOf(story.getConfirmed()));
        intent.putExtra("temporalPost", story);
        intent.putExtra("InProfile", isProfileFeed);
        // When isAdapterRefresh is true, the result only refreshes the view; otherwise it goes
        // through handleDetailResult.
        launcher.launch(intent, result ->
                handleResultWithFlag(isAdapterRefresh, result)
        );
    }
}
