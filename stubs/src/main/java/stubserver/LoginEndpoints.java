package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

/**
 * Stub server, job J03 login: choosing the company by its client code, logging in and out.
 * <ul>
 * <li>POST /api/client_code {client_code} from the client code screen, or {client_id, domain, mail}
 * from the login screen (an unknown client_id falls back to the client whose "domains", joined by
 * "|", hold the mail's domain): {"client": the client's "client" record} of the "clients"
 * collection; an unknown code is refused.</li>
 * <li>POST /api/login {mail, password, client_id, attempt_id, version, idiom}: checks the user of
 * that client ("users" collection, mail in any case) and the password, which the app sends plain
 * or as its lowercase MD5 hex; on success opens a session and answers the login: the user, the new
 * session_id, the client's company and config, and the previous login date.</li>
 * <li>POST /api/logout {session_id}: closes the session; an unknown session answers -1.</li>
 * </ul>
 */
final class LoginEndpoints {
    private LoginEndpoints() {
    }

    static void register(StubServer stub) {
        stub.handle("POST", "/api/client_code", LoginEndpoints::clientCode);
        stub.handle("POST", "/api/login", LoginEndpoints::login);
        stub.handle("POST", "/api/logout", LoginEndpoints::logout);
    }

    private static Reply clientCode(Request request) {
        String code = request.field("client_code");
        Map<String, Object> client = code != null ? request.store().find("clients", "client_code", code)
                : request.store().find("clients", "client_id", request.field("client_id"));
        String domain = request.field("domain");
        for (Map<String, Object> candidate : request.store().list("clients")) {
            String domains = Store.text(record(candidate, "client").get("domains")).toLowerCase();
            if (client == null && domain != null && !domain.isEmpty()
                    && Arrays.asList(domains.split("\\|")).contains(domain.toLowerCase())) {
                client = candidate;
            }
        }
        if (client == null) {
            return Reply.refused("Unknown client code");
        }
        Map<String, Object> info = new LinkedHashMap<>(record(client, "client"));
        info.put("client_id", client.get("client_id"));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("client", info);
        return Reply.ok(answer);
    }

    private static Reply login(Request request) {
        Store store = request.store();
        String clientId = request.field("client_id");
        Map<String, Object> client = store.find("clients", "client_id", clientId);
        if (client == null) {
            return Reply.refused("Unknown client code");
        }
        String mail = request.field("mail");
        String password = request.field("password");
        Map<String, Object> user = null;
        for (Map<String, Object> candidate : store.findAll("users", "client_id", clientId)) {
            if (mail != null && mail.trim().equalsIgnoreCase(Store.text(candidate.get("mail")))) {
                user = candidate;
            }
        }
        if (user == null || password == null || !passwordMatches(Store.text(user.get("password")), password)) {
            return Reply.refused("Wrong user or password");
        }

        Map<String, Object> login = new LinkedHashMap<>();
        synchronized (store) {
            login.put("id", Store.text(user.get("id")));
            login.put("external_id", Store.text(user.get("external_id")));
            login.put("guest", Store.number(user.get("guest")));
            login.put("access_restricted_user", Store.number(user.get("access_restricted_user")));
            login.put("session_id", store.openSession(Store.text(user.get("id"))));
            login.put("name", Store.text(user.get("name")));
            login.put("lastname", Store.text(user.get("lastname")));
            login.put("image", Store.text(user.get("image")));
            login.put("header", Store.text(user.get("header")));
            login.put("password_expiration", Store.text(user.get("password_expiration")));
            login.put("email", Store.text(user.get("mail")));
            login.put("company", record(client, "company"));
            login.put("config", record(client, "config"));
            login.put("last_login_date", Store.text(user.get("last_login_date")));
            login.put("two_factor_authentication", 0);
            user.put("last_login_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        }
        return Reply.ok(login);
    }

    private static Reply logout(Request request) {
        return request.store().closeSession(request.field("session_id")) ? Reply.done() : Reply.unauthorized();
    }

    /**
     * The stored password matches when the app sends it plain or as its MD5 hex; a password the app
     * changed is stored as the MD5 hex it sent.
     */
    static boolean passwordMatches(String stored, String sent) {
        return !stored.isEmpty() && (stored.equals(sent) || md5(stored).equalsIgnoreCase(sent)
                || stored.equalsIgnoreCase(md5(sent)));
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> record(Map<String, Object> parent, String name) {
        Object value = parent.get(name);
        return value instanceof Map ? (Map<String, Object>) value : new LinkedHashMap<>();
    }
}
