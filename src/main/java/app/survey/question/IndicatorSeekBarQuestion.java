/*
 * Shows a survey question as a slider whose bounds come from the question's left and right label
 * text. It records the slider's progress as a string answer and picks the next destination by
 * checking that answer against the question's decisions. bind must run first, because it stores
 * the question and builds the slider. It also wires either a change listener or, when not
 * touchable, a touch listener that swallows events. selectedValue is the state the listener shares
 * with getAnswers, getNextDestination and setAnswers.
 */
package app.survey.question;

import app.binding.IndicatorSeekBarBinding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.beans.Decision;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.beans.SurveyGroup;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

public class IndicatorSeekBarQuestion implements QuestionView {
    private final Context context;
    private final QuestionCallback callback;
    /**
     * Inflated once with no parent, so getView returns the same root across every bind.
     */
    private final IndicatorSeekBarBinding binding;
    private Question question;
    /**
     * Rebuilt on each bind and attached into the layout's placeholder; it is null until bind runs,
     * so setAnswers needs bind first.
     */
    private com.melnenix.library.indicatorseekbar.IndicatorSeekBar seekBar;
    /**
     * Null means unanswered; it is set only by dragging or by setAnswers, and getAnswers returns
     * null while it stays null.
     */
    private String selectedValue;

    public IndicatorSeekBarQuestion(Context context, QuestionCallback callback) {
        this.context = context;
        this.callback = callback;
        binding = IndicatorSeekBarBinding.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), null, false);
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
        // A group colour tints the subtitle background and picks white or dark gray text by its
        // darkness; without one, only the text takes the primary colour.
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
        binding.leftLabel.setText(question.getLeft());
        binding.rightLabel.setText(question.getRight());

        // The end labels double as the numeric range, so labels "0" and "10" give a 0..10 slider;
        // an empty label counts as 0.
        float numberMax = toFloat(question.getRight());
        float numberMin = toFloat(question.getLeft());

        seekBar = com.melnenix.library.indicatorseekbar.IndicatorSeekBar
                .with(context)
                .max(numberMax)
                .min(numberMin)
                .thumbColor(AppUtils.primaryColor)
                .trackProgressColor(AppUtils.primaryColor)
                .indicatorColor(AppUtils.primaryColor)
                .build();
        binding.indicatorSeekBar.attachTo(seekBar);

        if (touchable) {
            seekBar.setOnSeekChangeListener(new com.melnenix.library.indicatorseekbar.OnSeekChangeListener() {
                @Override
                public void onStartTrackingTouch(com.melnenix.library.indicatorseekbar.IndicatorSeekBar seekParams) {

                }

                @Override
                public void onSeeking(com.melnenix.library.indicatorseekbar.SeekParams seekParams) {
                    // Each seeking step overwrites the value and reports answer code 0, so the
                    // last position reached is the one kept.
                    selectedValue = String.valueOf(seekParams.progress);
                    callback.onAnswered(question, 0);
                }

                @Override
                public void onStopTrackingTouch(com.melnenix.library.indicatorseekbar.IndicatorSeekBar seekBar) {

                }
            });
        } else {
            // Returning true from the handler keeps a read-only slider from moving.
            seekBar.setOnTouchListener(IndicatorSeekBarQuestion::onTouchClick);
        }

    }

    /**
     * Parses a label as a float, e.g. "7.5" gives 7.5, while null or empty gives 0.
     */
    private float toFloat(String number) {
        if (!TextUtils.isEmpty(number)) {
            return Float.parseFloat(number);
        } else {
            return 0;
        }
    }

    @Override
    public ArrayList getAnswers() {
        ArrayList<Answer> answers = null;

        if (selectedValue != null) {
            answers = new ArrayList<>();
            Answer answer = new Answer();
            answer.setId(question.getId());
            answer.setValue(selectedValue);
            answers.add(answer);
        }

        return answers;
    }

    @Override
    public String getNextDestination() {
        if (selectedValue != null) {
            // operators: 0 equal, 1 greater than, 2 less than, 3 unconditional
            for (Decision d : question.getDecisions()) {
                // Decisions are tried in list order and the first match wins, so an unconditional
                // entry shadows everything after it. With value "7" and decisions [greater 5 -> A,
                // equal 7 -> B], this returns A.
                if (d.getOperator() == Decision.OP_EQUALS &&
                        Integer.valueOf(selectedValue).equals(Integer.valueOf(d.getValue()))) {
                    return d.getDestinationId();
                } else if (d.getOperator() == Decision.OP_GREATER &&
                        Integer.parseInt(selectedValue) > Integer.parseInt(d.getValue())) {
                    return d.getDestinationId();
                } else if (d.getOperator() == Decision.OP_LESS &&
                        Integer.parseInt(selectedValue) < Integer.parseInt(d.getValue())) {
                    return d.getDestinationId();
                }
                if (d.getOperator() == Decision.OP_NO_CONDITION) {
                    return d.getDestinationId();
                }
            }
        }
        // Reached when nothing is selected or no decision matches.
        return Decision.DESTINATION_PATH_MAIN;
    }

    @Override
    public void setAnswers(ArrayList answerlist) {
        // Only the first answer is read. Its value is kept as a string but truncated for the
        // slider, so "6.9" moves the slider to 6.
        selectedValue = ((Answer) answerlist.get(0)).getValue();

        float val = Float.parseFloat(((Answer) answerlist.get(0)).getValue());

        seekBar.setProgress((int) val);

    }

    /**
     * performClick still fires the view's click handling while returning true blocks dragging.
     */
    private static boolean onTouchClick(View v, MotionEvent event) {
        v.performClick();
        return true;
    }
}
