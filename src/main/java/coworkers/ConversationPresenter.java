/*
 * Contract for a presenter that loads, filters and restores a coworker conversation list.
 */
package coworkers;

import android.os.Bundle;

public interface ConversationPresenter {
    void loadConversation();
    void filterConversation(String query, boolean isBackendSearch);
    void restoreState(Bundle savedInstanceState);
}
