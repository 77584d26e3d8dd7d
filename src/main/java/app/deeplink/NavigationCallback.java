/*
 * Lets the router hand category openings and login redirects to its host.
 */
package app.deeplink;

public interface NavigationCallback {
    void openCategory(String type, String identifier, String category);

    void onRedirect(String type, String clientId);
}
