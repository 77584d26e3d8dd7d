/*
 * Shows a question's options as a vertical list the user can reorder by dragging, and answers with
 * the options' scores joined by commas in the current order. bind sets the layout manager, titles
 * and colours and raises the loading flag when an option has an image. It then builds the adapter
 * and lowers the flag, attaching the drag helper only when touchable. setAnswers restores a saved
 * order by matching scores back to options. getAnswers and setAnswers both read the adapter, so
 * bind must run before them.
 */
package app.survey.question;

import app.binding.SortableQuestionBinding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.beans.Decision;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.beans.QuestionOption;
import com.valtevel.woworker.beans.SurveyGroup;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SortableQuestion implements QuestionView, DragStartListener {
    /**
     * Holds the list last built by getAnswers or passed to setAnswers.
     */
    ArrayList<Answer> answers;
    private final QuestionCallback callback;
    private final SortableQuestionBinding binding;
    private final Context context;
    /**
     * Rebuilt on each bind with one entry per option that has an image.
     */
    private ArrayList<MultimediaFile> multimediaFiles = new ArrayList<>();
    private Question question;
    private OptionAdapter adapter;
    /**
     * Null unless the question was bound as touchable, which onStartDrag checks.
     */
    private ItemTouchHelper itemTouchHelper;

    public SortableQuestion(Context context, QuestionCallback callback) {
        this.context = context;
        this.callback = callback;
        binding = SortableQuestionBinding.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), null, false);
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

        // Set before the adapter, since a RecyclerView without a layout manager lays out no rows.
        setupLayoutManager();
        // Runs before the options null check below, so it is guarded for a question with null options.
        if (question.getOptions() != null) {
            updateValidity(question);
        }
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
        // With null options, no adapter is built and loading is never changed by this bind.
        if (this.question.getOptions() != null) {
            buildMultimediaFiles();
            setupAdapter(touchable);
            // The rows load their own images, so loading ends once the adapter is set.
            callback.setLoading(false);
        }
    }

    @Override
    public ArrayList getAnswers() {
        // Reads the adapter's list, which drags reorder in place, so the answer follows the
        // on-screen order. Scores "3", "1", "2" in that order give "3,1,2", and an empty list
        // gives "".
        answers = new ArrayList<>();

        StringBuilder stringBuilder = new StringBuilder();

        for (QuestionOption option : (ArrayList<QuestionOption>) adapter.getOptions()) {
            stringBuilder.append(option.getScore()).append(",");
        }
        // Drops the trailing comma left by the loop.
        if (stringBuilder.length() > 0) {
            stringBuilder.setLength(stringBuilder.length() - 1);
        }

        Answer answer = new Answer();
        answer.setId(question.getId());
        answer.setFreeText(stringBuilder.toString());
        answers.add(answer);

        return answers;
    }

    @Override
    public String getNextDestination() {
        String destinationId = Decision.DESTINATION_PATH_MAIN;
        // operator 3 is an unconditional jump
        for (Decision d : question.getDecisions()) {
            // There is no break, so the last unconditional decision wins; without one, the main
            // path is returned whatever the order.
            if (d.getOperator() == Decision.OP_NO_CONDITION) {
                destinationId = d.getDestinationId();
            }
        }
        return destinationId;
    }

    @Override
    public void setAnswers(ArrayList answerlist) {
        this.answers = answerlist;
        // The pattern absorbs spaces around commas, so "3, 1 ,2" splits into "3", "1" and "2".
        List<String> scores = Arrays.asList(answers.get(0).getFreeText().split("\\s*,\\s*"));
        // Keyed by score, so options sharing a score collapse to the one listed last.
        Map<String, QuestionOption> map = new HashMap<>();

        for (QuestionOption option : (ArrayList<QuestionOption>) adapter.getOptions()) {
            map.put(option.getScore(), option);
        }
        ArrayList<QuestionOption> items = new ArrayList<>();
        for (String score : scores) {
            items.add(map.get(score));
        }
        // The rebuilt list replaces the adapter's data, so later drags reorder it rather than the
        // question's own list.
        adapter.setData(items);
    }

    private void updateValidity(Question question) {
        boolean hasImage = false;
        for (int i = 0; i < question.getOptions().size(); i++) {
            if (!TextUtils.isEmpty(question.getOptions().get(i).getImage())) {
                hasImage = true;
            }
            if (hasImage) {
                break;
            }
        }
        // Loading is turned on when any option carries an image, and bind turns it off once the
        // adapter is set; the break only ends the scan early once one is found.
        callback.setLoading(hasImage);
    }

    private void setupAdapter(boolean touchable) {
        // touchable doubles as the adapter's editable flag, so handles appear only when drags are
        // possible; this object starts the drags.
        adapter = new OptionAdapter(context, callback, question, touchable, this);
        if (touchable) {
            // The reorder callback gets the adapter as its listener, and the helper attaches it to
            // the list.
            ReorderCallback reorderCallback = new ReorderCallback(adapter);
            itemTouchHelper = new ItemTouchHelper(reorderCallback);
            itemTouchHelper.attachToRecyclerView(binding.recyclerView);
        }
        binding.recyclerView.setAdapter(adapter);
    }

    private void buildMultimediaFiles() {
        multimediaFiles = new ArrayList<>();
        for (int i = 0; i < question.getOptions().size(); i++) {
            QuestionOption option = question.getOptions().get(i);
            if (!TextUtils.isEmpty(option.getImage())) {
                // Each entry records the image URL, its extension from AppUtils, and true.
                multimediaFiles.add(new MultimediaFile(option.getImage(), AppUtils.getFileExtension(option.getImage()), true));
            }
        }
    }

    private void setupLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);

        binding.recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        if (itemTouchHelper != null) {
            itemTouchHelper.startDrag(viewHolder);
        }
    }
}
