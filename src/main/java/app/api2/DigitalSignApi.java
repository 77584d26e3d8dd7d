package app.api2;

import br.C_2;
import hs.d_2;
import ks.a_2;
import ks.o_2;

/**
 * Endpoint contract for digital signing; each call posts one params body and returns a String.
 */
public interface DigitalSignApi {
    @o_2("/api/digital_sign/get_signs")
    d_2<String> getSigns(@a_2 C_2 params);

    @o_2("/api/digital_sign/verified_info_user")
    d_2<String> getVerifiedInfoUser(@a_2 C_2 params);

    /**
     * This path lives under /api/ticket, not /api/digital_sign, so moving the group prefix must
     * leave it alone.
     */
    @o_2("/api/ticket/check_sign_status")
    d_2<String> checkSignStatus(@a_2 C_2 params);

    @o_2("/api/digital_sign/digital_sign_initialization")
    d_2<String> initializeDigitalSign(@a_2 C_2 params);
}
