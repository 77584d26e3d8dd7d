/*
 * Sends invites for an area and reports the stored client response code.
 */
package app.createuser2;

public interface InviteInteractor {
    void setView(InviteListener listener);
    void invite(int areaId, CreateUserAnswers answers);
    int getResponseCode();
}
