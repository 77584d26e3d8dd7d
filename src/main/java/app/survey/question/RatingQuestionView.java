/*
 * Shows a survey question as five tappable icons that map, in order, to the ratings "0", "0.25",
 * "0.50", "0.75" and "1". A tap dims every icon, brightens the tapped one, stores its rating
 * string in selectedValue and reports the answer with a score of 0. getAnswers and
 * getNextDestination read that string. setAnswers restores it and highlights the matching icon,
 * and bind clears it because the factory reuses one instance.
 */
package app.survey.question;

import app.binding.RatingBinding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.beans.Decision;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.beans.SurveyGroup;
import com.valtevel.woworker.utils.AppUtils;

import com.valtevel.woworker.customviews.ColorUtils;

import java.util.ArrayList;

public class RatingQuestionView implements QuestionView {
    private final QuestionCallback listener;
    private Question question;
    private String selectedValue;
    /**
     * Icon tags and decision values are both indexes into this array, e.g. tag 2 selects "0.50".
     */
    private final String[] values = {"0", "0.25", "0.50", "0.75", "1"};

    private final RatingBinding binding;

    public RatingQuestionView(Context context, QuestionCallback listener) {
        this.listener = listener;
        binding = RatingBinding.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), null, false);
    }

    public View getView() {
        return binding.getRoot();
    }

    public String getSummary() {
        return "";
    }

    public void bind(Question question, SurveyGroup group, boolean allowAnswers) {
        this.question = question;
        // Cleared on every bind so a reused instance does not carry over the previous question's
        // rating.
        selectedValue = null;
        binding.questionText.setText(question.getQuestion());
        binding.groupTitle.setText(group.getTitle());

        listener.setLoading(false);

        int color;
        if (!TextUtils.isEmpty(group.getColor())) {
            // A null or empty group color keeps the primary color; Color.parseColor throws
            // IllegalArgumentException on text it cannot parse.
            color = Color.parseColor(group.getColor());
            if (AppUtils.isDarkColor(color))
                binding.groupTitle.setTextColor(ColorUtils.getColor(binding.getRoot().getContext(), 2131100627));
            else
                binding.groupTitle.setTextColor(ColorUtils.getColor(binding.getRoot().getContext(), 2131099698));
            // Cambiar el color de fondo
            binding.groupTitle.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        } else {
            binding.groupTitle.setTextColor(AppUtils.primaryColor);
        }
        // A fresh bind shows all icons at full alpha, which means nothing is highlighted as
        // selected.
        brightenAllIcons();
        if (allowAnswers) {
            binding.icon0.setOnClickListener(clickListener);
            // Each tag is the icon's index into values, read back by clickListener.
            binding.icon0.setTag(0);
            binding.icon025.setOnClickListener(clickListener);
            binding.icon025.setTag(1);
            binding.icon050.setOnClickListener(clickListener);
            binding.icon050.setTag(2);
            binding.icon075.setOnClickListener(clickListener);
            binding.icon075.setTag(3);
            binding.icon1.setOnClickListener(clickListener);
            binding.icon1.setTag(4);
        } else {
            // Removing the listeners makes the icons inert in read-only mode.
            binding.icon0.setOnClickListener(null);
            binding.icon025.setOnClickListener(null);
            binding.icon050.setOnClickListener(null);
            binding.icon075.setOnClickListener(null);
            binding.icon1.setOnClickListener(null);
        }
    }

    public ArrayList getAnswers() {
        // Unlike the date views, this returns null rather than an empty list when nothing is
        // selected.
        ArrayList answers = null;
        if (selectedValue != null) {
            answers = new ArrayList<Answer>();
            Answer a = new Answer();
            a.setId(question.getId());
            a.setValue(selectedValue);
            answers.add(a);
        }
        return answers;
    }

    public String getNextDestination() {
        String nextDestination = Decision.DESTINATION_PATH_MAIN;
        if (selectedValue != null) {
            // Every decision is checked and each match overwrites the result, so the last matching
            // decision wins. OP_NO_CONDITION always matches and skips the parse; any other
            // decision's value must parse to an index from 0 to 4, e.g. "3" compares against
            // "0.75".
            for (Decision decision : question.getDecisions()) {
                if (decision.getOperator() == Decision.OP_NO_CONDITION || selectedValue.equals(values[Integer.parseInt(decision.getValue())]))
                    nextDestination = decision.getDestinationId();
            }
        }
            return nextDestination;
    }

    public void setAnswers(ArrayList answers) {
        // Only the first answer is read, so the list must hold at least one element, and its value
        // must parse as a float.
        selectedValue = ((Answer) answers.get(0)).getValue();
        // "0.50" parses to 0.5f and matches the third icon; a value not among the five leaves
        // every icon dimmed.
        showValue(Float.parseFloat((((Answer) answers.get(0)).getValue())));
    }

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // All icons are dimmed first so that only the tapped one ends up bright.
            dimAllIcons();
            brightenIcon((ImageView) view);
            selectedValue = values[(Integer) view.getTag()];
            listener.onAnswered(question, 0);
        }
    };

    private void dimAllIcons() {
        dimIcon(binding.icon0);
        dimIcon(binding.icon025);
        dimIcon(binding.icon050);
        dimIcon(binding.icon075);
        dimIcon(binding.icon1);
    }

    private void dimIcon(ImageView icon) {
        // Alpha 125 marks an unselected icon, and brightenIcon restores 255.
        icon.getDrawable().setAlpha(125);
    }

    private void brightenAllIcons() {
        brightenIcon(binding.icon0);
        brightenIcon(binding.icon025);
        brightenIcon(binding.icon050);
        brightenIcon(binding.icon075);
        brightenIcon(binding.icon1);
    }

    private void brightenIcon(ImageView icon) {
        icon.getDrawable().setAlpha(255);
    }

    private void showValue(float value) {
        dimAllIcons();
        if(value == 0.00f)
            brightenIcon(binding.icon0);
        else if(value == 0.25f)
            brightenIcon(binding.icon025);
        else if(value == 0.50f)
            brightenIcon(binding.icon050);
        else if(value == 0.75f)
            brightenIcon(binding.icon075);
        else if(value == 1.00f)
            brightenIcon(binding.icon1);
    }

}
