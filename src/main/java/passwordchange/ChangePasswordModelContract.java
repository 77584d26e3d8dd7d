/*
 * Model operations the change-password presenter uses: attach itself, read the logged-in user,
 * start a change.
 */
package passwordchange;

import com.valtevel.woworker.dto.response.ResponseLogin;

public interface ChangePasswordModelContract {

    void setView(ChangePasswordView view);

    ResponseLogin getUserData();

    void changePassword(String oldPassTok1, String newPassword);

}
