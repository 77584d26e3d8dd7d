package questiondetail;

import android.os.Bundle;

/**
 * Drives a process's question screen: the action it belongs to, its options and the answer.
 */
public interface ActionQuestionDetailPresenter {
    /** Reads the action from the screen's extras ("process_action_dto"). */
    void restoreState(Bundle extras);

    void loadData();

    /** Whether the action is done already, so its options only show the correct ones. */
    boolean isAnswered();

    /** Sends the checked options as the action's answer. */
    void sendAnswer();
}
