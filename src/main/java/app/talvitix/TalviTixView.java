/*
 * Renders one question with a title, an optional description and label, an edit button and a row
 * of colored option circles built from the block's options. bind must run first, because the click
 * handlers and setValueResponse read the question, the callbacks and the circles it sets up. Each
 * circle's view id is its option's id, and selection, the question's selected option id and
 * setValueResponse match circles that way. Tapping a circle selects it and dims the rest, and
 * tapping the selected one again clears the selection. The edit button opens a popup whose two
 * entries report through the callbacks object.
 */
package app.talvitix;

import app.useroption.OptionHolder;

import app.useroption.OptionsDialogDelegate;

import app.period.BlockView;

import app.binding.ItemInfoBinding;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.BlockOption;
import com.valtevel.woworker.beans.TalviTix;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.beans.UserPeriodComplete;

import java.util.ArrayList;



import app.popup.ActionOption;

import app.util3.AppSession;

import ui.datetext.DateUtils;

public class TalviTixView extends LinearLayout implements BlockView {

    /**
     * The same context passed to super, so it equals getContext(); used for resources and for new
     * option views.
     */
    private final Context context;
    /**
     * Set by bind and null until then, so onEdit and selectOption rely on bind having run.
     */
    private TalviTix question;
    /**
     * Receives the popup actions; set by bind.
     */
    private app.evaluations.blocks.TalviTixView callbacks;
    private final Views views;

    public TalviTixView(Context context) {
        super(context);

        ItemInfoBinding itemInfoBinding = ItemInfoBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), this, true);

        this.context = context;
        views = new Views(itemInfoBinding);
    }


    /**
     * The Bundle from the popup entry is ignored; only the question captured when the popup was
     * built is passed on.
     */
    private void onEdit(TalviTix question, Bundle data) {
        callbacks.updateQuestion(question);
    }

    /**
     * The delete entry's action; it forwards the captured question to showQuestionAnswer.
     */
    private void onDelete(TalviTix question, Bundle data) {
        callbacks.showQuestionAnswer(question);
    }


    /**
     * Full opacity marks a circle as tappable; circles that bind does not enable keep their 0.5
     * alpha.
     */
    public void showAsEnabled(ImageView enableView) {
        enableView.setAlpha(1.f);
    }

    /**
     * Builds the two-entry edit/delete popup anchored on the given view. Both entries pass a
     * resolved color.
     */
    public void showOptionsPopup(View anchor, final TalviTix question) {
        ArrayList<OptionHolder> popupInfo = new ArrayList<>();
        
        // The icon is passed as its drawable resource id converted to a string.
        popupInfo.add(new OptionHolder(new PopupOption(ActionOption.OPTION_DEFAULT, AppSession.getSessionString("EDIT"), String.valueOf(R.drawable.im_edit), "", getResources().getColor(R.color.primary)), ActionOption.OPTION_DEFAULT, null, data -> onEdit(question, data)));
        popupInfo.add(new OptionHolder(new PopupOption(ActionOption.OPTION_DELETE, AppSession.getSessionString("DELETE"), String.valueOf(R.drawable.poncho), "", getResources().getColor(R.color.delete_background)), ActionOption.OPTION_DELETE, null, data -> onDelete(question, data)));
        
        showPopup(popupInfo, anchor);
    }

    private void showPopup(ArrayList<OptionHolder> popupInfo, View anchor) {
        // The view's context must be an Activity; any other context type throws ClassCastException
        // here.
        OptionsDialogDelegate optionsDialog = new OptionsDialogDelegate((Activity) getContext(), anchor);
        optionsDialog.showListDefault(popupInfo);
    }

    private void onEditClick(TalviTix question, View view) {
        // The popup is anchored on the edit button, whichever view was clicked.
        showOptionsPopup(views.editButton, question);
    }

    private void onOptionClick(ImageView optionView, View view) {
        selectOption(optionView);
    }

    private void selectOption(ImageView option) {
        boolean isSelected = false;
        // Scans every circle and matches the tapped one by view id, which bind set to the option
        // id.
        for (int i = 0; i < views.optionsContainer.getChildCount(); i++) {
            ImageView layout = (ImageView) views.optionsContainer.getChildAt(i);

            if (layout.getId() == option.getId()) {
                // If the stored selection equals the tapped id, this is a second tap on the
                // selected circle.
                if (question.getSelectedOptionId() == option.getId()) {
                    // -1 is used here to mean that no option is selected.
                    question.setSelectedOptionId(-1);
                    isSelected = true;
                } else {
                    question.setSelectedOptionId(option.getId());
                    layout.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.circle_selected, null));
                    layout.setAlpha(1.f);
                }
            } else {
                // Every other circle becomes empty and half transparent; for options 4, 5 and 6,
                // tapping 5 leaves 4 and 6 empty at 0.5 alpha and 5 filled at 1.0.
                layout.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.circle_empty, null));
                layout.setAlpha(.5f);
            }
        }

        // Tapping the selected option again clears the selection
        if (isSelected) {
            // Runs after the loop, which has already dimmed the other circles; the reset brings
            // all of them back to empty at full opacity.
            resetOptions();
        }
    }

    /**
     * Leaves the question's selected id alone; selectOption has already set it to -1 before
     * calling this.
     */
    private void resetOptions() {
        for (int i = 0; i < views.optionsContainer.getChildCount(); i++) {
            ImageView layout = (ImageView) views.optionsContainer.getChildAt(i);
            layout.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.circle_empty, null));
            layout.setAlpha(1.f);
        }
    }

    /**
     * Fills the row for one question. Option circles are appended and never removed first, so
     * binding the same view twice duplicates them. The edit button is shown only for editable
     * custom questions and hidden otherwise.
     */
    @Override
    public void bind(UserPeriodComplete userPeriodComplete, PeriodBlock periodBlock, TalviTix talviTix, int periodState, app.evaluations.blocks.TalviTixView callbacks) {
        this.question = talviTix;
        this.callbacks = callbacks;

        views.title.setText(question.getTitle());

        if (!TextUtils.isEmpty(question.getDescription())) {
            views.description.setVisibility(VISIBLE);
            views.description.setText(question.getDescription());
        } else {
            views.description.setVisibility(GONE);
        }

        // Show optional label, if applies
        if (question.isOptional()) {
            views.optionalLabel.setVisibility(VISIBLE);
            views.optionalLabel.setText("(" + AppSession.getSessionString("OPTIONAL") + ")");
        } else {
            views.optionalLabel.setVisibility(GONE);
        }

        // Mostramos el botón de editar en caso de que la pregunta sea personal
        if ((periodState == 207) && periodBlock.getCanEdit() == 1 && question.isCustom()) {
            views.editButton.setVisibility(VISIBLE);
            views.editButton.setColorFilter(getResources().getColor(R.color.primary), PorterDuff.Mode.SRC_ATOP);
            views.editButton.setOnClickListener(view -> onEditClick(talviTix, view));
        } else {
            views.editButton.setVisibility(GONE);
        }

        // Adds one circle per block option, in the order getBlockOptions returns them.
        for (BlockOption blockOption : periodBlock.getBlockOptions()) {
            ImageView enableView = new ImageView(context);
            enableView.setId(blockOption.getId());
            enableView.setImageResource(R.drawable.circle_empty);
            // Color.parseColor throws on a string it does not recognize, so each option color must
            // be parseable.
            enableView.setColorFilter(Color.parseColor(blockOption.getColor()), PorterDuff.Mode.SRC_ATOP);
            // Circles start half transparent, and only the ones enabled below are raised to full
            // opacity.
            enableView.setAlpha(.5f);
            enableView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

            // Activa los ítems dejándolos seleccionables
            if (periodState == 207 && DateUtils.isNowBetween(userPeriodComplete.getDateStartResultDate(), userPeriodComplete.getDateFinishResultDate()) && (userPeriodComplete.getState() == 1 || userPeriodComplete.getState() == 3)) {
                // Enabled only when all three checks pass: the same state value that gates the
                // edit button, the current time inside the result date range, and a completion
                // state of 1 or 3. Otherwise the circle stays dimmed and has no click listener.
                showAsEnabled(enableView);

                enableView.setOnClickListener(view -> onOptionClick(enableView, view));
            }

            views.optionsContainer.addView(enableView);
        }
    }

    /**
     * Returns the question from the last bind, or null before any bind.
     */
    public TalviTix getQuestion() {
        return question;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setValueResponse(double value) {
        for (int i = 0; i < views.optionsContainer.getChildCount(); i++) {
            ImageView layout = (ImageView) views.optionsContainer.getChildAt(i);

            // The double value is compared with the int id, so 5.0 matches the circle with id 5
            // and 5.5 matches none.
            if (layout.getId() == value) {
                layout.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.circle_selected, null));
                layout.setAlpha(1.f);
            } else {
                // Non-matching circles are only dimmed and keep their drawable, so a circle filled
                // earlier keeps its filled image.
                layout.setAlpha(.5f);
            }
        }
    }

    /**
     * Holds the binding's views under role names: titleText, subtitleText, footerText, image and
     * container become the question text, description, optional label, edit button and option row.
     */
    public static class Views {
        /**
         * Holds the generated option circles; every child must be an ImageView, because
         * selectOption, resetOptions and setValueResponse cast each one.
         */
        LinearLayout optionsContainer;
        // Question text
        TextView title;
        // Question descriptive text, if applies
        TextView description;
        // Optional label
        TextView optionalLabel;
        // Button to edit the question, if applies
        ImageView editButton;

        public Views(ItemInfoBinding itemInfoBinding) {
            this.title = itemInfoBinding.titleText;
            this.description = itemInfoBinding.subtitleText;
            this.optionalLabel = itemInfoBinding.footerText;
            this.editButton = itemInfoBinding.image;
            this.optionsContainer = itemInfoBinding.container;
        }
    }
}
