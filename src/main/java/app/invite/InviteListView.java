/*
 * The screen side of the invite flow, which the presenter drives. It supplies the current
 * selection, the search field and the recycler view. It takes titles, header and empty-state
 * visibility, the list adapter, hints, stories and errors. Calls the presenter makes for context,
 * activity, loading and error messages come from BaseView.
 */
package app.invite;

import base.BaseView;
import app.coworkers.CoworkerListAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import coworker.CoworkerCallback;

public interface InviteListView extends BaseView {
    ArrayList getSelectedCoworkers();

    TextViewCF getSearchView();

    RecyclerView getRecyclerView();

    void errorService(HappyException happyException);

    void onCoworkerAdded(Coworker coworker);

    void onCoworkerRemoved(Coworker coworker);

    void refresh();

    void setAdapter(CoworkerListAdapter coworkerListAdapter);

    void setEmptyVisible(boolean z);

    void setHeaderVisible(boolean z);

    void setSubtitle(String str);

    void setTitle(String str);

    void showEmptyMessage();

    void showHint(CoworkerCallback coworkerCallback, String str);

    void showStory(Story story);
}
