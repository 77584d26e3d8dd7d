/*
 * Screen callbacks the destination presenter drives: user name, chosen destination, and the
 * no-access, not-found and denied states.
 */
package app.destination;

import base.BaseView;

import menu.MenuAction;

public interface DestinationView extends BaseView {

    void showUserName(String fullName);

    void showDestination(MenuAction menuAction);

    void showNoAccess();

    void showNotFound();

    void showAccessDenied();

}
