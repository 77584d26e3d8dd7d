/*
 * Shows a survey question as a 0..100 slider between two text labels and stores the position as a
 * fraction from 0 to 1. That fraction is the answer and is checked against the question's
 * decisions to pick the next destination. The constructor inflates the layout and tints the slider
 * once. bind sets titles, colours and the max, then either listens for changes or blocks touches.
 * The value field is shared by the listener, getAnswers, getNextDestination and setAnswers.
 */
package app.survey.question;

import app.binding.SeekBarBinding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.beans.Decision;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.beans.SurveyGroup;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

public class SeekBarQuestion implements QuestionView {
    private final QuestionCallback callback;
    private final SeekBarBinding binding;
    private Question question;
    /**
     * Fraction as a string, e.g. progress 37 stores "0.37"; it is null until the slider moves or
     * setAnswers restores one.
     */
    private String value;

    public SeekBarQuestion(Context context, QuestionCallback callback) {
        this.callback = callback;
        binding = SeekBarBinding.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), null, false);
        // Tinting depends only on the primary colour, so it is done once rather than per bind.
        binding.seekBar.getProgressDrawable().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        binding.seekBar.getThumb().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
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
    public void bind(Question question, SurveyGroup parent, boolean touchable) {
        this.question = question;
        binding.titleView.setText(question.getQuestion());
        binding.subtitleView.setText(parent.getTitle());
        callback.setLoading(false);
        if (!TextUtils.isEmpty(parent.getColor())) {
            int color = Color.parseColor(parent.getColor());
            if (AppUtils.isDarkColor(color)) {
                binding.subtitleView.setTextColor(androidx.core.content.ContextCompat.getColor(binding.getRoot().getContext(), R.color.white));
            } else {
                binding.subtitleView.setTextColor(androidx.core.content.ContextCompat.getColor(binding.getRoot().getContext(), R.color.color_dark_gray_4));
            }
            binding.subtitleView.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        } else {
            binding.subtitleView.setTextColor(AppUtils.primaryColor);
        }
        // A fixed max of 100 ties progress to the percentage scale used by value and by decision
        // values; the end labels are display text only.
        binding.seekBar.setMax(100);

        binding.leftLabel.setText(question.getLeft());
        binding.rightLabel.setText(question.getRight());

        if (touchable) {
            binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    // Float division gives the fraction, e.g. 37 becomes 0.37. This also fires for
                    // the setProgress call in setAnswers when the listener is attached and the
                    // position changes.
                    value = String.valueOf(i / (float) 100);

                    callback.onAnswered(question, 0);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        } else {
            binding.seekBar.setOnTouchListener(SeekBarQuestion::onTouchSlider);
        }

    }

    @Override
    public ArrayList getAnswers() {
        ArrayList<Answer> answers = null;

        if (value != null) {
            answers = new ArrayList<>();
            Answer answer = new Answer();
            answer.setId(question.getId());
            answer.setValue(value);
            answers.add(answer);
        }

        return answers;
    }

    @Override
    public String getNextDestination() {
        // Decision values are in the 0..100 progress scale, so the stored fraction is multiplied
        // back and rounded to the nearest whole step. First match in list order wins, and
        // operator 3 always matches.
        if (value != null) {
            // operators: 0 equal, 1 greater than, 2 less than, 3 unconditional
            for (Decision d : question.getDecisions()) {
                // Tracing value "0.37": round(37.0) is 37, so with decisions [less 30 -> A,
                // greater 30 -> B] the result is B.
                if (d.getOperator() == Decision.OP_EQUALS &&
                        Math.round(Double.parseDouble(value) * 100) == Integer.parseInt(d.getValue())) {
                    return d.getDestinationId();
                } else if (d.getOperator() == Decision.OP_GREATER &&
                        Math.round(Double.parseDouble(value) * 100) > Integer.parseInt(d.getValue())) {
                    return d.getDestinationId();
                } else if (d.getOperator() == Decision.OP_LESS &&
                        Math.round(Double.parseDouble(value) * 100) < Integer.parseInt(d.getValue())) {
                    return d.getDestinationId();
                }
                if (d.getOperator() == Decision.OP_NO_CONDITION) {
                    return d.getDestinationId();
                }
            }
        }
        // Returned when no value is set or no decision matches.
        return Decision.DESTINATION_PATH_MAIN;
    }

    @Override
    public void setAnswers(ArrayList answerlist) {
        // Only the first answer is used, and its value must parse as a float. The cast truncates,
        // so "0.455" gives progress 45 while value keeps "0.455".
        value = ((Answer) answerlist.get(0)).getValue();

        float val = Float.parseFloat(((Answer) answerlist.get(0)).getValue());

        binding.seekBar.setProgress((int) (val * 100));
    }

    /**
     * Consuming every touch keeps a read-only slider fixed.
     */
    private static boolean onTouchSlider(View v, MotionEvent event) {
        return true;
    }
}
