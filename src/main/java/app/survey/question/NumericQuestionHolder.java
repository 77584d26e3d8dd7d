/*
 * Presents a numeric-entry question whose keys are restricted to digits and, when decimals are
 * allowed, one comma as separator. bind sets the input type and key listener, writes a hint
 * listing minimum, maximum and the comma note, and attaches a watcher that stores the text,
 * notifies the listener and swaps the key listener so a second comma cannot be typed. getSummary
 * checks the stored text against question.getLeft() and getRight() as numeric bounds, and
 * getNextDestination routes by comparing it with decision values. bind must come first because it
 * sets question.
 */
package app.survey.question;

import app.binding.EditRowBinding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.beans.Decision;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.beans.SurveyGroup;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

import app.util3.AppSession;

public class NumericQuestionHolder implements QuestionView {

    private EditRowBinding binding;
    private final QuestionCallback listener;
    private final boolean decimalsAllowed;

    /**
     * Used both in the allowed key set and in the watcher's contains check.
     */
    private final CharSequence separator = ",";
    private final String digitsWithSeparator = "0123456789"+separator;
    private final String digits = "0123456789";

    private String answer;
    private Question question;


    public NumericQuestionHolder(Context context, QuestionCallback listener, boolean decimalsAllowed) {
        this.listener = listener;
        this.decimalsAllowed = decimalsAllowed;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = EditRowBinding.inflate(inflater, null, false);
        AppUtils.tintEditText(binding.inputText);
    }

    /**
     * Builds one line per present bound plus the comma note, e.g. minimum "1", maximum "10" and
     * decimals on give the minimum label with ": 1", the maximum label with ": 10", then the note;
     * with no bounds and no decimals the label is left empty.
     */
    private void updateHint() {
        StringBuilder helperText = new StringBuilder();

        if (!TextUtils.isEmpty(question.getLeft())) {
            helperText.append(AppSession.getSessionString("MINIMUM"));
            helperText.append(": ").append(question.getLeft()).append("\n");
        }

        if (!TextUtils.isEmpty(question.getRight())) {
            helperText.append(AppSession.getSessionString("MAX"));
            helperText.append(": ").append(question.getRight()).append("\n");
        }

        if (decimalsAllowed) {
            helperText.append(AppSession.getSessionString("SURVEY_USE_COMMA_FOR_DECIMALS"));
        }

        binding.labelText.setText(helperText);
    }

    
    @Override
    public View getView() {
        return binding.getRoot();
    }


    /**
     * Checks run only when required is 1 or text exists, so an optional blank answer yields "".
     * Both messages can be appended, each on its own line. Any exception is swallowed, keeping
     * messages appended before it. Example: minimum "5" and answer "3" gives the
     * smaller-than-minimum message.
     */
    @Override
    public String getSummary() {
        StringBuilder error = new StringBuilder();
        boolean hasAnswer = !TextUtils.isEmpty(answer);

        if (question.getRequired() == 1 || hasAnswer) {
            try {
                if (!TextUtils.isEmpty(question.getLeft()) && AppUtils.parseDoubleSafe(answer) < AppUtils.parseDoubleSafe(question.getLeft())) {
                    error.append(AppSession.getSessionString("SURVEY_ERROR_SMALLER_THAN_MIN")).append("\n");
                }
                if (!TextUtils.isEmpty(question.getRight()) && AppUtils.parseDoubleSafe(answer) > AppUtils.parseDoubleSafe(question.getRight())) {
                    error.append(AppSession.getSessionString("SURVEY_ERROR_LARGER_THAN_MAX")).append("\n");
                }
            } catch (Exception ignored) { }
        }

        return error.toString();
    }


    @Override
    public void bind(Question question, SurveyGroup group, boolean enabled) {
        this.question = question;
        binding.hintText.setText(question.getQuestion());
        binding.valueText.setText(group.getTitle());

        // The decimal input type asks the keyboard for a decimal key; the DigitsKeyListener then
        // limits accepted characters to the given set.
        if (decimalsAllowed) {
            binding.inputText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            binding.inputText.setKeyListener(DigitsKeyListener.getInstance(digitsWithSeparator));
        } else {
            binding.inputText.setInputType(InputType.TYPE_CLASS_NUMBER);
            binding.inputText.setKeyListener(DigitsKeyListener.getInstance(digits));
        }
        updateHint();
        listener.setLoading(false);

        if (!TextUtils.isEmpty(group.getColor())) {
            int color = Color.parseColor(group.getColor());
            if (AppUtils.isDarkColor(color)) {
                binding.valueText.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), 2131100627));
            } else {
                binding.valueText.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), 2131099698));
            }
            binding.valueText.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        } else {
            binding.valueText.setTextColor(AppUtils.primaryColor);
        }

        if (enabled) {
            binding.inputText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) { }

                @Override
                public void afterTextChanged(Editable editable) {
                    answer = editable.toString();
                    if (TextUtils.isEmpty(answer)) {
                        listener.onAnswered(question, 4);
                    } else {
                        listener.onAnswered(question, 0);
                    }

                    String allowedChars;
                    // Once the text holds a comma, or when decimals are off, only digits are
                    // accepted, so at most one comma can be typed; deleting it makes the comma
                    // available again. Example: "12,5" allows digits only.
                    if (editable.toString().contains(separator) || !decimalsAllowed) {
                        allowedChars = digits;
                    } else {
                        allowedChars = digitsWithSeparator;
                    }
                    binding.inputText.setKeyListener(DigitsKeyListener.getInstance(allowedChars));
                }
            });
            binding.inputText.setEnabled(true);
        } else {
            binding.inputText.setEnabled(false);
        }
    }


    @Override
    public ArrayList getAnswers() {
        // Null, not an empty list, when there is no text.
        ArrayList answers = null;
        if (!TextUtils.isEmpty(answer)) {
            answers = new ArrayList();
            Answer answ = new Answer();
            answ.setId(question.getId());
            // The value is fixed at "0"; the number travels as text in the free-text field.
            answ.setValue("0");
            answ.setFreeText(answer);
            answers.add(answ);
        }
        return answers;
    }


    /**
     * Unlike the other holders, decisions are tried in list order and the first match returns.
     * Example: decisions [greater than "10" to A, no-condition to B] send "15" to A and "5" to B.
     * The equals test compares strings, so "5" and "5,0" differ. A null answer gives the main
     * path.
     */
    @Override
    public String getNextDestination() {
        if (answer != null) {
            // Operators: 0 equals, 1 greater than, 2 smaller than, 3 always
            for (Decision decision : question.getDecisions()) {
                if (decision.getOperator() == Decision.OP_EQUALS) {
                    if (answer.equals(decision.getValue())) {
                        return decision.getDestinationId();
                    }
                } else if (decision.getOperator() == Decision.OP_GREATER) {
                    if (AppUtils.parseDoubleSafe(answer) > AppUtils.parseDoubleSafe(decision.getValue())) {
                        return decision.getDestinationId();
                    }
                } else if (decision.getOperator() == Decision.OP_LESS) {
                    if (AppUtils.parseDoubleSafe(answer) < AppUtils.parseDoubleSafe(decision.getValue())) {
                        return decision.getDestinationId();
                    }
                } else if (decision.getOperator() == Decision.OP_NO_CONDITION) {
                    return decision.getDestinationId();
                }
            }
        }

        return Decision.DESTINATION_PATH_MAIN;
    }


    @Override
    public void setAnswers(ArrayList answers) {
        // Reads only the first Answer, so the list must be non-empty; if bind ran with enabled
        // true, setText also fires the watcher.
        answer = ((Answer) answers.get(0)).getFreeText();
        binding.inputText.setText(((Answer) answers.get(0)).getFreeText());
    }

}
