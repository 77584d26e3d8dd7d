/*
 * Shows a scale question as four image buttons and records the tapped one as a score string taken
 * from scaleValues. A tap dims all four images, brings the tapped one back to full opacity and
 * stores the value at the index held in its tag. setAnswers restores a saved score by parsing it
 * and highlighting the matching image, and getNextDestination compares the stored score with
 * decision values read as scaleValues indexes. bind must run first to set question and the tags.
 */
package app.survey.question;

import app.binding.ScaleQuestionBinding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.beans.Decision;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.beans.SurveyGroup;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

public class ScaleQuestionHolder implements QuestionView {

    private ScaleQuestionBinding binding;
    private final QuestionCallback listener;

    /**
     * View tags index into this array; the four images use indexes 0, 1, 3 and 4. The chosen
     * string is sent as the answer value.
     */
    private final String[] scaleValues = {"0", "0.25", "0.50", "0.75", "1"};
    /**
     * Null until a tap or setAnswers, which makes getAnswers return null and routing fall back to
     * the main path.
     */
    private String selectedValue;
    private Question question;


    public ScaleQuestionHolder(Context context, QuestionCallback listener) {
        this.listener = listener;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = ScaleQuestionBinding.inflate(inflater, null, false);
    }

    /**
     * Shared by all four images and reads their tags, which bind sets only when enabled. Dimming
     * all before showing one leaves exactly one image at full opacity.
     */
    private final View.OnClickListener optionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dimAll();
            show((ImageView) view);
            selectedValue = scaleValues[(int) view.getTag()];
            listener.onAnswered(question, 0);
        }
    };

    private void dimAll() {
        dim(binding.imageScoreZero);
        dim(binding.imageScoreQuarter);
        dim(binding.imageScoreThreeQuarters);
        dim(binding.imageScoreFull);
    }

    /**
     * Alpha 125 of 255, roughly half opacity.
     */
    private void dim(ImageView image) {
        image.getDrawable().setAlpha(125);
    }

    private void showAll() {
        show(binding.imageScoreZero);
        show(binding.imageScoreQuarter);
        show(binding.imageScoreThreeQuarters);
        show(binding.imageScoreFull);
    }

    private void show(ImageView image) {
        image.getDrawable().setAlpha(255);
    }

    /**
     * Compares floats exactly; 0.25 and 0.75 are exactly representable, so parsed "0.25" and
     * "0.75" match. Any other value leaves all four images dimmed.
     */
    private void selectScore(float value) {
        dimAll();
        if (value == 0f) {
            show(binding.imageScoreZero);
        } else if (value == 0.25f) {
            show(binding.imageScoreQuarter);
        } else if (value == 0.75f) {
            show(binding.imageScoreThreeQuarters);
        } else if (value == 1f) {
            show(binding.imageScoreFull);
        }
    }


    @Override
    public View getView() {
        return binding.getRoot();
    }


    @Override
    public String getSummary() {
        return "";
    }


    @Override
    public void bind(Question question, SurveyGroup group, boolean enabled) {
        this.question = question;
        binding.questionText.setText(question.getQuestion());

        binding.titleText.setText(group.getTitle());
        listener.setLoading(false);

        if (!TextUtils.isEmpty(group.getColor())) {
            int color = Color.parseColor(group.getColor());
            if (AppUtils.isDarkColor(color)) {
                binding.titleText.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), 2131100627));
            } else {
                binding.titleText.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), 2131099698));
            }
            binding.titleText.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        } else {
            binding.titleText.setTextColor(AppUtils.primaryColor);
        }

        // All images start at full opacity, so none looks selected until a tap or setAnswers.
        showAll();

        // When disabled, the images get neither listeners nor tags.
        if (enabled) {
            // Tags are indexes into scaleValues
            binding.imageScoreZero.setOnClickListener(optionClickListener);
            binding.imageScoreZero.setTag(0);
            binding.imageScoreQuarter.setOnClickListener(optionClickListener);
            binding.imageScoreQuarter.setTag(1);
            binding.imageScoreThreeQuarters.setOnClickListener(optionClickListener);
            binding.imageScoreThreeQuarters.setTag(3);
            binding.imageScoreFull.setOnClickListener(optionClickListener);
            binding.imageScoreFull.setTag(4);
        }
    }


    @Override
    public ArrayList getAnswers() {
        // Null, not an empty list, when nothing is selected.
        ArrayList answers = null;
        if (selectedValue != null) {
            answers = new ArrayList();
            Answer answ = new Answer();
            answ.setId(question.getId());
            answ.setValue(selectedValue);
            answers.add(answ);
        }
        return answers;
    }


    /**
     * Each decision value is parsed as an index into scaleValues and the last matching decision
     * wins. Example: a decision with value "4" matches a selected "1", since scaleValues[4] is
     * "1".
     */
    @Override
    public String getNextDestination() {
        String destinationId = Decision.DESTINATION_PATH_MAIN;
        if (selectedValue != null) {
            for (Decision decision : question.getDecisions()) {
                if (decision.getOperator() == Decision.OP_NO_CONDITION || selectedValue.equals(scaleValues[Integer.parseInt(decision.getValue())])) {
                    destinationId = decision.getDestinationId();
                }
            }
        }
        return destinationId;
    }


    @Override
    public void setAnswers(ArrayList answers) {
        // Reads only the first Answer, so the list must be non-empty; the raw string is kept as is
        // and only its parsed float drives the highlight.
        selectedValue = ((Answer) answers.get(0)).getValue();
        selectScore(Float.parseFloat(((Answer) answers.get(0)).getValue()));
    }

}
