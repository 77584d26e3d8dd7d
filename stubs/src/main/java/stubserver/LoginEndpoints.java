package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

/**
 * Stub server, the login (choosing the company by its client code, logging in and out), recovering
 * the client code, registering an account and the forgotten password. The codes the real backend
 * mails are kept in the "mails" collection (to, subject, code, client_id, verified).
 * <ul>
 * <li>POST /api/client_code {client_code} from the client code screen, or {client_id, domain, mail}
 * from the login screen (the client whose "domains", joined by "|", hold the mail's domain wins
 * over client_id, so the app's own client hands a user on to his company): {"client": the
 * client's "client" record} of the "clients" collection; an unknown code is refused.</li>
 * <li>POST /api/login {mail, password, client_id, attempt_id, version, idiom}: checks the user of
 * that client ("users" collection, mail in any case) and the password, which the app sends plain
 * or as its lowercase MD5 hex; on success opens a session and answers the login: the user, the new
 * session_id, the client's company and config, and the previous login date. After an OpenID sign-in
 * the app sends the provider's client id (client_api) as client_id, the token's subject as mail and
 * the access token, which OpenIdEndpoints issued for that subject, as password; after a Microsoft
 * sign-in, the client's id, the account's mail and the token issued for it. After a Google sign-in
 * the app sends only the session_id that /login/{client id}/google_token opened: the login of that
 * session's user is answered with it.</li>
 * <li>POST /login/{client id}/google_token ?platform, token (no body), for each client whose login
 * type is 5: the Google ID token must be one OpenIdEndpoints issued for that client's client_api,
 * whose subject is a user of the client; opens a session and answers {session_id, first_name,
 * last_name, external_id}; any other token is refused.</li>
 * <li>POST /api/logout {session_id}: closes the session; an unknown session answers -1.</li>
 * <li>POST /api/client_code_recover {email}: mails the client code of each client the mail has a
 * user in (subject client_code); an unknown mail is refused.</li>
 * <li>POST /api/register_mail {value (client id), mail}: a client open to registration
 * (registration_enabled) mails a new code (subject register) to a mail none of its users has, and
 * answers the registration: verification 1, the client's logo and color, its password_level.</li>
 * <li>POST /api/register_verification {value, email, code}: the last register code mailed there
 * must match; it is marked verified and the registration answered again.</li>
 * <li>POST /api/register {value, email, name, last_name, password}: with a verified code, adds the
 * user to the client (password as sent, its MD5 hex), who can then log in.</li>
 * <li>POST /api/forgot_mail {client_id, email}: mails a new code (subject forgot) to a user of that
 * client (of any client when client_id is empty); an unknown user is refused.</li>
 * <li>POST /api/forgot_verification {client_id, email, verification_code}: the last forgot code
 * must match; it is marked verified; answers password_level and client_logo.</li>
 * <li>POST /api/forgot {id_client, email, password, verification_code_forgot}: with that verified
 * code, stores the new password (MD5 hex) and moves its expiry a year on; the code is used up.</li>
 * </ul>
 */
final class LoginEndpoints {
    private static final Random CODES = new SecureRandom();

    private LoginEndpoints() {
    }

    static void register(StubServer stub) {
        stub.handle("POST", "/api/client_code", LoginEndpoints::clientCode);
        stub.handle("POST", "/api/login", LoginEndpoints::login);
        stub.handle("POST", "/api/logout", LoginEndpoints::logout);
        stub.handle("POST", "/api/client_code_recover", LoginEndpoints::recoverClientCode);
        stub.handle("POST", "/api/register_mail", LoginEndpoints::registerMail);
        stub.handle("POST", "/api/register_verification", LoginEndpoints::registerVerification);
        stub.handle("POST", "/api/register", LoginEndpoints::register);
        stub.handle("POST", "/api/forgot_mail", LoginEndpoints::forgotMail);
        stub.handle("POST", "/api/forgot_verification", LoginEndpoints::forgotVerification);
        stub.handle("POST", "/api/forgot", LoginEndpoints::forgot);
        for (Map<String, Object> client : stub.store().list("clients")) {
            if (Store.number(record(client, "client").get("type_login")) == 5) {
                stub.handle("POST", "/login/" + Store.text(client.get("client_id")) + "/google_token", request -> googleToken(request, client));
            }
        }
    }

    private static Reply googleToken(Request request, Map<String, Object> client) {
        Store store = request.store();
        String clientApi = Store.text(record(client, "client").get("client_api"));
        Map<String, Object> token = store.find("openid_tokens", "token", Store.text(request.query("token")));
        Map<String, Object> user = null;
        for (Map<String, Object> candidate : store.findAll("users", "client_id", client.get("client_id"))) {
            if (token != null && clientApi.equals(Store.text(token.get("client_api")))
                    && Store.text(token.get("login")).equalsIgnoreCase(Store.text(candidate.get("mail")))) {
                user = candidate;
            }
        }
        if (user == null) {
            return Reply.refused("This Google account can't log in here");
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("session_id", store.openSession(Store.text(user.get("id"))));
        answer.put("first_name", Store.text(user.get("name")));
        answer.put("last_name", Store.text(user.get("lastname")));
        answer.put("external_id", Store.text(user.get("external_id")));
        return Reply.ok(answer);
    }

    private static Reply clientCode(Request request) {
        String code = request.field("client_code");
        Map<String, Object> client = code != null ? request.store().find("clients", "client_code", code)
                : request.store().find("clients", "client_id", request.field("client_id"));
        String domain = request.field("domain");
        for (Map<String, Object> candidate : request.store().list("clients")) {
            String domains = Store.text(record(candidate, "client").get("domains")).toLowerCase();
            if (code == null && domain != null && !domain.isEmpty()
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
        Map<String, Object> signedIn = request.field("mail") == null ? store.sessionUser(request.field("session_id")) : null;
        if (signedIn != null) {
            return Reply.ok(answer(store, signedIn, store.find("clients", "client_id", signedIn.get("client_id")), request.field("session_id")));
        }
        String clientId = request.field("client_id");
        Map<String, Object> client = store.find("clients", "client_id", clientId);
        Map<String, Object> provider = OpenIdEndpoints.provider(store, clientId);
        if (client == null && provider != null) {
            client = provider;
            clientId = Store.text(client.get("client_id"));
        }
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
        String clientApi = Store.text(record(client, "client").get("client_api"));
        boolean token = !clientApi.isEmpty() && user != null && password != null
                && store.findAll("openid_tokens", "token", password).stream().anyMatch(t -> Store.text(t.get("login")).equalsIgnoreCase(mail.trim())
                        && clientApi.equals(Store.text(t.get("client_api"))));
        if (user == null || password == null || !token && !passwordMatches(Store.text(user.get("password")), password)) {
            return Reply.refused("Wrong user or password");
        }
        return Reply.ok(answer(store, user, client, store.openSession(Store.text(user.get("id")))));
    }

    /** The login answer for the user of that client in that session. */
    private static Map<String, Object> answer(Store store, Map<String, Object> user, Map<String, Object> client, String sessionId) {
        Map<String, Object> login = new LinkedHashMap<>();
        synchronized (store) {
            login.put("id", Store.text(user.get("id")));
            login.put("external_id", Store.text(user.get("external_id")));
            login.put("guest", Store.number(user.get("guest")));
            login.put("access_restricted_user", Store.number(user.get("access_restricted_user")));
            login.put("session_id", sessionId);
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
        return login;
    }

    private static Reply logout(Request request) {
        return request.store().closeSession(request.field("session_id")) ? Reply.done() : Reply.unauthorized();
    }

    private static Reply recoverClientCode(Request request) {
        Store store = request.store();
        boolean found = false;
        for (Map<String, Object> user : store.list("users")) {
            Map<String, Object> client = store.find("clients", "client_id", user.get("client_id"));
            if (client != null && Store.text(user.get("mail")).equalsIgnoreCase(Store.text(request.field("email")).trim())) {
                mail(store, Store.text(user.get("mail")), "client_code", Store.text(client.get("client_code")), client);
                found = true;
            }
        }
        return found ? Reply.done() : Reply.refused("Unknown mail");
    }

    private static Reply registerMail(Request request) {
        Store store = request.store();
        Map<String, Object> client = store.find("clients", "client_id", request.field("value"));
        String mail = Store.text(request.field("mail")).trim();
        if (client == null || Store.number(record(client, "client").get("registration_enabled")) == 0) {
            return Reply.refused("This company is not open to registration");
        }
        if (user(store, client, mail) != null) {
            return Reply.refused("This mail is already registered");
        }
        mail(store, mail, "register", String.valueOf(100000 + CODES.nextInt(900000)), client);
        return Reply.ok(registration(client));
    }

    private static Reply registerVerification(Request request) {
        Map<String, Object> client = request.store().find("clients", "client_id", request.field("value"));
        Map<String, Object> mail = verify(request, "register", request.field("email"), request.field("code"));
        return client == null || mail == null ? Reply.refused("The code is wrong") : Reply.ok(registration(client));
    }

    private static Reply register(Request request) {
        Store store = request.store();
        Map<String, Object> client = store.find("clients", "client_id", request.field("value"));
        String mail = Store.text(request.field("email")).trim();
        Map<String, Object> sent = lastMail(store, mail, "register");
        if (client == null || sent == null || !Boolean.TRUE.equals(sent.get("verified"))
                || !Store.sameText(sent.get("client_id"), client.get("client_id"))) {
            return Reply.refused("Verify your mail first");
        }
        if (user(store, client, mail) != null) {
            return Reply.refused("This mail is already registered");
        }
        Map<String, Object> user = new LinkedHashMap<>();
        synchronized (store) {
            user.put("id", store.newId("users", "id"));
            user.put("client_id", client.get("client_id"));
            user.put("mail", mail);
            user.put("name", Store.text(request.field("name")));
            user.put("lastname", Store.text(request.field("last_name")));
            user.put("image", "");
            user.put("header", "");
            user.put("last_login_date", "");
            setPassword(user, Store.text(request.field("password")));
            store.add("users", user);
            store.list("mails").remove(sent);
        }
        return Reply.done();
    }

    private static Reply forgotMail(Request request) {
        Store store = request.store();
        String mail = Store.text(request.field("email")).trim();
        String clientId = Store.text(request.field("client_id"));
        for (Map<String, Object> client : store.list("clients")) {
            if ((clientId.isEmpty() || Store.sameText(client.get("client_id"), clientId)) && user(store, client, mail) != null) {
                mail(store, mail, "forgot", String.valueOf(100000 + CODES.nextInt(900000)), client);
                return Reply.done();
            }
        }
        return Reply.refused("Unknown user");
    }

    private static Reply forgotVerification(Request request) {
        Map<String, Object> mail = verify(request, "forgot", request.field("email"), request.field("verification_code"));
        if (mail == null) {
            return Reply.refused("The code is wrong");
        }
        Map<String, Object> client = request.store().find("clients", "client_id", mail.get("client_id"));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("password_level", Store.number(record(client, "config").get("password_level")));
        answer.put("client_logo", Store.text(record(client, "client").get("logo")));
        return Reply.ok(answer);
    }

    private static Reply forgot(Request request) {
        Store store = request.store();
        String mail = Store.text(request.field("email")).trim();
        Map<String, Object> sent = lastMail(store, mail, "forgot");
        String password = Store.text(request.field("password"));
        if (sent == null || !Boolean.TRUE.equals(sent.get("verified"))
                || !Store.sameText(sent.get("code"), request.field("verification_code_forgot"))) {
            return Reply.refused("The code is wrong");
        }
        Map<String, Object> user = user(store, store.find("clients", "client_id", sent.get("client_id")), mail);
        if (user == null || password.isEmpty()) {
            return Reply.refused("Unknown user");
        }
        synchronized (store) {
            setPassword(user, password);
            store.list("mails").remove(sent);
        }
        return Reply.done();
    }

    /** The user of the client with that mail (any case), or null. */
    private static Map<String, Object> user(Store store, Map<String, Object> client, String mail) {
        for (Map<String, Object> candidate : client == null ? new ArrayList<Map<String, Object>>()
                : store.findAll("users", "client_id", client.get("client_id"))) {
            if (Store.text(candidate.get("mail")).equalsIgnoreCase(mail)) {
                return candidate;
            }
        }
        return null;
    }

    /** Records a mail the real backend would send: a code for that address. */
    private static void mail(Store store, String to, String subject, String code, Map<String, Object> client) {
        Map<String, Object> mail = new LinkedHashMap<>();
        mail.put("to", to);
        mail.put("subject", subject);
        mail.put("code", code);
        mail.put("client_id", client.get("client_id"));
        mail.put("verified", false);
        store.add("mails", mail);
    }

    /** The last mail of that subject sent to the address (any case), or null. */
    static Map<String, Object> lastMail(Store store, String to, String subject) {
        Map<String, Object> last = null;
        for (Map<String, Object> mail : store.findAll("mails", "subject", subject)) {
            if (Store.text(mail.get("to")).equalsIgnoreCase(Store.text(to).trim())) {
                last = mail;
            }
        }
        return last;
    }

    /** Marks the last mail of that subject verified when its code is the one sent; null if not. */
    private static Map<String, Object> verify(Request request, String subject, String to, String code) {
        Map<String, Object> mail = lastMail(request.store(), to, subject);
        if (mail == null || code == null || !Store.sameText(mail.get("code"), code.trim())) {
            return null;
        }
        mail.put("verified", true);
        return mail;
    }

    private static Map<String, Object> registration(Map<String, Object> client) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("verification", 1);
        answer.put("name", "");
        answer.put("lastname", "");
        answer.put("client_logo", Store.text(record(client, "client").get("logo")));
        answer.put("client_color", Store.text(record(client, "client").get("color")));
        answer.put("custom_registration", 0);
        answer.put("password_level", Store.number(record(client, "config").get("password_level")));
        return answer;
    }

    /** Stores the password as the app sent it and moves its expiry a year on. */
    static void setPassword(Map<String, Object> user, String password) {
        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 1);
        user.put("password", password);
        user.put("password_expiration", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(nextYear.getTime()));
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
