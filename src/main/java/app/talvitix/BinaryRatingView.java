/*
 * Question row for a two-choice rating, shown as a like face and a dislike face inside a period
 * block. bind fills the title, description, optional label and edit badge from the TalviTix
 * question. When rating is allowed, bind also installs click handlers that write 1, 0 or -1 into
 * the question's selected option id and swap icon images and alphas to match. The edit badge opens
 * a two-item menu whose actions call back into the TalviTixView passed to bind. setValueResponse
 * draws a stored answer without changing the question.
 */
package app.talvitix;

import app.binding.ListRowBinding;
import app.evaluations.blocks.TalviTixView;
import app.period.BlockView;
import app.popup.ActionOption;
import app.useroption.OptionHolder;
import app.useroption.OptionsDialogDelegate;
import app.util3.AppSession;
import ui.datetext.DateUtils;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.TalviTix;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.beans.UserPeriodComplete;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class BinaryRatingView extends LinearLayout implements BlockView {

    /**
     * Set by bind; the edit and delete actions use it, so they assume bind has run.
     */
    private TalviTixView listener;

    /**
     * Gives the generated binding's fields their roles here: timeView is the title, nameView the
     * description, subtitleView the optional label, badge the edit button, icon the like face and
     * avatar the dislike face.
     */
    public static class ViewHolder {
        TextView title;
        TextView description;
        TextView optionalLabel;
        ImageView editButton;
        ImageView likeIcon;
        ImageView dislikeIcon;

        public ViewHolder(@NonNull ListRowBinding binding) {
            this.title = binding.timeView;
            this.description = binding.nameView;
            this.optionalLabel = binding.subtitleView;
            this.editButton = binding.badge;
            this.likeIcon = binding.icon;
            this.dislikeIcon = binding.avatar;
        }
    }


    private final ViewHolder views;
    /**
     * Kept to resolve the tint colours in bind.
     */
    private final Context context;
    private TalviTix question;

    /**
     * Inflates the row with this view as its parent and attaches it, so the layout's children live
     * inside this LinearLayout.
     */
    public BinaryRatingView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ListRowBinding binding = ListRowBinding.inflate(inflater, this, true);
        this.context = context;
        this.views = new ViewHolder(binding);
    }

    /**
     * The bundle is ignored; only the question is passed on.
     */
    private void onEdit(TalviTix question, Bundle args) {
        listener.updateQuestion(question);
    }

    /**
     * The delete entry ends here and calls listener.showQuestionAnswer with the question.
     */
    private void onDelete(TalviTix question, Bundle args) {
        listener.showQuestionAnswer(question);
    }

    // Click Handlers:
    private void onCustomClick(TalviTix question, View v) {
        // The menu is anchored to the edit button whatever view was clicked.
        showEditMenu(views.editButton, question);
    }

    /**
     * Casts getContext() to Activity, so the view must be created with an Activity context or this
     * throws ClassCastException.
     */
    private void showPopup(ArrayList<OptionHolder> options, View from) {
        new OptionsDialogDelegate((Activity) getContext(), from).showListDefault(options);
    }

    /**
     * Works on the question object itself, so choices made by the click handlers are written
     * straight into it.
     */
    @Override
    public void bind(UserPeriodComplete period, PeriodBlock block, TalviTix question, int mode, TalviTixView listener) {
        this.question = question;
        this.listener = listener;

        this.views.title.setText(question.getTitle());
        if (!TextUtils.isEmpty(question.getDescription())) {
            this.views.description.setVisibility(VISIBLE);
            StringBuilder description = new StringBuilder();
            // For block type 2 the description is prefixed with the referenced sub block's title.
            // For example, with EVALUATION_BLOCK as "Block", sub block "Skills" and description
            // "Be on time", the text is "Block: Skills\nBe on time". The prefix appears only when
            // the question has a description.
            if (block.getType() == 2) {
                PeriodBlock subBlock = period.findPeriodBlockById(question.getBlockReference());
                description.append(AppSession.getSessionString("EVALUATION_BLOCK"));
                description.append(": ");
                description.append(subBlock.getTitle());
                description.append("\n");
            }
            description.append(question.getDescription());

            this.views.description.setText(description);
        } else {
            this.views.description.setVisibility(GONE);
        }

        // Both faces start tinted and at half opacity, and they stay dimmed unless rating is
        // enabled below.
        this.views.likeIcon.setColorFilter(this.context.getResources().getColor(R.color.green_success), PorterDuff.Mode.SRC_ATOP);
        this.views.dislikeIcon.setColorFilter(this.context.getResources().getColor(R.color.red_second), PorterDuff.Mode.SRC_ATOP);
        this.views.dislikeIcon.setAlpha(0.5f);
        this.views.likeIcon.setAlpha(0.5f);

        if (question.isOptional()) {
            this.views.optionalLabel.setVisibility(VISIBLE);
            // With OPTIONAL as "optional" the label reads "(optional)".
            String optionSuffix = "(" + AppSession.getSessionString("OPTIONAL") + ")";
            this.views.optionalLabel.setText(optionSuffix);
        } else {
            this.views.optionalLabel.setVisibility(GONE);
        }

        boolean isCustomQuestion =  question.isCustom();
        // The edit button is shown only here and hidden otherwise.
        if (mode == 207 && block.getCanEdit() == 1 && isCustomQuestion) {
            this.views.editButton.setVisibility(View.VISIBLE);
            this.views.editButton.setColorFilter(getResources().getColor(R.color.orange_color_icon_default), PorterDuff.Mode.SRC_ATOP);
            this.views.editButton.setOnClickListener((v -> onCustomClick(question, v)));
        } else {
            this.views.editButton.setVisibility(View.GONE);
        }

        // If user can rate:
        boolean canRateByState = period.getState() == 1 ||
                period.getState() == 3;
        // Rating is enabled only in mode 207, while the current time lies between the period's
        // result start and finish dates, with period state 1 or 3, and for a block type other than
        // 2. In that case both faces go to full opacity and become clickable.
        if (mode == 207 && DateUtils.isNowBetween(period.getDateStartResultDate(), period.getDateFinishResultDate()) && canRateByState) {
            boolean isEvaluationBlock = block.getType() == 2;
            if (!isEvaluationBlock) {
                this.resetAlphas();
                this.views.likeIcon.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A like tap while 1 is stored clears the answer to -1 and returns both
                        // faces to their list_ic_ drawables at full opacity. Otherwise 1 is
                        // stored, like switches to its list_oc_ drawable and dislike goes back to
                        // list_ic_ at half opacity. For example, from 0 (dislike chosen) a like
                        // tap stores 1 and undoes the dislike image.
                        if (question.getSelectedOptionId() == 1) {
                            question.setSelectedOptionId(-1);
                            views.likeIcon.setImageResource(R.drawable.list_ic_face_rating__amazed);
                            views.likeIcon.setAlpha(1.0f);
                            views.dislikeIcon.setImageResource(R.drawable.list_ic_face_rating__sad);
                            views.dislikeIcon.setAlpha(1.0f);
                        } else {
                            question.setSelectedOptionId(1);
                            views.likeIcon.setImageResource(R.drawable.list_oc_face_rating__amazed);
                            views.likeIcon.setAlpha(1.0f);
                            views.dislikeIcon.setImageResource(R.drawable.list_ic_face_rating__sad);
                            views.dislikeIcon.setAlpha(0.5f);
                        }
                    }
                });

                this.views.dislikeIcon.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Mirror of the like handler for value 0: a tap while 0 is stored clears
                        // to -1, and any other tap stores 0, shows the list_oc_ sad face and dims
                        // like.
                        if (question.getSelectedOptionId() == 0) {
                            question.setSelectedOptionId(-1);
                            views.dislikeIcon.setImageResource(R.drawable.list_ic_face_rating__sad);
                            views.dislikeIcon.setAlpha(1.0f);
                            views.likeIcon.setImageResource(R.drawable.list_ic_face_rating__amazed);
                            views.likeIcon.setAlpha(1.0f);
                        } else {
                            question.setSelectedOptionId(0);
                            views.dislikeIcon.setImageResource(R.drawable.list_oc_face_rating__sad);
                            views.dislikeIcon.setAlpha(1.0f);
                            views.likeIcon.setImageResource(R.drawable.list_ic_face_rating__amazed);
                            views.likeIcon.setAlpha(0.5f);
                        }
                    }
                });
            }
        }
    }

    /**
     * Builds the edit and delete entries, each with a session label, a drawable id passed as a
     * string and a resolved colour, and shows them anchored at v. The chosen entry's lambda passes
     * block, which is the question, to onEdit or onDelete.
     */
    public void showEditMenu (View v, TalviTix block) {
        ArrayList<OptionHolder> options = new ArrayList<>();
        options.add(new OptionHolder(new PopupOption(ActionOption.OPTION_DEFAULT, AppSession.getSessionString("EDIT"), String.valueOf(R.drawable.list_ic_edit), "", getResources().getColor(R.color.orange_color_icon_default)), ActionOption.OPTION_DEFAULT, null, (bundle -> this.onEdit(block, bundle))));
        // This colour is resolved, like the colour used for edit.
        options.add(new OptionHolder(new PopupOption(ActionOption.OPTION_DELETE, AppSession.getSessionString("DELETE"), String.valueOf(R.drawable.list_ic_delete), "", getResources().getColor(R.color.red_second)), ActionOption.OPTION_DELETE, null, (bundle -> this.onDelete(block, bundle))));
        this.showPopup(options, v);
    }

    /**
     * Sets both faces to full opacity without changing their images.
     */
    public void resetAlphas() {
        this.views.dislikeIcon.setAlpha(1.0f);
        this.views.likeIcon.setAlpha(1.0f);
    }

    public TalviTix getQuestion() {
        return this.question;
    }

    /**
     * Returns this row itself as the BlockView's view.
     */
    @Override
    public View getView() {
        return this;
    }

    /**
     * Only 1 shows the like state; every other value, 0 and -1 included, shows the dislike state.
     * It changes images and alphas only, leaves the question's stored id as it is, and does not
     * reset the other face's image.
     */
    @Override
    public void setValueResponse(double result) {
        if (result == 1) {
            this.views.likeIcon.setImageDrawable(androidx.core.content.res.ResourcesCompat.getDrawable(context.getResources(), R.drawable.list_oc_face_rating__amazed, null));
            this.views.likeIcon.setAlpha(1f);
            this.views.dislikeIcon.setAlpha(.5f);
        } else {
            this.views.dislikeIcon.setImageDrawable(androidx.core.content.res.ResourcesCompat.getDrawable(context.getResources(), R.drawable.list_oc_face_rating__sad, null));
            this.views.dislikeIcon.setAlpha(1f);
            this.views.likeIcon.setAlpha(.5f);
        }
    }
}
