/*
 * Shows one text field for writing notes about either an evaluated user's period or a ticket
 * level, under a toolbar whose title and color the presenter supplies. onCreate builds an
 * AddNotesPresenterImpl, and this activity then acts as its view: the presenter fills in the text
 * and hint, shows and hides progress, and may lock the field. Notes are saved from the menu item
 * or from the unsaved-changes dialog on back. Before leaving, the presenter may set a result that
 * carries the ticket back.
 */
package com.valtevel.woworker.ui.profile.evaluations.period_detail.add_notes;

import app.base.BaseActivity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.LevelTicket;
import com.valtevel.woworker.dto.response.ResponseTicketItem;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.binding.ToolbarAutocompleteBinding;

import app.util3.AppSession;

import ui.dialogs.DialogHelper;

public class AddNotesActivity extends BaseActivity implements AddNotesView {
    private ToolbarAutocompleteBinding binding;
    /**
     * Starts as the app's primary color and is replaced by setNoteCount while the presenter is
     * being built, before showNotes applies it to the toolbar.
     */
    private int toolbarColor = AppUtils.primaryColor;
    private AddNotesPresenter presenter;
    /**
     * Captured in onPrepareOptionsMenu just before presenter.checkEditable, which is the call that
     * can reach clearNotes and hide it.
     */
    private MenuItem saveItem;

    /**
     * Leaving without saving: the result is set before finish so the caller receives it.
     */
    private void onExitDialogClicked(DialogInterface dialog, int which) {
        presenter.returnResult();
        hideKeyboard();

        finish();
    }

    private void onSaveDialogClicked(DialogInterface dialog, int which) {
        // Saving keeps the screen open; the presenter shows the saved text once the request
        // completes.
        presenter.saveNotes();
    }

    @Override
    public void onBackPressed() {
        // The presenter decides this by comparing the field's text with the last saved notes.
        if (presenter.hasUnsavedChanges()) {
            DialogHelper.showYesNoDialog(this, "", AppSession.getSessionString("UNSAVED_NOTES"), AppSession.getSessionString("SAVE"), AppSession.getSessionString("EXIT"), this::onSaveDialogClicked, this::onExitDialogClicked);
        } else {
            presenter.returnResult();
            hideKeyboard();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ToolbarAutocompleteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The presenter calls back into this activity while it is being built, touching the
        // toolbar and text field, so it must be created after the binding is inflated.
        presenter = new AddNotesPresenterImpl(this, getIntent());

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/felt.ttf");
        binding.searchField.setTypeface(typeface);
        // showNoteTitle may later replace this hint when the notes are locked and empty.
        binding.searchField.setHint(AppSession.getSessionString("WRITE_YOUR_NOTES"));
    }

    @Override
    public Context getContext() {
        // The application context is returned, and the presenter and model use it for resources,
        // cache access and toasts.
        return this.getApplicationContext();
    }

    @Override
    public void errorService(HappyException ex) {
        handleError(ex);
    }

    @Override
    public void showMessage(String note) {
        binding.searchField.setText(note);
    }

    @Override
    public void showNoteTitle(String hint) {
        binding.searchField.setHint(hint);
    }

    @Override
    public void finishLoading() {
        hideProgress();
    }

    @Override
    public void showLoading(String message) {
        setLoadingMessage(message);
        showProgress();
    }

    @Override
    public void clearNotes() {
        hideKeyboard();
        // Locks the notes as read-only by disabling the field and hiding the save item, then asks
        // for the menu to be rebuilt.
        binding.container.setBackgroundColor(getResources().getColor(2131100555));
        binding.searchField.setTextColor(getResources().getColor(R.color.black));
        binding.searchField.setEnabled(false);
        saveItem.setVisible(false);
        invalidateOptionsMenu();
    }

    @Override
    public void showTicket(ResponseTicketItem ticketItem, LevelTicket levelTicket) {
        Intent intent = new Intent();
        intent.putExtra("response_ticket_item", ticketItem);
        intent.putExtra("level_ticket", levelTicket);
        // Result code 152 carries the ticket and level back to the caller; it is delivered when
        // the activity finishes, as both back paths do right after.
        setResult(152, intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_multiple_decline, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Saving does not consume the event, which is still passed to the superclass.
        if (item.getItemId() == R.id.menu__multiple_item1) {
            presenter.saveNotes();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean result = super.onPrepareOptionsMenu(menu);
        // The save icon is tinted each time the menu is prepared, and then checkEditable decides
        // whether the notes stay editable.
        saveItem = menu.findItem(R.id.menu__multiple_item1);

        Drawable color = saveItem.getIcon();
        color.setColorFilter(getResources().getColor(2131100627), PorterDuff.Mode.SRC_ATOP);
        presenter.checkEditable();
        return result;
    }

    @Override
    public void setNoteCount(int color) {
        this.toolbarColor = color;
    }

    @Override
    public String getNoteText() {
        return binding.searchField.getText().toString();
    }

    @Override
    public void showNotes(String evaluated_name) {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The title is the NOTES_ABOUT string with its placeholder replaced by the given name,
            // wrapped in a font tag colored from a resource.
            actionBar.setTitle(Html.fromHtml("<font color='" + AppUtils.colorToHexFromResource(this, 2131100627) + "'>" + AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("NOTES_ABOUT"), evaluated_name) + "</font>"));

            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_chevron_left_white_24dp, null);
            if (upArrow != null) {
                upArrow.setColorFilter(ContextCompat.getColor(this, 2131100627), PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(upArrow);
            }
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);

            // The mask drops the alpha byte so the toolbar background is always opaque: for
            // example, 0x80FF8800 becomes "#ff8800".
            String HexColor = String.format("#%06x", (0xFFFFFF & toolbarColor));
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(HexColor)));
            // The status bar gets the unmasked color, alpha included.
            setStatusBarColor(toolbarColor);
        }
    }
}
