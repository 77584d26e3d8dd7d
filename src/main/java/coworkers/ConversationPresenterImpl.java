/*
 * Drives a coworker list screen. The constructor reads the logged-in user through a
 * UserDataRepository. loadConversation prepares the view and builds a CoworkerListController over
 * the view's recycler view, and filterConversation forwards searches to that controller.
 * restoreState must run before loadConversation for a saved query to reach both the search box and
 * the controller, and loadConversation must run before filterConversation, because the controller
 * field is only assigned there.
 */
package coworkers;

import app.coworkers.CoworkerCallbackAdapter;
import app.coworkers.CoworkerListController;

import android.os.Bundle;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.dto.response.ResponseLogin;

public class ConversationPresenterImpl implements ConversationPresenter {

    private final ResponseLogin userData;
    private final ConversationView view;
    private final UserDataSource userDataSource;
    /**
     * Null until restoreState gets a non-null bundle; after that it holds the saved "search"
     * string, or "" when that key is absent.
     */
    private String searchQuery;
    private CoworkerListController conversation;

    public ConversationPresenterImpl(ConversationView view) {
        this.view = view;
        this.userDataSource = new UserDataRepository(view.getContext());
        this.userData = userDataSource.getUserData();
    }

    @Override
    public void loadConversation() {
        view.showList();
        view.setSearchText(searchQuery);
        view.refresh();

        conversation = new CoworkerListController(
                view.getActivity(),
                view.getRecyclerView(),
                userData,
                1,
                searchQuery
        );

        conversation.setLoadingListener(view);
        conversation.setupForIndex(
                view.getAnchorView(),
                new CoworkerCallbackAdapter() {
                    @Override
                    public void onCoworkerSelected(Coworker coworker) {
                        // A selection callback without a coworker is dropped instead of being
                        // passed to the view.
                        if (coworker != null) {
                            view.onCoworkerSelected(coworker);
                        }
                    }
                },
                "",
                false,
                "conversation",
                1
        );
    }



    @Override
    public void filterConversation(String query, boolean isBackendSearch) {
        conversation.search(query, isBackendSearch);
    }
    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            searchQuery = savedInstanceState.getString("search", "");
        }
    }
}
