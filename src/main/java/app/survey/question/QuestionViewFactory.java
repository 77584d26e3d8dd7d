/*
 * Builds one question view for each numeric question type when it is constructed and returns that
 * same instance on every lookup. Each question of a given type therefore shares one view and its
 * answer state, which bind must reset or overwrite. Types 4 and 5, and likewise 12 and 13, share a
 * class and differ only in the boolean passed in.
 */
package app.survey.question;

import android.content.Context;

import java.util.HashMap;

public class QuestionViewFactory {
    /**
     * Raw map from boxed Integer type codes 1 to 13 to their view instances.
     */
    private HashMap viewsByType;
    private Context context;

    public QuestionViewFactory(Context context, QuestionCallback listener) {
        this.context = context;
        createViews(listener);
    }

    private void createViews(QuestionCallback listener) {
        this.viewsByType = new HashMap<>();
        viewsByType.put(1, new RatingQuestionView(context, listener));
        viewsByType.put(2, new SeekBarQuestion(context, listener));
        viewsByType.put(3, new YesNoQuestion(context, listener));
        viewsByType.put(4, new MultipleChoiceQuestionHolder(context, listener, false));
        viewsByType.put(5, new MultipleChoiceQuestionHolder(context, listener, true));
        viewsByType.put(6, new FreeTextQuestionHolder(context, listener));
        viewsByType.put(7, new IndicatorSeekBarQuestion(context, listener));
        viewsByType.put(8, new DateQuestionView(context, listener));
        viewsByType.put(9, new DateTimeQuestionView(context, listener));
        viewsByType.put(10, new SortableQuestion(context, listener));
        viewsByType.put(11, new ScaleQuestionHolder(context, listener));
        viewsByType.put(12, new NumericQuestionHolder(context, listener, false));
        viewsByType.put(13, new NumericQuestionHolder(context, listener, true));
    }

    /**
     * The int is boxed to match the Integer keys; a type outside 1 to 13 returns null.
     */
    public QuestionView getViewForType(int type) {
        return (QuestionView) viewsByType.get(type);
    }
}
