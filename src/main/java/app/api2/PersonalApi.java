package app.api2;

import br.C_2;
import br.E_2;
import hs.d_2;
import ks.a_2;
import ks.o_2;

/**
 * Endpoint contract for personal documents and codes; each call posts one params body.
 */
public interface PersonalApi {
    @o_2("/api/personal/document_send")
    d_2<String> sendDocument(@a_2 C_2 params);

    @o_2("/api/personal/documents")
    d_2<String> getDocuments(@a_2 C_2 params);

    /**
     * Returns the raw response body instead of a String, so the downloaded content is not decoded
     * as text.
     */
    @o_2("/api/personal/document_download")
    d_2<E_2> downloadDocument(@a_2 C_2 params);

    @o_2("/api/personal/set_code")
    d_2<String> setCode(@a_2 C_2 params);

    @o_2("/api/personal/change_pin")
    d_2<String> changePin(@a_2 C_2 params);
}
