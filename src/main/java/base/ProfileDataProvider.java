package base;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;

/**
 * Gestion de la informacion basica del perfil del usuario regstrado.
 */
public interface ProfileDataProvider {
    /**
     * Returns the profile of the registered user.
     */
    ResponseProfile getProfile();
    /**
     * Returns the data obtained when the user logged in.
     */
    ResponseLogin getUserData();
}
