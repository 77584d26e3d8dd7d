/*
 * Adds nothing to MenuPresenter; it only passes the view, login and menu host to the parent
 * constructor.
 */
package app.notifications.login;

import com.valtevel.woworker.dto.response.ResponseLogin;

import app.sidemenu.MenuPresenter;
import app.sidemenu.MenuView;
import menu.MenuHost;

public class LoginNotificationHandler extends MenuPresenter {

    public LoginNotificationHandler(MenuView view, ResponseLogin login, MenuHost host) {
        super(view, login, host);
    }
}
