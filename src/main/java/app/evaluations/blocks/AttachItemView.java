/*
 * Declares the view for answering TalviTix items: it shows dialogs and answers, updates entries by
 * index, and saves or sends answer lists for a user.
 */
package app.evaluations.blocks;

import com.valtevel.woworker.beans.TalviTix;

import java.util.ArrayList;

public interface AttachItemView {

    void showDialog(String answer, String message);

    void updateQuestions(int questionIndex, ArrayList answers);

    void showQuestionAnswer(TalviTix question);

    boolean hasAnswers();

    void saveAnswers(String userId, int companyId, ArrayList questions);

    void updateQuestion(TalviTix question);

    void sendAnswers(String userId, int languageId, ArrayList questions);

}
