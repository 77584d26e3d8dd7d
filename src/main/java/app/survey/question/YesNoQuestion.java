/*
 * Shows a question with two checkboxes that act as an exclusive pair, answering "0" for the first
 * box and "1" for the second. One shared listener keeps the boxes exclusive, sets value and
 * reports to the callback. bind resets both boxes and attaches either that listener or touch
 * blockers. The next destination is the last decision that is unconditional or whose value equals
 * the answer. setAnswers restores a saved answer by checking the matching box.
 */
package app.survey.question;

import app.binding.CheckableOptionBinding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.beans.Decision;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.beans.SurveyGroup;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

public class YesNoQuestion implements QuestionView {
    private final QuestionCallback callback;
    private final CheckableOptionBinding binding;
    /**
     * Shared by both boxes; whether the changed box lies in the second row decides the answer.
     */
    private CompoundButton.OnCheckedChangeListener changeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // findViewById on the second row finds the box only if it lives there, so the second
            // box sets "1" and the first sets "0", checked or not.
            if (binding.secondRow.findViewById(compoundButton.getId()) != null) {
                if (b) {
                    // Unchecking the other box re-enters this listener, which briefly sets the
                    // other value. The outer call assigns value afterwards, so the box the user
                    // touched decides it.
                    binding.secondCheckBox.setChecked(true);
                    binding.firstCheckBox.setChecked(false);
                }
                value = "1";
            } else {
                if (b) {
                    binding.secondCheckBox.setChecked(false);
                    binding.firstCheckBox.setChecked(true);
                }
                value = "0";
            }

            // Code 0 reports an answer. When the only checked box is cleared, code 4 is sent and
            // value becomes "" instead of null.
            if (binding.secondCheckBox.isChecked() || binding.firstCheckBox.isChecked()) {
                callback.onAnswered(question, 0);
            } else {
                callback.onAnswered(question, 4);
                value = "";
            }
        }
    };
    private Question question;
    private String value;

    public YesNoQuestion(Context context,QuestionCallback callback) {
        this.callback = callback;
        binding = CheckableOptionBinding.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), null, false);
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
        // The question text goes to secondLabel and the group title to firstLabel, which also
        // takes the group colour.
        binding.secondLabel.setText(question.getQuestion());
        binding.firstLabel.setText(parent.getTitle());
        callback.setLoading(false);
        if (!TextUtils.isEmpty(parent.getColor())) {
            int color = Color.parseColor(parent.getColor());
            if (AppUtils.isDarkColor(color)) {
                binding.firstLabel.setTextColor(androidx.core.content.ContextCompat.getColor(binding.getRoot().getContext(), R.color.white));
            } else {
                binding.firstLabel.setTextColor(androidx.core.content.ContextCompat.getColor(binding.getRoot().getContext(), R.color.color_dark_gray_4));
            }
            binding.firstLabel.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        } else {
            binding.firstLabel.setTextColor(AppUtils.primaryColor);
        }
        binding.titleView.setText(question.getLeft());
        binding.subtitleView.setText(question.getRight());

        // Clears both boxes before this bind attaches listeners.
        binding.firstCheckBox.setChecked(false);
        binding.secondCheckBox.setChecked(false);

        if (touchable) {
            binding.firstCheckBox.setOnCheckedChangeListener(changeListener);
            binding.secondCheckBox.setOnCheckedChangeListener(changeListener);
        } else {
            // Both handlers consume every touch, so read-only boxes keep their state.
            binding.firstCheckBox.setOnTouchListener(YesNoQuestion::onTouchYes);
            binding.secondCheckBox.setOnTouchListener(YesNoQuestion::onTouchNo);
        }

    }

    @Override
    public ArrayList getAnswers() {
        ArrayList<Answer> answers = null;

        // An empty string still counts as an answer; only null means unanswered.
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
        String destinationId = Decision.DESTINATION_PATH_MAIN;
        if (value != null) {
            // operator 3 is an unconditional jump
            for (Decision d : question.getDecisions()) {
                // There is no break, so the last match wins. With value "1" and decisions [equal
                // "1" -> A, unconditional -> B], the result is B, since non-unconditional
                // operators all reduce to string equality.
                if (d.getOperator() == Decision.OP_NO_CONDITION ||
                        value.equals(d.getValue())) {
                    destinationId = d.getDestinationId();
                }
            }
        }
        return destinationId;
    }

    @Override
    public void setAnswers(ArrayList answerlist) {
        value = ((Answer) answerlist.get(0)).getValue();
        // An empty saved value sets value to "" and leaves both boxes as bind left them.
        if (TextUtils.isEmpty(value)) {
            return;
        }

        // Any value other than 0 checks the second box; an empty value leaves both boxes
        // unchecked and a non-numeric value throws NumberFormatException. With listeners
        // attached, these calls also run the change listener.
        float val = Float.parseFloat(((Answer) answerlist.get(0)).getValue());

        if (val == 0) {
            binding.firstCheckBox.setChecked(true);
            binding.secondCheckBox.setChecked(false);
        } else {
            binding.firstCheckBox.setChecked(false);
            binding.secondCheckBox.setChecked(true);
        }
    }

    private static boolean onTouchYes(View v, MotionEvent event) {
        return true;
    }

    private static boolean onTouchNo(View v, MotionEvent event) {
        return true;
    }
}
