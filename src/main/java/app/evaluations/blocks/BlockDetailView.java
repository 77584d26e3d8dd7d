/*
 * Declares the operations of a block detail screen: clearing, refreshing and restoring its
 * TalviTix list, and showing a user period result. It also opens or removes single items, reports
 * loading and errors, and exposes its block index, its period block and the attached
 * AttachItemView.
 */
package app.evaluations.blocks;

import android.os.Bundle;

import com.valtevel.woworker.beans.TalviTix;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface BlockDetailView {

    void clearQuestions();

    void refreshBlock();

    void restoreState(Bundle savedState);

    UserPeriodComplete getUserPeriod();

    ArrayList getQuestions();

    void errorService(HappyException e);

    void showUserPeriod(UserPeriodComplete userPeriod, boolean onePass);

    void finishLoading();

    void openQuestion(TalviTix question);

    void showQuestionDetail(TalviTix question);

    int getBlockIndex();

    PeriodBlock getPeriodBlock();

    void onAnswerSaved();

    AttachItemView getQuestionView();

    void startLoading(String message, boolean onePass);

    void removeQuestion(TalviTix question);

}
