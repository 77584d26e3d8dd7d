/*
 * A form for adding one document: a title field, a file chosen by the user, and a send button. The
 * view is passive. NewDocumentPresenter, built from the intent, decides which source to offer and
 * calls back openGallery, openFilePicker or openCamera. Each pick returns through the
 * activity-result launcher into onDocumentPicked or onPhotoTaken, which store the uri and ask the
 * presenter to upload it. The presenter reads the title and uri through the getters, shows the
 * upload through showSelectedFile, and calls close once the document is sent.
 */
package com.valtevel.woworker.ui.wall.documentaryArea.add_document;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.valtevel.woworker.R;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.base.BaseActivity;
import app.documents5.NewDocumentFormView;
import app.documents5.NewDocumentPresenter;
import app.util3.AppSession;
import ui.dialogs.DialogHelper;

/**
 * Adds a document to a documentary area ("category"): a title and one file, from the gallery,
 * the file picker or the camera as the area's gallery type says, uploaded once chosen and sent
 * with the title. A sent document ends the screen with RESULT_OK.
 */
public class AddDocumentActivity extends BaseActivity implements NewDocumentFormView {

    private NewDocumentPresenter presenter;
    private EditText titleInput;
    private ImageView preview;
    private TextView fileName;
    private Uri documentUri;
    private Uri cameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_document);
        Toolbar toolbar = findViewById(R.id.add_document_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(AppSession.getSessionString("ATTACH_DOCUMENTATION"));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        titleInput = findViewById(R.id.add_document_title);
        titleInput.setHint(AppSession.getSessionString("TITLE"));
        preview = findViewById(R.id.add_document_preview);
        fileName = findViewById(R.id.add_document_file_name);
        fileName.setText(AppSession.getSessionString("FILE"));
        Button send = findViewById(R.id.add_document_send);
        send.setText(AppSession.getSessionString("SEND"));

        // The presenter is built after every view is bound because it reads the title field and
        // the chosen uri through this view's getters.
        presenter = new NewDocumentPresenter(this, getIntent());
        findViewById(R.id.add_document_file).setOnClickListener(v -> presenter.chooseDocumentSource());
        send.setOnClickListener(v -> presenter.submit());
    }

    @Override
    public EditText getTitleInput() {
        return titleInput;
    }

    @Override
    public Uri getDocumentUri() {
        return documentUri;
    }

    @Override
    public void showSelectedFile(String url, String description) {
        fileName.setText(description);
        Glide.with(this).load(url).placeholder(R.drawable.placeholder).into(preview);
    }

    @Override
    public void showNoDocumentError() {
        // The stored uri is dropped so that getDocumentUri returns null until a new file is
        // chosen; a failed file is never sent with the title.
        documentUri = null;
        showAlert(AppSession.getSessionString("ERROR"), AppSession.getSessionString("NEW_DOCUMENT_ERROR_DOCUMENT"));
    }

    @Override
    public void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The launcher comes from the base activity; the picked image's uri arrives as the
        // result's data in onDocumentPicked.
        launcher.launch(intent, this::onDocumentPicked);
    }

    @Override
    public void openFilePicker() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Any MIME type is accepted; CATEGORY_OPENABLE limits the picker to documents that can be
        // opened as a stream.
        intent.setType("*/*");
        launcher.launch(intent, this::onDocumentPicked);
    }

    @Override
    public void openCamera() {
        // An empty MediaStore image entry is created first so the camera writes the photo into it
        // through EXTRA_OUTPUT. A camera given an output uri need not return one, so onPhotoTaken
        // relies on this stored field.
        cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        launcher.launch(intent, this::onPhotoTaken);
    }

    private void onDocumentPicked(ActivityResult result) {
        // A cancelled pick, or one with no uri, changes nothing: the previously chosen document,
        // if any, stays selected.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null && result.getData().getData() != null) {
            useDocument(result.getData().getData());
        }
    }

    private void onPhotoTaken(ActivityResult result) {
        // Only the result code is checked here, because the capture intent's result data may be
        // null when an output uri was supplied.
        if (result.getResultCode() == Activity.RESULT_OK && cameraUri != null) {
            useDocument(cameraUri);
        }
    }

    private void useDocument(Uri uri) {
        // The uri is stored before the upload starts because the presenter fetches it through
        // getDocumentUri.
        documentUri = uri;
        presenter.uploadSelectedDocument();
    }

    @Override
    public void close() {
        // RESULT_OK is how the caller learns that a document was added. Leaving by the up arrow
        // finishes without a result, so the caller sees the default cancelled result.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void errorService(HappyException ex) {
        handleError(ex);
    }

    @Override
    public void showAlert(String title, String msg) {
        DialogHelper.showErrorDialog(this, title, msg);
    }

    /**
     * The presenter shows its loading message through here.
     */
    @Override
    public void showError(String msg) {
        setLoadingMessage(msg);
        showLoadingView();
    }

    @Override
    public void finishLoading() {
        hideLoadingView();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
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
