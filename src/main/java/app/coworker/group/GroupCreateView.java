package app.coworker.group;

import android.os.Bundle;

/**
 * Presenter of the screen that picks the members of a new or existing group.
 */
public interface GroupCreateView {

    /** Reads "area_id" (the group members are added to, none for a new group) and "is_private". */
    void restoreState(Bundle extras);

    void start();

    boolean hasAreaId();

    /** Search as the user types. */
    void searchCoworkers(String text);

    /** Search asked for from the keyboard, or cleared. */
    void filterCoworkers(String text);

    /** Runs the last search again. */
    void retrySearch();

    void onCreateClick();
}
