/*
 * Shows a question's options as a vertical list of ImageOptionView rows separated by thin
 * dividers, and turns the checked rows into Answers. In single-choice mode a tap clears every row
 * before checking the tapped one; in multiple-choice mode taps toggle rows up to
 * question.getQuestionMax(). selectedCount follows the checks so the listener can be told when
 * none remain. getAnswers stores its result in the answers field, which getNextDestination reads,
 * so routing reflects the last getAnswers or setAnswers call. setAnswers restores checks and, when
 * the listener allows it, colors rows as correct or wrong.
 */
package app.survey.question;

import app.binding.TwoSectionBinding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.beans.Decision;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.beans.QuestionOption;
import com.valtevel.woworker.beans.SurveyGroup;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

public class MultipleChoiceQuestionHolder implements QuestionView {

    private TwoSectionBinding binding;
    private final Context context;
    private final QuestionCallback listener;

    private Question question;
    private boolean multipleAnswers;
    /**
     * Counts checked rows for the limit in multiple-choice mode and for the "nothing selected"
     * report; taps and setAnswers both add to it.
     */
    private int selectedCount;
    /**
     * Refilled in bind with one MultimediaFile per option that has an image.
     */
    private ArrayList multimediaFiles = new ArrayList();
    /**
     * Package-visible; written by getAnswers and setAnswers, read by getNextDestination.
     */
    ArrayList answers;


    public MultipleChoiceQuestionHolder(Context context, QuestionCallback listener, boolean multipleAnswers) {
        this.context = context;
        this.listener = listener;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = TwoSectionBinding.inflate(inflater, null, false);
        this.multipleAnswers = multipleAnswers;
        this.selectedCount = 0;
    }

    private void setHasImages(Question question) {
        boolean hasImages = false;
        // Stops at the first option with an image; loading shows while such options are built.
        for (int p = 0; p < question.getOptions().size() && !hasImages; p++) {
            QuestionOption questionOption = question.getOptions().get(p);
            if (!TextUtils.isEmpty(questionOption.getImage())) {
                hasImages = true;
            }
        }
        // Unlike the other holders, loading is turned on when images exist; bind turns it off.
        listener.setLoading(hasImages);
    }


    public View createDivider() {
        View line = new View(context);
        line.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                2
        ));
        line.setBackgroundColor(context.getResources().getColor(2131100554));
        line.setAlpha(0.3f);
        return line;
    }


    @Override
    public View getView() {
        return binding.getRoot();
    }


    /**
     * Choice questions have no validation, so the summary is always empty.
     */
    @Override
    public String getSummary() {
        return "";
    }


    @Override
    public void bind(Question question, SurveyGroup group, boolean enabled) {
        this.question = question;
        binding.valueText.setText(question.getQuestion());

        binding.titleText.setText(group.getTitle());
        setHasImages(question);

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

        // With no options nothing is built and the setLoading(false) call below is not reached.
        if (this.question.getOptions() != null) {
            multimediaFiles = new ArrayList();
            for (int p = 0; p < this.question.getOptions().size(); p++) {
                // A divider precedes every option but the first, so n options give n-1 dividers;
                // firstLayout therefore mixes dividers and option rows, which is why the loops
                // below test instanceof.
                if (p > 0) {
                    binding.firstLayout.addView(createDivider());
                }
                QuestionOption option = this.question.getOptions().get(p);
                ImageOptionView optionView = new ImageOptionView(context, option);
                if (!TextUtils.isEmpty(option.getImage())) {
                    multimediaFiles.add(new MultimediaFile(option.getImage(), AppUtils.getFileExtension(option.getImage()),true));
                }
                // Rows built while disabled get no click listener and cannot be toggled.
                if (enabled) {
                    optionView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ImageOptionView imgOption = (ImageOptionView) view;
                            // The tapped row is cleared here too, so in single-choice mode the
                            // check below always finds it unchecked: a tap always selects and
                            // never deselects.
                            if (!multipleAnswers) {
                                for (int t = 0; t < binding.firstLayout.getChildCount(); t++) {
                                    if (binding.firstLayout.getChildAt(t) instanceof ImageOptionView) {
                                        ImageOptionView option = (ImageOptionView) binding.firstLayout.getChildAt(t);
                                        option.setChecked(false);
                                    }
                                }
                            }

                            if (!imgOption.isChecked()) {
                                // In multiple-choice mode extra taps are ignored at the limit,
                                // e.g. with a maximum of 2 and two rows checked, a third unchecked
                                // row stays unchecked.
                                if (!multipleAnswers || selectedCount < question.getQuestionMax()) {
                                    selectedCount++;
                                    imgOption.setChecked(true);
                                    listener.onAnswered(question, 0);
                                }
                            } else {
                                selectedCount--;
                                imgOption.setChecked(false);
                            }

                            // The listener gets 4 once the count drops to zero, e.g. after the
                            // last checked row is unchecked.
                            if (selectedCount <= 0) {
                                listener.onAnswered(question, 4);
                            }
                        }
                    });
                }
                binding.firstLayout.addView(optionView);
            }
            // Each option view loads its own image, so loading ends once the options are built.
            listener.setLoading(false);
        }
    }


    /**
     * Builds one Answer per checked row in display order, with the row's score as value; returns
     * an empty list, never null, when nothing is checked.
     */
    @Override
    public ArrayList getAnswers() {
        answers = new ArrayList<Answer>();
        for (int p = 0; p < binding.firstLayout.getChildCount(); p++) {
            if (binding.firstLayout.getChildAt(p) instanceof ImageOptionView) {
                ImageOptionView option = (ImageOptionView) binding.firstLayout.getChildAt(p);
                if (option.isChecked()) {
                    Answer answer = new Answer();
                    answer.setId(question.getId());
                    answer.setValue(option.getScore());
                    answers.add(answer);
                }
            }
        }

        return answers;
    }


    /**
     * Every answer is tested against every decision and each match overwrites the result, so the
     * last match wins. Example: answers "1" and "3", decisions [value "3" to A, no-condition to B]
     * gives B, since the no-condition decision matches on each pass. Null answers give the main
     * path.
     */
    @Override
    public String getNextDestination() {
        String destinationId = Decision.DESTINATION_PATH_MAIN;
        if (answers != null) {
            for (Answer answer : (ArrayList<Answer>) answers) {
                for (Decision decision : question.getDecisions()) {
                    if (decision.getOperator() == Decision.OP_NO_CONDITION || answer.getValue().equals(decision.getValue())) {
                        destinationId = decision.getDestinationId();
                    }
                }
            }
        }
        return destinationId;
    }


    /**
     * Must run after bind, since it walks the rows bind created. A row is checked when its score
     * equals any answer value; the inner loop stops at the first match, so each row adds at most
     * one to selectedCount.
     */
    @Override
    public void setAnswers(ArrayList answers) {
        this.answers = answers;
        for (int p = 0; p < binding.firstLayout.getChildCount(); p++) {
            View view = binding.firstLayout.getChildAt(p);
            if (view instanceof ImageOptionView) {
                ImageOptionView option = (ImageOptionView) view;

                boolean found = false;
                for (int q = 0; q < answers.size() && !found; q++) {
                    if (option.getScore().equals(((Answer) answers.get(q)).getValue())) {
                        found = true;
                        selectedCount++;
                    }
                }
                option.setChecked(found);

                // Correctness colors are applied only when the listener says so; an unselected
                // wrong row gets status 0.
                if (listener.isAnswerValid()) {
                    int status  = 0;
                    if (found && option.isCorrect()) {
                        // Correct answer
                        status = 1;
                    } else if (!found && option.isCorrect()) {
                        // Not selected but correct
                        status = 2;
                    } else if (found && !option.isCorrect()) {
                        // Wrong answer
                        status = 2;
                    }

                    option.setOptionBackground(status);
                }
            }
        }
    }


}
