/*
 * Editable row for one poll option: a numbered title, a text field, a clear button and an optional
 * select image, all inflated from one binding. The constructor stores the position and callbacks
 * before init() inflates the layout, so the holder exists before any public method can use it.
 * Each text change notifies the OptionChangeListener and shows or hides the clear button. Tapping
 * the image marks the row checked and forwards the click to the select listener. readOption()
 * turns non-empty text into a PollOptions, numbered by the row's place in its parent and carrying
 * 1 when checked or 0 otherwise.
 */
package poll.ui;

import app.binding.ButtonImageEditBinding;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.PollOptions;
import com.valtevel.woworker.utils.AppUtils;

import app.util3.AppSession;

import callbacks.OptionChangeListener;

public class PollOptionRow extends LinearLayout {

    PollOptionRowHolder holder;
    OptionChangeListener textChangeCallback;
    /**
     * Whether this option is marked correct; set only through setChecked and exported as 1 or 0 by
     * readOption.
     */
    private boolean checked = false;
    private View.OnClickListener selectListener;
    private int position;

    /**
     * position only seeds the title, because readOption takes the number from the parent instead.
     * A null listener hides the select image. The callback is invoked on every text change with no
     * null check, so it must be non-null.
     */
    public PollOptionRow(Context context, int position, OptionChangeListener callback, View.OnClickListener listener) {

        super(context);
        this.position = position;
        this.textChangeCallback = callback;
        this.selectListener = listener;
        init();
    }

    /**
     * Reached only from the image click, and that click is wired only when selectListener is
     * non-null.
     */
    private void selectOption() {
        setChecked(true);
        selectListener.onClick(this);
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ButtonImageEditBinding binding = ButtonImageEditBinding.inflate(inflater, this, true);

        holder = new PollOptionRowHolder(binding);
        // Draws the app primary colour over the clear button's background using SRC_ATOP.
        holder.getButton().getBackground().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

        holder.getButton().setOnClickListener(this::onClearClick);

        holder.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textChangeCallback.onOptionChanged();
                // The clear button is visible only while there is text; for example, deleting the
                // last character hides it again.
                if (s.length() != 0) {
                    holder.getButton().setVisibility(View.VISIBLE);
                } else {
                    holder.getButton().setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        AppUtils.tintEditText(holder.getEditText());

        // Without a select listener the row cannot be marked from the UI, so the image is hidden
        // and gets no click handler.
        if (selectListener == null)
            holder.getImage().setVisibility(GONE);
        else {
            holder.getImage().setVisibility(VISIBLE);
            holder.getImage().setOnClickListener(this::onSelectClick);
        }
        setTitle(position);
    }

    private void onClearClick(View view) {
        clearText();
    }

    private void onSelectClick(View view) {
        selectOption();
    }

    /**
     * Setting empty text fires the watcher, which hides the clear button and notifies the
     * listener; the hint then marks the field as mandatory.
     */
    public void clearText() {
        holder.getEditText().setText("");
        holder.getEditText().setHint("(".concat(AppSession.getSessionString("MANDATORY")).concat(")"));
    }

    /**
     * Returns null for empty text, so callers must skip null entries. The row must be attached,
     * because it reads getParent().
     */
    public PollOptions readOption() {
        PollOptions option = null;
        if (!TextUtils.isEmpty(holder.getEditText().getText().toString())) {
            // Options are numbered by their 1-based position in the parent
            int position = ((ViewGroup) getParent()).indexOfChild(this) + 1;
            // Example: the third child of the parent gets id "3", even if it was built with a
            // different position.
            option = new PollOptions(String.valueOf(position), holder.getEditText().getText().toString(), checked ? 1 : 0);
        }
        return option;
    }

    public EditText getEditText() {
        return holder.getEditText();
    }

    public String getText() {
        return holder.getEditText().getText().toString();
    }

    public void requestInputFocus() {
        requestFocus();
    }

    public void showDeleteButton() {
        holder.getButton().setVisibility(View.VISIBLE);
    }

    /**
     * Only swaps the image between the two close drawables; the select listener is not called.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        if (checked)
            holder.getImage().setImageDrawable(androidx.core.content.res.ResourcesCompat.getDrawable(getResources(), R.drawable.ic_close, null));
        else
            holder.getImage().setImageDrawable(androidx.core.content.res.ResourcesCompat.getDrawable(getResources(), R.drawable.ic_close_grey, null));
    }

    /**
     * A null option leaves the row unchanged. Empty text keeps the field's current content and
     * sets the mandatory hint.
     */
    public void setOption(PollOptions option) {
        if (option != null) {
            if (TextUtils.isEmpty(option.getText())) {
                holder.getEditText().setHint("(".concat(AppSession.getSessionString("MANDATORY")).concat(")"));
            } else {
                holder.getEditText().setText(option.getText());
            }
            setChecked(option.isCorrect());
        }
    }

    public void setTitle(int position) {
        // Joins the session OPTION string, a space and the number, so position 2 ends in " 2".
        holder.getTitle().setText(AppSession.getSessionString("OPTION").concat(" ") + position);
    }

    /**
     * Keeps the four views from the binding so the row reaches them through getters.
     */
    public static class PollOptionRowHolder {
        private final TextView title;
        private final EditText edit;
        private final Button button;
        private final ImageView image;

        public PollOptionRowHolder(ButtonImageEditBinding binding) {
            this.title = binding.title;
            this.edit = binding.edit;
            this.button = binding.button;
            this.image = binding.image;
        }

        Button getButton() {
            return button;
        }

        ImageView getImage() {
            return image;
        }

        EditText getEditText() {
            return edit;
        }

        TextView getTitle() {
            return title;
        }
    }
}
