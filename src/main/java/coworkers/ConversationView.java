/*
 * Screen operations the conversation presenter drives: showing and refreshing the list, setting
 * the search text, supplying the recycler and anchor views, and receiving the chosen coworker.
 */
package coworkers;

import base.BaseView;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Coworker;

public interface ConversationView extends BaseView{
    void showList();
    RecyclerView getRecyclerView();
    void setSearchText(String query);
    View getAnchorView();
    void onCoworkerSelected(Coworker mCoworkerSelected);
    void refresh();
}
