/*
 * Contract for sending a user's event assistance and loading paged event invitations into an
 * attached view.
 */
package app.invitation;

public interface AssistancePresenter {
    void sendAssistance(String user, int eventId, int guests, int totalGuests, boolean isAdding);

    void attachView(AssistanceView view);

    void loadInvitations(int eventId, int skip, int limit, int sort, String userId);
}
