/*
 * The contract between presenter and interactor. The interactor reports results here through
 * showUsers, setSelectedCoworkers, showStory, refresh, errorService and the loading calls. The
 * screen passes lifecycle and input through loadArguments, initView, onEditorAction, selection
 * changes, the search watcher and the clear listener.
 */
package app.invite;

import android.os.Bundle;
import android.text.TextWatcher;
import android.widget.TextView;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.ClearableEditText;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface InviteView {
    void errorService(HappyException happyException);

    void finishLoading();

    ClearableEditText.ClearListener getClearListener();

    TextWatcher getSearchWatcher();

    void initView();

    void loadArguments(Bundle bundle);

    void onEditorAction(TextView textView, int i);

    void onSelectionChanged(ArrayList arrayList);

    void startLoading(String str, boolean z);

    void inviteCoworker(Coworker coworker);

    void refresh();

    void retrySearch();

    void setSelectedCoworkers(ArrayList arrayList);

    void showStory(Story story);

    void showUsers(ArrayList arrayList);
}
