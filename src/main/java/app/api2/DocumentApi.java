package app.api2;

import br.C_2;
import br.y_2;
import hs.d_2;
import ks.a_2;
import ks.l_2;
import ks.o_2;
import ks.q_2;
import ks.r_2;

import java.util.Map;

/**
 * Endpoint contract for documents; all but uploadFile post a single params body.
 */
public interface DocumentApi {
    @o_2("/api/document/remove_file_upload")
    d_2<String> removeFileUpload(@a_2 C_2 params);

    @o_2("/api/document/advanced_documents")
    d_2<String> getAdvancedDocuments(@a_2 C_2 params);

    @o_2("/api/document/share_document")
    d_2<String> shareDocument(@a_2 C_2 params);

    @o_2("/api/document/document_read")
    d_2<String> markDocumentRead(@a_2 C_2 params);

    @o_2("/api/document/document_item")
    d_2<String> getDocumentItem(@a_2 C_2 params);

    @o_2("/api/document/remove_document")
    d_2<String> removeDocument(@a_2 C_2 params);

    /**
     * Multipart request: each map entry becomes a named part, and filePart carries the file
     * itself.
     */
    @l_2
    @o_2("/api/document/file_upload")
    d_2<String> uploadFile(@r_2 Map<String, C_2> parts, @q_2 y_2.c_2 filePart);

    /**
     * Plain body post, unlike the multipart upload above.
     */
    @o_2("/api/document/add_document")
    d_2<String> addDocument(@a_2 C_2 params);
}
