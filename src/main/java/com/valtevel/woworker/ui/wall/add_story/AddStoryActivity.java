package com.valtevel.woworker.ui.wall.add_story;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.MultiAutoCompleteTextView;
import android.widget.Toast;

import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Status;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.story.AddPhotoView;
import com.valtevel.woworker.dto.response.ResponsePreview;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.binding.CreatePostBinding;
import app.share2.ShareContent;
import app.story.AddStoryPresenter;
import app.story.StoryEditView;
import app.util3.AppSession;
import app.util3.GlideUtils;

/**
 * Writes a post (or story) in a category of an area, or edits one, from the extras that
 * AddStoryPresenter reads ("area", "category", "title", "story", "shareContent", "hashtag" ...).
 * The presenter's methods are named after the StoryView interface, not after what they do: here
 * startActivityForIntent reads the extras, onBackPressed sets the form up, setLoading restores a
 * draft (a post being edited fills the form instead), showSaveDraftDialog picks media and clearFields sends. A sent post comes back through
 * showStoryPreview and is returned to the caller as "story" with result 129.
 */
public class AddStoryActivity extends BaseActivity implements StoryEditView {

    /** Result of a post that was sent. */
    public static final int RESULT_STORY_SENT = 129;

    private CreatePostBinding binding;
    private AddStoryPresenter presenter;
    private ProgressDialog progress;
    private MenuItem sendItem;
    private boolean hasContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CreatePostBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        binding.closeButton.setOnClickListener(v -> finish());
        binding.imageButton.setOnClickListener(v -> presenter.showSaveDraftDialog());
        // Anonymous or signed, and public or only for the area, where the category lets the user choose.
        binding.locationButton.setOnClickListener(v -> presenter.setSaving(true));
        binding.avatarImage.setOnClickListener(v -> presenter.hideProgress());
        binding.addPhotoView.setActivity(this);
        presenter = new AddStoryPresenter(this);
        presenter.startActivityForIntent(getIntent());
        presenter.onBackPressed();
        presenter.setLoading(false);
        Story editing = presenter.getStory();
        if (editing != null) {
            // One's own post edited: the form starts from its text, mentions and images.
            presenter.resetForm();
            binding.inputText.setText(editing.getText());
            presenter.setAttachments(editing.getMentions());
            binding.addPhotoView.restoreFiles(editing.getImages());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        sendItem = menu.add(AppSession.getSessionString("SEND"));
        sendItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        sendItem.setEnabled(hasContent);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item == sendItem) {
            presenter.clearFields();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setEditable(boolean editable) {
        binding.inputText.setEnabled(editable);
        if (sendItem != null) {
            sendItem.setEnabled(editable && hasContent);
        }
    }

    /** Category type 5 in an area with reactions lets the post carry a mood. */
    @Override
    public void setSendEnabled(boolean enabled) {
        binding.emojiButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void clearText() {
        binding.inputText.setText("");
    }

    /** Whether the user may choose to post anonymously. */
    @Override
    public void setCanPost(boolean canChoose) {
        binding.locationButton.setVisibility(canChoose ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setReadOnly(boolean readOnly) {
        binding.inputText.setEnabled(!readOnly);
    }

    @Override
    public void showStatus(Status status) {
        binding.emojiButton.setSelected(status != null);
    }

    /** The category the post goes to, under the title. */
    @Override
    public void showTextStatus(String category, boolean anonymous) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setSubtitle(category);
        }
    }

    @Override
    public void showProgress() {
        binding.inputText.setEnabled(false);
    }

    @Override
    public void showLoading(String message) {
        if (progress == null) {
            progress = new ProgressDialog(this);
            progress.setCancelable(false);
        }
        progress.setMessage(message);
        progress.show();
    }

    @Override
    public void finishLoading() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    @Override
    public void hideKeyboard() {
        InputMethodManager input = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        input.hideSoftInputFromWindow(binding.inputText.getWindowToken(), 0);
    }

    @Override
    public MultiAutoCompleteTextView getMentionField() {
        return binding.inputText;
    }

    /** The moods the post may carry; the picker opens from the mood button. */
    @Override
    public void showAttachments(ArrayList moods) {
        binding.emojiButton.setEnabled(!moods.isEmpty());
    }

    /** The picture of where the post goes: the area's icon, or the user's photo on their own network. */
    @Override
    public void showHint(String imageUrl) {
        GlideUtils.with(this).load(imageUrl).into(binding.avatarImage);
    }

    @Override
    public void showDraftContent(Draft draft) {
        binding.inputText.setText(draft.getComment());
        binding.inputText.setSelection(binding.inputText.length());
    }

    /** Public posts may carry a cover picture. */
    @Override
    public void setPhotoVisible(boolean visible) {
        binding.coverImage.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Content shared into the app: its text goes in the field and its files in the picker. */
    @Override
    public void setMentionsAdapter(ShareContent content) {
        if (!TextUtils.isEmpty(content.getText())) {
            binding.inputText.setText(content.getText());
        }
        ArrayList<android.net.Uri> uris = new ArrayList<>();
        for (Object uri : content.getUris()) {
            uris.add(android.net.Uri.parse((String) uri));
        }
        if (!uris.isEmpty()) {
            binding.addPhotoView.addImageList(uris);
        }
    }

    @Override
    public void showLabel(String title) {
        setTitle(title);
    }

    @Override
    public void showPreviewDialog(String url, ResponsePreview preview, String sessionId) {
        binding.urlPreview.setVisibility(preview != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setFlags(boolean hasContent, boolean anonymous) {
        this.hasContent = hasContent;
        if (sendItem != null) {
            sendItem.setEnabled(hasContent);
        }
    }

    /** The presenter's notes on how the post will be published. */
    @Override
    public void setText(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /** 0 while the post is anonymous, 1 when it carries the author. */
    @Override
    public void setCounter(int withAuthor) {
        binding.avatarImage.setAlpha(withAuthor == 0 ? 0.4f : 1f);
    }

    /** A post being shared on: its text is shown read-only above the new one. */
    @Override
    public void showStoryWithTitle(Story story, String sessionId) {
        binding.counterText.setText(story.getText());
        binding.counterText.setVisibility(View.VISIBLE);
        setFlags(true, false);
    }

    @Override
    public void showStoryPreview(Story story) {
        Intent data = new Intent();
        data.putExtra("story", story);
        setResult(RESULT_STORY_SENT, data);
        finish();
    }

    @Override
    public void showGeneralError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /** With the session known, the picker may upload the chosen files. */
    @Override
    public void showTextAt(String sessionId, int viewType) {
        binding.addPhotoView.initUploader(this, sessionId);
    }

    @Override
    public void errorService(HappyException e) {
        finishLoading();
        Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public AddPhotoView getPhotoView() {
        return binding.addPhotoView;
    }

    @Override
    public void showAlert(String title, String msg) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(msg)
                .setPositiveButton(AppSession.getSessionString("ACCEPT"), null).show();
    }

    @Override
    public void showError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public android.app.Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
