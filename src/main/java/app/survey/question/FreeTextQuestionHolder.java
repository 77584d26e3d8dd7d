/*
 * Presents a free-text survey question in an inflated form layout, keeps the typed text, and
 * reports it back through a QuestionCallback. bind must run before the other methods except
 * getView, because it stores the Question that they all read. When input is enabled, a text
 * watcher copies each edit into answer, notifies the listener and refreshes a counter badge
 * showing the distance from the length bounds. getSummary turns those same bounds into a localized
 * error message, and getAnswers wraps non-empty text into a single Answer.
 */
package app.survey.question;

import app.binding.EditTextFormBinding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

public class FreeTextQuestionHolder implements QuestionView {

    private EditTextFormBinding binding;
    private final QuestionCallback listener;

    /**
     * Latest text from the input box; null until the watcher or setAnswers sets it, and empty once
     * the user clears the box.
     */
    private String answer;
    private Question question;


    public FreeTextQuestionHolder(Context context, QuestionCallback listener) {
        this.listener = listener;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = EditTextFormBinding.inflate(inflater, null, false);
        AppUtils.tintEditText(binding.inputField);
    }

    /**
     * Shows how far the answer is from the bounds, with question.getLeft() acting as minimum
     * length and getRight() as maximum. Example: minimum "10" and "hello" (5 chars) shows "-5" in
     * the counter color; maximum "20" with 23 chars shows "+3"; a length within range shows the
     * length itself in the valid color.
     */
    private void refreshCounter() {
        Context context = binding.getRoot().getContext();
        int counterColor = ContextCompat.getColor(context, 2131099832);
        int validColor = ContextCompat.getColor(context, 2131099688);
        String text;

        boolean hasMin = !TextUtils.isEmpty(question.getLeft());
        boolean hasMax = !TextUtils.isEmpty(question.getRight());

        // Empty text with a minimum shows the whole minimum as missing, e.g. "-10"; with no
        // minimum it shows "0" as valid.
        if (TextUtils.isEmpty(answer)) {
            if (hasMin) {
                text = "-"+question.getLeft();
            } else {
                text = "0";
                counterColor = validColor;
            }
        } else {
            int min = AppUtils.parseIntOrDefault(question.getLeft(), 0);
            int max = AppUtils.parseIntOrDefault(question.getRight(), 0);
            // The minimum is checked first; a length equal to either bound falls through to the
            // valid branch.
            if (hasMin && answer.length() < min) {
                int count = (min-answer.length());
                text = "-"+count;
            } else if (hasMax && answer.length() > max) {
                int count = (answer.length()-max);
                text = "+"+count;
            } else {
                text = ""+answer.length();
                counterColor = validColor;
            }
        }
        binding.valueText.setText(text);
        // SRC_ATOP keeps the badge's background shape and only recolors it.
        binding.valueText.getBackground().setColorFilter(counterColor, PorterDuff.Mode.SRC_ATOP);
    }


    @Override
    public View getView() {
        return binding.getRoot();
    }


    /**
     * Returns "" when the length is within bounds, otherwise one message with the bound filled in.
     * If both checks fail, which needs a minimum above the maximum, the maximum message wins
     * because it is assigned last.
     */
    @Override
    public String getSummary() {
        String error = "";
        try {
            // Calling this before any text is typed leaves answer null, which counts as length 0.
            if (!TextUtils.isEmpty(question.getLeft()) && (answer == null ? 0 : answer.length()) < Integer.parseInt(question.getLeft())) {
                error = AppSession.getSessionString("SURVEY_FREE_TEXT_MIN_CHAR_COUNT_ERROR");
                error = AppUtils.replaceXxxPlaceholder(error, question.getLeft());
            }
        } catch (NumberFormatException e) {
            error = AppSession.getSessionString("SURVEY_FREE_TEXT_MIN_CHAR_COUNT_ERROR");
            error = AppUtils.replaceXxxPlaceholder(error, "##");
        }

        try {
            if (!TextUtils.isEmpty(question.getRight()) && (answer == null ? 0 : answer.length()) > Integer.parseInt(question.getRight())) {
                error = AppSession.getSessionString("SURVEY_FREE_TEXT_MAX_CHAR_COUNT_ERROR");
                error = AppUtils.replaceXxxPlaceholder(error, question.getRight());
            }
        } catch (NumberFormatException e) {
            error = AppSession.getSessionString("SURVEY_FREE_TEXT_MAX_CHAR_COUNT_ERROR");
            error = AppUtils.replaceXxxPlaceholder(error, "##");
        }

        return error;
    }


    @Override
    public void bind(Question question, SurveyGroup group, boolean enabled) {
        this.question = question;
        binding.hintText.setText(question.getQuestion());

        binding.titleText.setText(group.getTitle());
        // Nothing here loads asynchronously, so loading is switched off at once.
        listener.setLoading(false);

        // The group color tints the title background, and the title text color is chosen to
        // contrast with a dark or a light background.
        if (!TextUtils.isEmpty(group.getColor())) {
            int color = Color.parseColor(group.getColor());
            if (AppUtils.isDarkColor(color)) {
                binding.titleText.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), 2131100627));
            } else {
                binding.titleText.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), 2131099698));
            }
            binding.titleText.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        } else {
            // Without a group color, the title uses the app's primary color and its background
            // stays untinted.
            binding.titleText.setTextColor(AppUtils.primaryColor);
        }

        if (enabled) {
            // The watcher is only added when enabled; a disabled view's answer changes only
            // through setAnswers.
            binding.inputField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) { }

                @Override
                public void afterTextChanged(Editable editable) {
                    answer = editable.toString();
                    if (TextUtils.isEmpty(answer)) {
                        // The listener gets 4 when the text is empty and 0 otherwise.
                        listener.onAnswered(question, 4);
                    } else {
                        listener.onAnswered(question, 0);
                    }
                    refreshCounter();
                }
            });
            binding.inputField.setEnabled(true);

            // The counter badge is made visible only when at least one bound exists.
            if (!TextUtils.isEmpty(question.getLeft()) || !TextUtils.isEmpty(question.getRight())) {
                binding.valueText.setVisibility(View.VISIBLE);
                refreshCounter();
            }
        } else {
            binding.inputField.setEnabled(false);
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
            // The value is fixed at "0"; the text itself travels in the free-text field.
            answ.setValue("0");
            answ.setFreeText(answer);
            answers.add(answ);
        }
        return answers;
    }


    @Override
    public String getNextDestination() {
        String destinationId = Decision.DESTINATION_PATH_MAIN;
        for (Decision decision : question.getDecisions()) {
            if (decision.getOperator() == Decision.OP_NO_CONDITION) {
                destinationId = decision.getDestinationId();
            }
        }
        return destinationId;
    }


    @Override
    public void setAnswers(ArrayList answers) {
        // Reads only the first Answer, so the list must be non-empty. If bind ran with enabled
        // true, setText fires the watcher, which notifies the listener and refreshes the counter
        // again.
        answer = ((Answer) answers.get(0)).getFreeText();
        binding.inputField.setText(((Answer) answers.get(0)).getFreeText());
    }

}
