/*
 * Serves as the CommentView2 side of CommentPresenterImpl. onCreate binds the views, hands the
 * extras to the presenter and asks it to set up the screen and load any draft; from then on the
 * presenter drives the screen through the view callbacks. The activity holds the text, mentions
 * and images, which the presenter reads back through getText, getMentions and getImages. Sending
 * is split in two: onSendClick raises sendRequested around the presenter's check, and hideKeyboard
 * turns that flag into submitComment. The activity itself finishes only in showDraftSaved and
 * showComment.
 */
package com.valtevel.woworker.ui.wall.add_comment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.Toolbar;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Mention;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.ui.wall.add_reaction.AddReactionActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.comments.CommentPresenter;
import app.comments.CommentPresenterImpl;
import app.comments.CommentView2;
import app.util3.AppSession;
import app.util3.GlideUtils;
import ui.dialogs.DialogHelper;

/**
 * Writes or edits a comment on a post ("post", "ispublic", "title", and "comment" and
 * "parent_id" when editing or replying): text, a reaction and mentions, sent through
 * CommentPresenterImpl. The sent comment goes back to the caller under "comment"; leaving
 * without sending keeps a draft.
 */
public class AddCommentActivity extends BaseActivity implements CommentView2 {

    private CommentPresenter presenter;
    private EditText input;
    private ImageView avatar;
    private TextView userName;
    private TextView publicBadge;
    private ImageView reactionButton;
    private Button mentionButton;
    private Button sendButton;
    /**
     * Saved by setUserInfo and loaded later by setAvatar, whose sessionId argument is not used.
     */
    private String avatarUrl;
    /**
     * Raised only for the duration of presenter.onSendClicked, so a hideKeyboard call from
     * anywhere else does not submit.
     */
    private boolean sendRequested;
    /**
     * Shared by reference with the presenter through getImages and getMentions. Both lists are
     * cleared and refilled in place, never replaced.
     */
    private final ArrayList images = new ArrayList();
    private final ArrayList mentions = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_comment);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setToolbarTitleColored(title, AppUtils.primaryColor);
        }
        input = findViewById(R.id.comment_input);
        avatar = findViewById(R.id.comment_avatar);
        userName = findViewById(R.id.comment_user_name);
        publicBadge = findViewById(R.id.comment_public_badge);
        reactionButton = findViewById(R.id.comment_reaction);
        mentionButton = findViewById(R.id.comment_mention);
        sendButton = findViewById(R.id.comment_send);

        presenter = new CommentPresenterImpl(this);
        // The extras go to the presenter first, before initView and loadDraft.
        presenter.readArguments(getIntent().getExtras());
        presenter.initView();
        presenter.loadDraft();
    }

    /**
     * super.onBackPressed is not called, so Back by itself never closes the screen.
     */
    @Override
    public void onBackPressed() {
        // Leaving without sending keeps what was written as a draft.
        presenter.saveComment();
    }

    @Override
    public void setupListeners() {
        sendButton.setOnClickListener(this::onSendClick);
        mentionButton.setOnClickListener(v -> presenter.showMentions());
        reactionButton.setOnClickListener(this::onReactionClick);
    }

    private void onSendClick(View view) {
        // The presenter checks the comment and, when it can go, hides the keyboard: that is
        // where the comment is submitted.
        sendRequested = true;
        presenter.onSendClicked();
        // Lowered again afterward: if the presenter rejected the comment and never called
        // hideKeyboard, a later hideKeyboard will not submit.
        sendRequested = false;
    }

    private void onReactionClick(View view) {
        Intent intent = new Intent(this, AddReactionActivity.class);
        // The reaction screen gets this screen's extras (same post and current reaction), and
        // action 110 puts it in edit mode.
        intent.putExtras(getIntent());
        intent.putExtra("action", 110);
        launcher.launch(intent, this::onReactionPicked);
    }

    private void onReactionPicked(ActivityResult result) {
        // A cancelled pick, or a result without data, changes nothing.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            Reaction reaction = (Reaction) result.getData().getSerializableExtra("reaction");
            if (reaction != null) {
                presenter.onReactionSelected(reaction);
            }
        }
    }

    @Override
    public void hideKeyboard() {
        hideKeyboard2();
        if (sendRequested) {
            // The flag is cleared before submitComment, so a nested hideKeyboard call during
            // submission cannot submit twice.
            sendRequested = false;
            presenter.submitComment();
        }
    }

    @Override
    public void setIsNewComment(boolean isNew) {
        sendButton.setText(AppSession.getSessionString(isNew ? "SEND" : "EDIT"));
    }

    @Override
    public void setUserInfo(String fullName, String image) {
        userName.setText(fullName);
        avatarUrl = image;
    }

    @Override
    public void setAvatar(String sessionId) {
        if (!TextUtils.isEmpty(avatarUrl)) {
            GlideUtils.with(this).load(avatarUrl).into(avatar);
        }
    }

    @Override
    public void resetReaction() {
        reactionButton.setImageResource(android.R.drawable.star_big_off);
    }

    @Override
    public void setCommentsEnabled(CompanyArea area, Category category) {
        // A null area or category means no restriction. Otherwise both the area and the category
        // must allow comments; when they do not, the input is locked and the mention button
        // hidden.
        boolean enabled = area == null || category == null
                || (area.isInteractiveComment() && category.isCommentsEnabled());
        input.setEnabled(enabled);
        mentionButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setReactionsEnabled(CompanyArea area, Category category) {
        // The same rule as for comments, using the reaction switches.
        boolean enabled = area == null || category == null
                || (area.isInteractiveReaction() && category.isReactionsEnabled());
        reactionButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideReactions() {
        reactionButton.setVisibility(View.GONE);
    }

    @Override
    public void showDraft(Draft draft) {
        input.setText(draft.getComment());
        // Draft mentions replace the current ones in place.
        mentions.clear();
        if (draft.getMentions() != null) {
            mentions.addAll(draft.getMentions());
        }
        if (draft.getReaction() != null) {
            // A saved reaction goes through onReactionSelected, so the presenter records it like a
            // fresh pick.
            presenter.onReactionSelected(draft.getReaction());
        }
    }

    @Override
    public void showDraftSaved() {
        Toast.makeText(this, AppSession.getSessionString("DRAFT_SAVED"), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    /**
     * Offers the coworkers that can be mentioned; a pick adds "@name" to the text.
     */
    @Override
    public void showMentionList(ArrayList candidates) {
        ArrayList<Coworker> coworkers = new ArrayList<>();
        // Entries that are not Coworker are skipped, so dialog positions index coworkers, not
        // candidates.
        for (Object candidate : candidates) {
            if (candidate instanceof Coworker) {
                coworkers.add((Coworker) candidate);
            }
        }
        String[] names = new String[coworkers.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = coworkers.get(i).getCompleteName();
        }
        DialogHelper.showChooseDialog(this, (dialog, which) -> addMention(coworkers.get(which)), names);
    }

    private void addMention(Coworker coworker) {
        String text = "@" + coworker.getCompleteName();
        // The mention starts at the text length before appending. After "Hi " (3 characters), a
        // 5-character name gives location 3 and length 6; the trailing space is not counted.
        int location = input.getText().length();
        input.append(text + " ");
        // Integer.parseInt throws NumberFormatException for a non-numeric coworker id.
        mentions.add(new Mention(Integer.parseInt(coworker.getId()), location, text.length(), text));
    }

    @Override
    public void showEditedComment(Comment comment) {
        input.setText(comment.getComment());
    }

    @Override
    public void showReaction(Reaction reaction) {
        GlideUtils.with(this).load(reaction.getImage()).into(reactionButton);
    }

    @Override
    public void setText(String text) {
        input.setText(text);
    }

    @Override
    public void showComment(Comment comment, boolean isBirthday) {
        Intent result = new Intent();
        result.putExtra("comment", comment);
        // showDialog is added only for birthdays; otherwise the extra is absent.
        if (isBirthday) {
            result.putExtra("showDialog", true);
        }
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    @Override
    public void showMedia(ArrayList commentImages, ArrayList videos) {
        // Replaces the images in place; videos are not kept.
        images.clear();
        if (commentImages != null) {
            images.addAll(commentImages);
        }
    }

    @Override
    public void showEmptyDraft() {
        input.requestFocus();
    }

    @Override
    public void showUploadingMessage() {
        Toast.makeText(this, AppSession.getSessionString("UPLOADING_IMAGES"), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showPublicBadge() {
        publicBadge.setText(AppSession.getSessionString("CREATE_PUBLICATION_PUBLIC"));
        publicBadge.setVisibility(View.VISIBLE);
    }

    /**
     * The presenter reports sending through showError with its message: it shows as progress.
     */
    @Override
    public void showError(String msg) {
        setLoadingMessage(msg);
        showLoading();
    }

    @Override
    public void finishLoading() {
        hideLoading();
    }

    @Override
    public String getAttachmentIds() {
        // This screen has no attachments: the ids are empty and isUploading is always false.
        return "";
    }

    @Override
    public ArrayList getImages() {
        // Returns the live list, not a copy.
        return images;
    }

    @Override
    public String getText() {
        return input.getText().toString();
    }

    @Override
    public boolean isUploading() {
        return false;
    }

    @Override
    public ArrayList getMentions() {
        return mentions;
    }
}
