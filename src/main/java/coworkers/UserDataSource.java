/*
 * Source the conversation presenter uses to fetch the logged-in user's login data.
 */
package coworkers;

import com.valtevel.woworker.dto.response.ResponseLogin;

public interface UserDataSource {
    ResponseLogin getUserData();
}
