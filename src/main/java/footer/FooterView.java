package footer;

/**
 * What a session's footer and push prompts report to the screen that shows them: a refreshed
 * session, a push message (title, message, user) to show, and a dismissed message, which needs
 * nothing by default.
 */
public interface FooterView {
    void onSessionRefreshed();

    void onCredentialsSaved(String title, String message, String user);

    default void onMessageDismissed(String message) {
    }
}
