/*
 * Callback receiving an action code, destination and area to exclude.
 */
package notifications;

public interface ExcludeCallback {

    void onExclude(int action, String destination, String area);

}
