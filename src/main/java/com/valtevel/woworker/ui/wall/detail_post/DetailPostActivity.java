/*
 * Sets the layout, translates the caller's extras into the presenter's keys, and hands them to
 * WallPresenter2 before onLoadSuccess starts the work. The comment bar's state lives here, in the
 * chosen reaction, the mention list and the input text. The presenter reads that state back
 * through the getters. Confirmation dialogs share one helper that calls the presenter only when
 * the user accepts. The composer, comment, reaction and event screens are launched through the
 * base launcher. Their results come back to onChildResult or onReactionResult, which tell the
 * presenter to refresh.
 */
package com.valtevel.woworker.ui.wall.detail_post;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.EventAssistance;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.dto.response.ResponseWallItem;
import com.valtevel.woworker.ui.captureqr.CustomCaptureActivity;
import com.valtevel.woworker.ui.events.event_create.AddEventActivity;
import com.valtevel.woworker.ui.profile.ProfileActivity;
import com.valtevel.woworker.ui.search.GeneralSearchActivity;
import com.valtevel.woworker.ui.wall.add_comment.AddCommentActivity;
import com.valtevel.woworker.ui.wall.add_reaction.AddReactionActivity;
import com.valtevel.woworker.ui.wall.add_story.AddStoryActivity;
import app.invitation.EventAssistanceActivity;
import app.invitation.footer.InvitationsActivity;
import com.valtevel.woworker.ui.wall.wall.WallActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.popup.PopupOptionRegistry;
import app.postdetail.PostDetailAdapter;
import app.postdetail.WallPresenter2;
import app.postdetail.WallView2;
import app.useroption.OptionHolder;
import app.util3.AppSession;
import app.util3.FileDownloader;
import filters.FilterPanel;

/**
 * A post (or event) with its comments. Opened with "postId" (or "identifier" from links and
 * notifications, "eventId"/"idEventDate" for events, "temporalPost" to show at once); WallPresenter2
 * drives it through WallView2, whose member names don't tell their job: each body here does what the
 * presenter's call of it asks for.
 */
public class DetailPostActivity extends BaseActivity implements WallView2 {

    private WallPresenter2 presenter;
    private RecyclerView list;
    private SwipeRefreshLayout refresh;
    private View commentBar;
    private EditText input;
    private ImageView reactionButton;
    private Button sendButton;
    /**
     * The reaction for the next comment. showReaction sets it, the send button sends it with the
     * text, and finishView resets it to null.
     */
    private Reaction selectedReaction;
    /**
     * Filled by showReactions, returned by getMentions and emptied by finishView. The field is
     * final, so getMentions always returns the same list object.
     */
    private final ArrayList mentions = new ArrayList();
    private final ArrayList attachments = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_post);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // A caller's title is shown at once, and showArea then leaves it alone. The area name is
        // used only when this extra is absent.
        String title = getIntent().getStringExtra("catName");
        if (title != null) {
            setToolbarTitleColored(title, AppUtils.primaryColor);
        }
        list = findViewById(R.id.detail_post_list);
        refresh = findViewById(R.id.detail_post_refresh);
        commentBar = findViewById(R.id.detail_post_comment_bar);
        input = findViewById(R.id.detail_post_comment_input);
        reactionButton = findViewById(R.id.detail_post_reaction);
        sendButton = findViewById(R.id.detail_post_send);
        // The layout manager is set now; the adapter arrives later through bindPresenter.
        list.setLayoutManager(new LinearLayoutManager(this));

        presenter = new WallPresenter2(this);
        // The translated arguments reach the presenter before onLoadSuccess, so the ids are in
        // place when its work starts.
        presenter.restoreState(readArguments(getIntent().getExtras()));
        presenter.onLoadSuccess();
    }

    /**
     * The callers open this screen with their own extra names; the presenter reads the detail keys.
     */
    private Bundle readArguments(Bundle extras) {
        Bundle b = new Bundle();
        // Without extras the presenter gets an empty bundle, with no post or event id.
        if (extras == null) {
            return b;
        }
        // Every original extra is kept, so keys such as "catName" and "temporalPost" still reach
        // the presenter beside the translated ones.
        b.putAll(extras);
        String identifier = extras.getString("identifier");
        // An event link needs a numeric identifier. For example, is_event 1 with identifier "42"
        // sets event_id 42 and no id_post. With identifier "abc", the else branch treats it as a
        // post id.
        if (extras.getInt("is_event", 0) == 1 && !TextUtils.isEmpty(identifier) && TextUtils.isDigitsOnly(identifier)) {
            b.putInt("event_id", Integer.parseInt(identifier));
        } else if (!extras.containsKey("id_post")) {
            // An id_post from the caller wins. Otherwise "postId" is used if present, else
            // "identifier"; for example, postId "77" with identifier "9" gives id_post "77". With
            // neither key, id_post is stored as null.
            b.putString("id_post", extras.containsKey("postId") ? extras.getString("postId") : identifier);
        }
        // Applied after the identifier case, so an explicit "eventId" overrides it. For example,
        // identifier "42" with eventId 50 ends as event_id 50.
        if (extras.containsKey("eventId")) {
            b.putInt("event_id", extras.getInt("eventId"));
        }
        if (extras.containsKey("idEventDate")) {
            b.putInt("id_event_date", extras.getInt("idEventDate"));
        }
        return b;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to the screen, including right after onCreate, so the presenter can
        // refresh what a child screen changed.
        presenter.resumeView();
    }

    @Override
    public void onBackPressed() {
        // clearInput here is the presenter's method, not this class's mute dialog. Both presenter
        // calls run before super.onBackPressed closes the screen.
        presenter.onBack();
        presenter.clearInput();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The presenter closes its dialogs while the activity still exists, before
        // super.onDestroy.
        presenter.dismissDialog();
        super.onDestroy();
    }

    // Startup: the list, the pull to refresh and the comment bar.
    @Override
    public void reloadData() {
        // Wires the listeners here instead of in onCreate. Pull to refresh reloads the wall, and
        // send passes the chosen reaction with the text as it is at tap time. The reaction button
        // asks with action 110, which onReactionResult treats as picking a reaction for the
        // comment.
        refresh.setOnRefreshListener(presenter::reloadWall);
        sendButton.setOnClickListener(v -> presenter.showReaction(selectedReaction, getCommentText()));
        reactionButton.setOnClickListener(v -> presenter.updateStoryCounter(presenter.getStory(), 110));
        // A long press on the toolbar goes to the presenter with the toolbar view, and returning
        // true stops a normal click from following.
        findViewById(R.id.toolbar).setOnLongClickListener(v -> {
            presenter.onClick(v);
            return true;
        });
    }

    @Override
    public void bindPresenter(PostDetailAdapter areaDataSource) {
        list.setAdapter(areaDataSource);
    }

    @Override
    public void showComments(ArrayList comments) {
        // Only the loading indicators are stopped here. The rows themselves come from the adapter
        // set in bindPresenter, not from this list.
        hideLoading();
        refresh.setRefreshing(false);
    }

    @Override
    public void hideRefresh() {
        refresh.setRefreshing(false);
    }

    @Override
    public void scrollToTop() {
        list.scrollToPosition(0);
    }

    @Override
    public void refreshList() {
        // The adapter is null until bindPresenter, so a refresh before then does nothing.
        if (list.getAdapter() != null) {
            list.getAdapter().notifyDataSetChanged();
        }
    }

    // Comment bar state.
    @Override
    public void showSubmitting() {
        commentBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoComments() {
        commentBar.setVisibility(View.GONE);
    }

    @Override
    public void setActionsVisible(boolean visible, boolean isTitleScreen) {
        // The first flag hides both the field and the send button, while the reaction button
        // follows only the second flag.
        input.setVisibility(visible ? View.VISIBLE : View.GONE);
        sendButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        reactionButton.setVisibility(isTitleScreen ? View.VISIBLE : View.GONE);
    }

    // A restored draft: its text, the cursor after it, its reaction and its mentions.
    @Override
    public void showTitle(String title) {
        input.setText(title);
    }

    @Override
    public void setCount(int count) {
        // The cursor is clamped to the text length, since setSelection throws past the end. For
        // example, 50 on a 20-character text puts the cursor at 20.
        input.setSelection(Math.min(count, input.length()));
    }

    @Override
    public void showReaction(Reaction reaction) {
        selectedReaction = reaction;
        reactionButton.setImageResource(reaction != null ? android.R.drawable.star_big_on : android.R.drawable.star_big_off);
    }

    @Override
    public void showReactions(ArrayList reactions) {
        // The mentions are replaced, not appended, and a null list leaves them empty.
        mentions.clear();
        if (reactions != null) {
            mentions.addAll(reactions);
        }
    }

    // A sent comment: the bar is emptied.
    @Override
    public void finishView() {
        input.setText("");
        mentions.clear();
        // Going through showReaction also resets the star icon to off.
        showReaction(null);
        hideKeyboard2();
    }

    @Override
    public String getPostId() {
        return "";
    }

    @Override
    public Reaction getSelectedReaction() {
        return selectedReaction;
    }

    @Override
    public String getCommentText() {
        return input.getText().toString();
    }

    @Override
    public ArrayList getMentions() {
        return mentions;
    }

    @Override
    public ArrayList getComments() {
        return attachments;
    }

    @Override
    public boolean isReadOnly() {
        return !isFinishing();
    }

    @Override
    public boolean isEditing() {
        return false;
    }

    @Override
    public boolean hasMoreItems() {
        return false;
    }

    // Loading and errors.
    @Override
    public void showError(String msg) {
        // The message is shown in the base activity's loading indicator, not as a toast or dialog.
        setLoadingMessage(msg);
        showLoading();
    }

    @Override
    public void finishLoading() {
        hideLoading();
        // The base indicator and the pull-to-refresh spinner are both stopped, whichever one was
        // running.
        refresh.setRefreshing(false);
    }

    @Override
    public void showWallItem(ResponseWallItem wallItem) {
        finishLoading();
        // Falls back to the generic error text when there is no item or its message is empty.
        String message = wallItem != null && !TextUtils.isEmpty(wallItem.getMsg()) ? wallItem.getMsg() : AppSession.getSessionString("ERROR_GENERIC");
        showAlert("", message);
    }

    @Override
    public void errorService(HappyException error) {
        finishLoading();
        // The loading state is cleared before the base activity's error handling shows anything.
        handleError(error);
    }

    // Startup: the list shows it is loading until the post arrives (finishLoading ends it).
    @Override
    public void showNoInternet() {
        refresh.setRefreshing(true);
    }

    @Override
    public void showUserName(String sessionId) {
    }

    @Override
    public void showArea(CompanyArea companyArea) {
        // Only fills the title when the caller gave none and an area came back.
        if (getIntent().getStringExtra("catName") == null && companyArea != null) {
            setToolbarTitleColored(companyArea.getName(), AppUtils.primaryColor);
        }
    }

    @Override
    public void showInfo(String text) {
        // The text is used as the dialog title, with an empty message.
        showAlert(text, "");
    }

    @Override
    public void showDisabledMessage() {
        Toast.makeText(this, AppSession.getSessionString("DISABLED"), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showEventAssistance(EventAssistance eventAssistance) {
        // Assistance, comments and reactions all change what the post shows, so each one reloads
        // the whole wall instead of patching rows.
        presenter.reloadWall();
    }

    @Override
    public void showStoryComments(Story story) {
        presenter.reloadWall();
    }

    @Override
    public void showStoryReactions(Story story) {
        presenter.reloadWall();
    }

    // The event invitation: asked at once, or after the notice of its limit date.
    @Override
    public void dismissDialogs() {
        presenter.setStoryRead(false, presenter.getStory());
    }

    @Override
    public void showMessage(String message) {
        // Accepting the notice leads into dismissDialogs, so the invitation question follows the
        // limit-date notice.
        new AlertDialog.Builder(this).setMessage(message)
                .setPositiveButton(AppSession.getSessionString("ACCEPT"), (d, w) -> dismissDialogs()).show();
    }

    // Menus and dialogs.
    @Override
    public void showLinkMenu(ArrayList urlList, View view) {
        ArrayList<OptionHolder> options = new ArrayList<>();
        for (Object o : urlList) {
            // Every element must be an OptionHolder, or this cast throws.
            options.add((OptionHolder) o);
        }
        PopupOptionRegistry registry = new PopupOptionRegistry();
        String[] labels = new String[options.size()];
        for (int i = 0; i < labels.length; i++) {
            OptionHolder holder = options.get(i);
            // An option's own title wins; otherwise the registry's default option for the holder's
            // type gives the label.
            labels[i] = holder.getOption() != null ? holder.getOption().getTitle() : registry.getPopupOption(holder.getType()).getTitle();
        }
        new AlertDialog.Builder(this).setItems(labels, (d, which) -> {
            OptionHolder holder = options.get(which);
            // A holder without a callback just closes the menu when chosen.
            if (holder.getCallback() != null) {
                holder.getCallback().onResult(holder.getExtras());
            }
        }).show();
    }

    @Override
    public void showDialog(String message, String confirmText, DialogInterface.OnClickListener listener) {
        // The message is the dialog title and confirmText its body. Cancel only closes the dialog.
        new AlertDialog.Builder(this).setTitle(message).setMessage(confirmText)
                .setPositiveButton(AppSession.getSessionString("ACCEPT"), listener)
                .setNegativeButton(AppSession.getSessionString("CANCEL"), null).show();
    }

    @Override
    public void showOptionsDialog(String message, DialogInterface.OnClickListener onConfirm, DialogInterface.OnClickListener onCancel) {
        // The body is always the fixed invitation text, whatever the caller asks.
        new AlertDialog.Builder(this).setTitle(message).setMessage(AppSession.getSessionString("EVENT_ACCEPT_INVITATION_TEXT"))
                .setPositiveButton(AppSession.getSessionString("YES"), onConfirm)
                .setNegativeButton(AppSession.getSessionString("NO"), onCancel).show();
    }

    @Override
    public void showConfirmDialog(String message, DialogInterface.OnClickListener onConfirm, DialogInterface.OnClickListener onCancel, String title) {
        showOptionsDialog(message, onConfirm, onCancel);
    }

    private void confirm(String title, String message, Runnable onConfirm) {
        // The action runs only on accept; cancel or a dismissal calls nothing.
        new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(AppSession.getSessionString("ACCEPT"), (d, w) -> onConfirm.run())
                .setNegativeButton(AppSession.getSessionString("CANCEL"), null).show();
    }

    // Cancelling the event (or one date of it).
    @Override
    public void showUserMessage(String title, String text) {
        confirm(title, text, () -> presenter.setVisible(true));
    }

    // Deleting the post or event: the message fits its type.
    @Override
    public void showEmptyState() {
        confirm("", presenter.getText(), presenter::hideEmpty);
    }

    @Override
    public void showDisableDialog() {
        confirm("", AppSession.getSessionString("DISABLE_POST_MSG"), presenter::hideRetry);
    }

    // Deleting a comment.
    @Override
    public void showToast(String commentId, String message) {
        confirm("", message, () -> presenter.showText(commentId));
    }

    // Disabling a comment.
    @Override
    public void showStatus(String status) {
        confirm("", AppSession.getSessionString("DISABLE_COMMENT_MSG"), () -> presenter.showWarning(status));
    }

    // Subscribing to and muting the post.
    @Override
    public void showSuccess() {
        // The subscribe dialog passes 1 to setPosition, and the mute dialog below passes 0.
        confirm("", AppSession.getSessionString("SUBSCRIBE_POST_MSG"), () -> presenter.setPosition(1));
    }

    @Override
    public void clearInput() {
        confirm("", AppSession.getSessionString("MUTE_POST_MSG"), () -> presenter.setPosition(0));
    }

    /**
     * Access confirmation: the checkbox's state goes to the filter.
     */
    @Override
    public void applyFilter(FilterPanel.Filter filter, boolean override) {
        // The checkbox is built in code as the dialog's only view. Its state reaches the filter
        // only when the user accepts.
        CheckBox check = new CheckBox(this);
        check.setText(AppSession.getSessionString("DONT_SHOW_AGAIN"));
        new AlertDialog.Builder(this).setView(check)
                .setPositiveButton(AppSession.getSessionString("ACCEPT"), (d, w) -> filter.onFilter(check.isChecked())).show();
    }

    @Override
    public void showWarning(String title, String message) {
        showAlert(title, message);
    }

    @Override
    public void showNotice(String title, String message) {
        showAlert(title, message);
    }

    @Override
    public void clearState() {
    }

    @Override
    public void showRetry() {
        // A retry reloads the whole wall.
        presenter.reloadWall();
    }

    @Override
    public void disableInput() {
        // Opens the QR scanner through the base launcher; its answer arrives in onQrRead.
        launcher.launch(new Intent(this, CustomCaptureActivity.class), this::onQrRead);
    }

    @Override
    public void enableInput() {
        input.setEnabled(true);
    }

    private void onQrRead(ActivityResult result) {
        // A cancelled scan, or one with no data or no "SCAN_RESULT", changes nothing. A read text
        // goes to presenter.setTitle.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            String text = result.getData().getStringExtra("SCAN_RESULT");
            if (text != null) {
                presenter.setTitle(text);
            }
        }
    }

    // Screens opened from the post.
    @Override
    public void openGallery(Bundle bundle) {
        // Opens the comment composer; a sent comment comes back through onChildResult.
        Intent intent = new Intent(this, AddCommentActivity.class);
        intent.putExtras(bundle);
        launcher.launch(intent, this::onChildResult);
    }

    @Override
    public void openReactions(Bundle bundle, int actionType) {
        Intent intent = new Intent(this, AddReactionActivity.class);
        intent.putExtras(bundle);
        // The action type is captured so the result handler knows why the reaction screen was
        // opened.
        launcher.launch(intent, result -> onReactionResult(result, actionType));
    }

    private void onReactionResult(ActivityResult result, int actionType) {
        // showEmpty runs on every result, cancelled ones included, before the outcome is looked
        // at.
        presenter.showEmpty();
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            Reaction reaction = (Reaction) result.getData().getSerializableExtra("reaction");
            // Action 110, from the bar's reaction button, puts the returned reaction into the bar;
            // a missing extra clears it to null. Any other action means a reaction was made on the
            // post itself, so the wall reloads.
            if (actionType == 110) {
                showReaction(reaction);
            } else {
                presenter.reloadWall();
            }
        }
    }

    private void onChildResult(ActivityResult result) {
        // The composer and the event form answer a sent post or event with 129.
        if (result.getResultCode() == Activity.RESULT_OK || result.getResultCode() == AddStoryActivity.RESULT_STORY_SENT) {
            // RESULT_OK or 129 tells the presenter something was added; any other code, such as a
            // cancel, is ignored.
            presenter.onAddSuccess();
        }
    }

    @Override
    public void openDocument(Bundle bundle) {
        // Opens a new copy of this screen on top. openEventDetail and openForResult use it too,
        // without waiting for a result.
        Intent intent = new Intent(this, DetailPostActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void openWallPost(Bundle bundle) {
        // The composer, with the bundle's extras, for sharing on or editing a post.
        Intent intent = new Intent(this, AddStoryActivity.class);
        intent.putExtras(bundle);
        launcher.launch(intent, this::onChildResult);
    }

    @Override
    public void openLink(Bundle bundle) {
        Intent intent = new Intent(this, GeneralSearchActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void openProfile(Bundle bundle) {
        // Opens the event form, whose result also goes to onChildResult.
        Intent intent = new Intent(this, AddEventActivity.class);
        intent.putExtras(bundle);
        launcher.launch(intent, this::onChildResult);
    }

    @Override
    public void showCoworkerProfile(Coworker coworker) {
        Intent intent = new Intent(this, ProfileActivity.class);
        intent.putExtra("coworker", coworker);
        startActivity(intent);
    }

    @Override
    public void openEventDetail(Bundle bundle) {
        openDocument(bundle);
    }

    @Override
    public void openEventScreen(Bundle bundle) {
        Intent intent = new Intent(this, WallActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void openComposer(Bundle bundle) {
        Intent intent = new Intent(this, EventAssistanceActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /** An event's "View all": its invitations (event_id, id_event_date, per_page). */
    @Override
    public void openChat(Bundle bundle) {
        // The invitation list gets the bundle's keys as they are, with nothing read here.
        Intent intent = new Intent(this, InvitationsActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void openForResult(Bundle bundle, int code) {
        openDocument(bundle);
    }

    @Override
    public void openDocumentPreview(Document document) {
        // Opening a document is handed straight back to the presenter.
        presenter.onOpenDocument(document);
    }

    @Override
    public void downloadVideo(Document document) {
        new FileDownloader(this, document, null, 0).checkStorageAndDownload();
    }

    @Override
    public void showShareMenu(View shareView, String shareId, String shareLink, String shareTitle, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, shareLink);
        // The subject and the chooser title are both shareLink. The text is shareTitle, or shareId
        // + "/" + url when there is no title: for example, "p1" and "x" give "p1/x".
        intent.putExtra(Intent.EXTRA_TEXT, shareTitle != null ? shareTitle : shareId + "/" + url);
        startActivity(Intent.createChooser(intent, shareLink));
    }
}
