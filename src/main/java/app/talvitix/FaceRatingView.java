/*
 * Question row for a five-step face rating that stores 0, 0.25, 0.5, 0.75 or 1 in the question's
 * selected option id, or -1 when cleared. bind fills the caption, description, optional label and
 * edit badge and redraws all faces in their dim state. When rating is allowed, bind also attaches
 * one click handler per face. Each handler goes through toggleOption, which redraws every face
 * with resetIcons and then either clears the answer or highlights the chosen face with applyIcon.
 * setValueResponse highlights a stored value, and the edit badge's menu calls back into the
 * TalviTixView from bind.
 */
package app.talvitix;

import app.binding.ImageGridItemBinding;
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
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.TalviTix;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.beans.UserPeriodComplete;

import java.util.ArrayList;

public class FaceRatingView extends LinearLayout implements BlockView {

    /**
     * Created in the constructor by inflateLayout; all icon and text updates go through it.
     */
    private ImageGridItemBinding binding;

    /**
     * Index i holds the value of face i, from 0.0 for the first face up to 1.0 for the fifth. All
     * five values are exact in binary floating point, so the == comparisons in toggleOption and
     * setValueResponse match reliably.
     */
    private static final double[] RATING_VALUES = {0.0, 0.25, 0.5, 0.75, 1.0};
    private TalviTix question;
    /**
     * Set by bind; onEdit and onDelete need it.
     */
    private TalviTixView listener;

    public FaceRatingView(Context context) {
        super(context);
        inflateLayout();
    }

    /**
     * Every face is first returned to its dim look, then the stored value is compared with this
     * face's value. If they are equal the tap is a second one, so the answer becomes -1 and all
     * faces stay at half opacity. Otherwise the value is stored and only this face gets its
     * highlighted drawable at full opacity. For example, with 0.5 stored, tapping the fourth face
     * stores 0.75 and highlights it, while tapping the third face clears the answer to -1.
     */
    private void toggleOption(int index, ImageView icon, Drawable iconDrawable, int color) {
        resetIcons();
        double selectedValue = this.question.getSelectedOptionId();
        double optionValue = RATING_VALUES[index];
        if (selectedValue == optionValue) {
            this.question.setSelectedOptionId(-1);
        } else {
            this.question.setSelectedOptionId(optionValue);
            applyIcon(icon, iconDrawable, color, 1f);
        }

    }

    /**
     * Gives each face its list_ic_ drawable, its own colour (red_second, pink_color, yellow_dark,
     * green_success, green_dark in order) and half opacity; the same colours are reused for the
     * highlighted state.
     */
    private void resetIcons() {
        applyIcon(binding.firstIcon, androidx.core.content.res.ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.list_ic_face_rating__angry, null), getContext().getResources().getColor(R.color.red_second), 0.5f);
        applyIcon(binding.secondIcon, androidx.core.content.res.ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.list_ic_face_rating__sad, null), getContext().getResources().getColor(R.color.pink_color), 0.5f);
        applyIcon(binding.thirdIcon, androidx.core.content.res.ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.list_ic_face_rating__neutral, null), getContext().getResources().getColor(R.color.yellow_dark), 0.5f);
        applyIcon(binding.fourthIcon, androidx.core.content.res.ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.list_ic_face_rating__happy, null), getContext().getResources().getColor(R.color.green_success), 0.5f);
        applyIcon(binding.fifthIcon, androidx.core.content.res.ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.list_ic_face_rating__amazed, null), getContext().getResources().getColor(R.color.green_dark), 0.5f);
    }

    /**
     * Inflates with this view as the attached parent.
     */
    private void inflateLayout() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.binding = ImageGridItemBinding.inflate(inflater, this, true);
    }

    /**
     * The bundle is ignored; only the question is passed on.
     */
    private void onEdit(TalviTix question, Bundle args) {
        listener.updateQuestion(question);
    }

    /**
     * The delete entry ends here and calls listener.showQuestionAnswer.
     */
    private void onDelete(TalviTix question, Bundle args) {
        listener.showQuestionAnswer(question);
    }

    // Click Handlers:
    private void onCustomClick(TalviTix question, View v) {
        // Anchored to the badge icon, not to the clicked view.
        showEditMenu(binding.badgeIcon, question);
    }

    /**
     * The five click handlers differ only in index, target face, highlighted drawable and colour,
     * and each matches the same position in resetIcons and RATING_VALUES.
     */
    private void onRatingZeroClick(View v) {
        toggleOption(0, binding.firstIcon, androidx.core.content.res.ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.list_oc_face_rating__angry, null), getContext().getResources().getColor(R.color.red_second));
    }

    private void onRatingQuarterClick(View v) {
        toggleOption(1, binding.secondIcon, androidx.core.content.res.ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.list_oc_face_rating__sad, null), getContext().getResources().getColor(R.color.pink_color));
    }

    private void onRatingHalfClick(View v) {
        toggleOption(2, binding.thirdIcon, androidx.core.content.res.ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.list_oc_face_rating__neutral, null), getContext().getResources().getColor(R.color.yellow_dark));
    }

    private void onRatingThreeQuarterClick(View v) {
        toggleOption(3, binding.fourthIcon, androidx.core.content.res.ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.list_oc_face_rating__happy, null), getContext().getResources().getColor(R.color.green_success));
    }

    private void onRatingFullClick(View v) {
        toggleOption(4, binding.fifthIcon, androidx.core.content.res.ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.list_oc_face_rating__amazed, null), getContext().getResources().getColor(R.color.green_dark));
    }

    /**
     * SRC_ATOP tints only the drawable's opaque pixels with color. Tint and alpha are always
     * applied, and a null drawable leaves the current image in place.
     */
    private void applyIcon(ImageView icon, Drawable iconDrawable, int color, float alpha) {
        icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        icon.setAlpha(alpha);
        if (iconDrawable != null) {
            icon.setImageDrawable(iconDrawable);
        }
    }

    /**
     * Requires an Activity context; any other context makes the cast throw ClassCastException.
     */
    private void showPopup(ArrayList<OptionHolder> options, View from) {
        new OptionsDialogDelegate((Activity) getContext(), from).showListDefault(options);
    }

    /**
     * The faces are reset to their dim state on every bind, so a stored answer must be drawn with
     * setValueResponse after bind or bind overwrites it.
     */
    @Override
    public void bind(UserPeriodComplete period, PeriodBlock block, TalviTix question, int mode, TalviTixView listener) {
        this.question = question;
        this.listener = listener;

        binding.captionView.setText(question.getTitle());
        if (!TextUtils.isEmpty(question.getDescription())) {
            binding.titleView.setVisibility(VISIBLE);
            StringBuilder description = new StringBuilder();
            // Block type 2 prefixes the description with the EVALUATION_BLOCK label, ": ", the
            // title of the sub block found by question.getBlockReference(), and a newline; without
            // a description neither part is shown.
            if (block.getType() == 2) {
                PeriodBlock subBlock = period.findPeriodBlockById(question.getBlockReference());
                description.append(AppSession.getSessionString("EVALUATION_BLOCK"));
                description.append(": ");
                description.append(subBlock.getTitle());
                description.append("\n");
            }
            description.append(question.getDescription());

            binding.titleView.setText(description);
        } else {
            binding.titleView.setVisibility(GONE);
        }

        // Dims all faces and restores their unselected drawables before the rating checks run.
        this.resetIcons();

        if (question.isOptional()) {
            binding.subtitleView.setVisibility(VISIBLE);
            String optionSuffix = "(" + AppSession.getSessionString("OPTIONAL") + ")";
            binding.subtitleView.setText(optionSuffix);
        } else {
            binding.subtitleView.setVisibility(GONE);
        }

        // The edit badge appears only in mode 207, on editable blocks and custom questions, and is
        // hidden otherwise.
        if (mode == 207 && block.getCanEdit() == 1 && question.isCustom()) {
            binding.badgeIcon.setVisibility(View.VISIBLE);
            binding.badgeIcon.setColorFilter(getResources().getColor(R.color.orange_color_icon_default), PorterDuff.Mode.SRC_ATOP);
            binding.badgeIcon.setOnClickListener((v -> onCustomClick(question, v)));
        } else {
            binding.badgeIcon.setVisibility(View.GONE);
        }

        // If user can rate:
        boolean canRateByState = period.getState() == 1 ||
                period.getState() == 3;
        // This is the same rule as in the two-choice row: mode 207, the current time between the
        // period's result start and finish dates, state 1 or 3, and a block type other than 2.
        // Only then do the faces return to full opacity and receive click handlers; otherwise bind
        // sets no handlers and the faces stay at half opacity.
        if (mode == 207 && DateUtils.isNowBetween(period.getDateStartResultDate(), period.getDateFinishResultDate()) && canRateByState) {
            boolean isEvaluationBlock = block.getType() == 2;
            if (!isEvaluationBlock) {
                this.resetAlphas();

                // Click listeners:
                binding.firstIcon.setOnClickListener((this::onRatingZeroClick));
                binding.secondIcon.setOnClickListener((this::onRatingQuarterClick));
                binding.thirdIcon.setOnClickListener((this::onRatingHalfClick));
                binding.fourthIcon.setOnClickListener((this::onRatingThreeQuarterClick));
                binding.fifthIcon.setOnClickListener((this::onRatingFullClick));
            }
        }
    }

    public TalviTix getQuestion() {
        return this.question;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Two entries, edit and delete, each with a session label, a drawable id as a string, an empty
     * string and a resolved colour. Choosing one passes block, which is the question, to onEdit or
     * onDelete.
     */
    public void showEditMenu(View v, TalviTix block){
        ArrayList<OptionHolder> options = new ArrayList<>();
        options.add(new OptionHolder(new PopupOption(ActionOption.OPTION_DEFAULT, AppSession.getSessionString("EDIT"), String.valueOf(R.drawable.list_ic_edit), "", getResources().getColor(R.color.orange_color_icon_default)), ActionOption.OPTION_DEFAULT, null, (bundle -> this.onEdit(block, bundle))));
        // This colour is passed as a resolved colour, like the edit option.
        options.add(new OptionHolder(new PopupOption(ActionOption.OPTION_DELETE, AppSession.getSessionString("DELETE"), String.valueOf(R.drawable.list_ic_delete), "", getResources().getColor(R.color.red_second)), ActionOption.OPTION_DELETE, null, (bundle -> this.onDelete(block, bundle))));
        this.showPopup(options, v);
    }

    /**
     * Raises every face to full opacity without touching images or tints; bind calls it when
     * rating is enabled.
     */
    public void resetAlphas() {
        binding.firstIcon.setAlpha(1f);
        binding.secondIcon.setAlpha(1f);
        binding.thirdIcon.setAlpha(1f);
        binding.fourthIcon.setAlpha(1f);
        binding.fifthIcon.setAlpha(1f);
    }

    /**
     * Highlights the face whose value equals value, using the same drawable and colour as
     * toggleOption. Float literals such as 0.5f widen to the same double, so they compare the same
     * as 0.5. Any other value, -1 included, changes nothing, the other faces keep their current
     * look, and the question is not written to.
     */
    @Override
    public void setValueResponse(double value) {
        if (value == 0f) {
            applyIcon(binding.firstIcon, androidx.core.content.res.ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.list_oc_face_rating__angry, null), getContext().getResources().getColor(R.color.red_second), 1f);
        } else if (value == 0.25) {
            applyIcon(binding.secondIcon, androidx.core.content.res.ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.list_oc_face_rating__sad, null), getContext().getResources().getColor(R.color.pink_color), 1f);
        } else if (value == 0.5f) {
            applyIcon(binding.thirdIcon, androidx.core.content.res.ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.list_oc_face_rating__neutral, null), getContext().getResources().getColor(R.color.yellow_dark), 1f);
        } else if (value == 0.75) {
            applyIcon(binding.fourthIcon, androidx.core.content.res.ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.list_oc_face_rating__happy, null), getContext().getResources().getColor(R.color.green_success), 1f);
        } else  if (value == 1f) {
            applyIcon(binding.fifthIcon, androidx.core.content.res.ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.list_oc_face_rating__amazed, null), getContext().getResources().getColor(R.color.green_dark), 1f);
        }
    }
}
