package stubserver;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

/**
 * Stub server, digital signature: the user's signature processes ("signatures": guid,
 * user_id, status "0" pending or "1" signed, text, documents_info to sign, documents signed, owner). The signing provider, an
 * outside page the app opens in the browser, is not rebuilt: its plain stand-in is this stub's
 * page GET /digital_sign/sign?guid=..., which signs the pending process when opened. Each POST needs
 * an open session (session_id); an unknown one answers -1.
 * <ul>
 * <li>POST /api/digital_sign/get_signs {session_id}: {"signatures"}: the user's processes, a
 * pending one with the link of its signing page.</li>
 * <li>POST /api/digital_sign/digital_sign_initialization {session_id, guid_value or sign, user_id:
 * the verified profile data to sign with}: starts the signing of that guid (a new pending process
 * when the user has none; a ticket's guid signs its documents to sign) and answers {"link"}.
 * Refused when it is already signed, or the data isn't among the user's verified ones.</li>
 * <li>POST /api/ticket/check_sign_status {session_id, guid_value or sign}: {"sign_status"}: 1 once
 * signed, else 0; an unknown guid is refused.</li>
 * <li>POST /api/digital_sign/verified_info_user {session_id}: {"user_info"}: the user's verified
 * profile data ("verified_user_info" record of the user).</li>
 * <li>GET /digital_sign/sign?guid=...: the provider's stand-in: signs the process and its documents
 * to sign (and those of the user's ticket of that guid), which join the documents of the process
 * (and of the ticket), answers a plain text page.</li>
 * </ul>
 */
final class SignatureEndpoints {
    private SignatureEndpoints() {
    }

    static void register(StubServer stub) {
        stub.handle("POST", "/api/digital_sign/get_signs", SignatureEndpoints::signs);
        stub.handle("POST", "/api/digital_sign/digital_sign_initialization", SignatureEndpoints::initialize);
        stub.handle("POST", "/api/ticket/check_sign_status", SignatureEndpoints::signStatus);
        stub.handle("POST", "/api/digital_sign/verified_info_user", SignatureEndpoints::verifiedInfo);
        stub.handle("GET", "/digital_sign/sign", SignatureEndpoints::signPage);
    }

    @SuppressWarnings("unchecked")
    private static Reply signs(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        List<Object> signatures = new ArrayList<>();
        synchronized (request.store()) {
            for (Map<String, Object> signature : request.store().findAll("signatures", "user_id", user.get("id"))) {
                Map<String, Object> item = new LinkedHashMap<>(signature);
                item.remove("user_id");
                item.remove("documents_info");
                List<Object> documents = new ArrayList<>();
                for (Object document : signature.get("documents") instanceof List ? (List<?>) signature.get("documents") : new ArrayList<>()) {
                    Map<String, Object> copy = new LinkedHashMap<>((Map<String, Object>) document);
                    copy.remove("content");
                    documents.add(copy);
                }
                item.put("documents", documents);
                item.put("status", Store.text(signature.get("status")));
                item.put("link", signed(signature) ? "" : link(request, signature));
                signatures.add(item);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("signatures", signatures);
        return Reply.ok(answer);
    }

    private static Reply initialize(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        String guid = guid(request);
        if (guid == null || guid.isEmpty()) {
            return Reply.refused("Nothing to sign");
        }
        if (request.field("user_id") != null && !verified(request.store(), user, request.field("user_id"))) {
            return Reply.refused("Unknown profile data");
        }
        synchronized (request.store()) {
            Map<String, Object> signature = own(request.store(), user, guid);
            if (signature == null) {
                signature = new LinkedHashMap<>();
                signature.put("guid", guid);
                signature.put("user_id", user.get("id"));
                signature.put("status", "0");
                signature.put("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                signature.put("text", "");
                signature.put("documents", new ArrayList<>());
                signature.put("owner", 1);
                request.store().add("signatures", signature);
            } else if (signed(signature)) {
                return Reply.refused("Already signed");
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("link", link(request, signature));
            return Reply.ok(answer);
        }
    }

    private static Reply signStatus(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Map<String, Object> signature = own(request.store(), user, guid(request));
        if (signature == null) {
            return Reply.refused("Unknown signature");
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("sign_status", signed(signature) ? 1 : 0);
        return Reply.ok(answer);
    }

    private static Reply verifiedInfo(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Map<String, Object> info = request.store().find("verified_user_info", "user_id", user.get("id"));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("user_info", info == null ? new ArrayList<>() : info.get("user_info"));
        return Reply.ok(answer);
    }

    private static Reply signPage(Request request) {
        Map<String, Object> signature = request.store().find("signatures", "guid", request.query("guid"));
        if (signature == null) {
            return new Reply(404, "text/plain", "Unknown signature");
        }
        synchronized (request.store()) {
            signature.put("status", "1");
            signDocuments(signature, signature);
            for (Map<String, Object> ticket : request.store().findAll("tickets", "guid", signature.get("guid"))) {
                if (Store.sameText(ticket.get("id_usuario"), signature.get("user_id"))) {
                    signDocuments(ticket, ticket);
                    signDocuments(ticket, signature);
                }
            }
        }
        return new Reply(200, "text/plain", "Signed. You can go back to the app.");
    }

    /**
     * The documents to sign of a ticket or process (documents_info with digital_sign 1) join the
     * documents of one of them, signed.
     */
    @SuppressWarnings("unchecked")
    private static void signDocuments(Map<String, Object> from, Map<String, Object> to) {
        List<Object> documents = to.get("documents") instanceof List ? (List<Object>) to.get("documents") : new ArrayList<>();
        for (Object document : from.get("documents_info") instanceof List ? (List<?>) from.get("documents_info") : new ArrayList<>()) {
            if ("1".equals(Store.text(((Map<String, Object>) document).get("digital_sign")))) {
                documents.add(new LinkedHashMap<>((Map<String, Object>) document));
            }
        }
        to.put("documents", documents);
    }

    @SuppressWarnings("unchecked")
    private static boolean verified(Store store, Map<String, Object> user, String userInfoId) {
        Map<String, Object> info = store.find("verified_user_info", "user_id", user.get("id"));
        for (Object item : info != null && info.get("user_info") instanceof List ? (List<?>) info.get("user_info") : new ArrayList<>()) {
            if (Store.sameText(((Map<String, Object>) item).get("user_info_id"), userInfoId)) {
                return true;
            }
        }
        return false;
    }

    private static String guid(Request request) {
        return request.field("guid_value") != null ? request.field("guid_value") : request.field("sign");
    }

    private static Map<String, Object> own(Store store, Map<String, Object> user, String guid) {
        for (Map<String, Object> signature : store.findAll("signatures", "guid", guid)) {
            if (Store.sameText(signature.get("user_id"), user.get("id"))) {
                return signature;
            }
        }
        return null;
    }

    private static boolean signed(Map<String, Object> signature) {
        return "1".equals(Store.text(signature.get("status")));
    }

    private static String link(Request request, Map<String, Object> signature) {
        try {
            return request.stub().baseUrl() + "/digital_sign/sign?guid=" + URLEncoder.encode(Store.text(signature.get("guid")), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
