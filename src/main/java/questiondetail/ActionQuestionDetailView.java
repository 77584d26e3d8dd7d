package questiondetail;

import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import base.BaseView;

/**
 * The screen of a process's question: its text, its options (ActionQuestionProcess), the answer
 * button and the outcome.
 */
public interface ActionQuestionDetailView extends BaseView {
    void initAnswerButton();

    void showQuestion(String message);

    void showOptions(ArrayList list);

    /** Ids of the options the user checked. */
    ArrayList getSelectedOptionIds();

    void showCorrectAnswer();

    void errorService(HappyException exception);
}
