package app.api2;

import br.C_2;
import hs.d_2;
import ks.a_2;
import ks.o_2;

/**
 * Endpoint contract for the awards group; every call posts one body built from params and returns
 * the raw response as a String.
 */
public interface AwardsApi {
    @o_2("/api/awards/get_award_types")
    d_2<String> getAwardTypes(@a_2 C_2 params);

    @o_2("/api/awards/get_catalog")
    d_2<String> getCatalog(@a_2 C_2 params);

    @o_2("/api/awards/get_awards")
    d_2<String> getAwards(@a_2 C_2 params);

    @o_2("/api/awards/list_awards_available_user")
    d_2<String> listAvailableAwards(@a_2 C_2 params);

    @o_2("/api/awards/get_conversions")
    d_2<String> getConversions(@a_2 C_2 params);

    @o_2("/api/awards/send_vote")
    d_2<String> sendVote(@a_2 C_2 params);

    @o_2("/api/awards/perform_conversion")
    d_2<String> performConversion(@a_2 C_2 params);

    /**
     * Only this method and performConversion use verbs that suggest a server-side change.
     */
    @o_2("/api/awards/assign_award")
    d_2<String> assignAward(@a_2 C_2 params);
}
