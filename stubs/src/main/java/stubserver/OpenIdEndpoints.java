package stubserver;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

/**
 * Stub server, single sign-on: a plain stand-in for a client's OpenID Connect provider, which is
 * not rebuilt. It serves the provider of the client whose login type is 8 (its "client" record's
 * login_host, client_api as the provider's client id, login_redirect as the app's redirect). Tests
 * reach it at that host through their own URL handler.
 * <ul>
 * <li>GET /.well-known/openid-configuration: the discovery document, endpoints under login_host.</li>
 * <li>GET /oidc/authorize {client_id, redirect_uri, state, login}: stands for the provider's sign-in
 * page once the person signed in as login: answers, as text, the redirect the page would send the
 * browser to, with a new code ("openid_codes": code, login, client_api) and the state; an unknown
 * client or redirect, or no login, gets error=access_denied.</li>
 * <li>POST /oidc/token, form {grant_type authorization_code, code, client_id}: exchanges the code
 * once (it is marked used) for an access token (unsigned JWT with sub = login), kept in "openid_tokens" (token, login,
 * client_api), which /api/login accepts as that user's password.</li>
 * <li>POST /msal/token {client_id, login}: stands for Microsoft's sign-in (MSAL), which is not
 * rebuilt either, once the person signed in as login: an access token for the client whose login
 * type is 2 and whose client_api is client_id, kept and accepted as above; no such client, or no
 * login, gets error=invalid_client.</li>
 * <li>POST /google/token {client_id, login}: the same for Google's sign-in (the device's Google ID
 * provider, not rebuilt): an ID token for the client whose login type is 5.</li>
 * </ul>
 */
final class OpenIdEndpoints {
    private OpenIdEndpoints() {
    }

    static void register(StubServer stub) {
        stub.handle("GET", "/.well-known/openid-configuration", OpenIdEndpoints::discovery);
        stub.handle("GET", "/oidc/authorize", OpenIdEndpoints::authorize);
        stub.handle("POST", "/oidc/token", OpenIdEndpoints::token);
        stub.handle("POST", "/msal/token", request -> accountToken(request, 2));
        stub.handle("POST", "/google/token", request -> accountToken(request, 5));
    }

    /** The client that signs in through OpenID (with that client_api, unless null), or null. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> provider(Store store, String clientApi) {
        for (Map<String, Object> client : store.list("clients")) {
            Map<String, Object> record = (Map<String, Object>) client.get("client");
            if (record != null && Store.number(record.get("type_login")) == 8
                    && (clientApi == null || clientApi.equals(Store.text(record.get("client_api"))))) {
                return client;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> record(Map<String, Object> client) {
        return client == null ? null : (Map<String, Object>) client.get("client");
    }

    private static Reply discovery(Request request) {
        Map<String, Object> provider = record(provider(request.store(), null));
        if (provider == null) {
            return new Reply(404, "text/plain", "No OpenID provider");
        }
        String issuer = Store.text(provider.get("login_host"));
        Map<String, Object> document = new LinkedHashMap<>();
        document.put("issuer", issuer);
        document.put("authorization_endpoint", issuer + "/oidc/authorize");
        document.put("token_endpoint", issuer + "/oidc/token");
        document.put("end_session_endpoint", issuer + "/oidc/logout");
        document.put("jwks_uri", issuer + "/oidc/jwks");
        document.put("response_types_supported", java.util.List.of("code"));
        document.put("subject_types_supported", java.util.List.of("public"));
        document.put("id_token_signing_alg_values_supported", java.util.List.of("none"));
        return Reply.json(document);
    }

    private static Reply authorize(Request request) {
        String redirect = request.query("redirect_uri");
        Map<String, Object> provider = record(provider(request.store(), request.query("client_id")));
        String login = request.query("login");
        String state = "&state=" + encode(Store.text(request.query("state")));
        if (provider == null || redirect == null || !redirect.equals(Store.text(provider.get("login_redirect")))
                || login == null || login.isEmpty()) {
            return new Reply(200, "text/plain", Store.text(redirect) + "?error=access_denied" + state);
        }
        Map<String, Object> code = new LinkedHashMap<>();
        code.put("code", UUID.randomUUID().toString());
        code.put("login", login);
        code.put("client_api", provider.get("client_api"));
        request.store().add("openid_codes", code);
        return new Reply(200, "text/plain", redirect + "?code=" + code.get("code") + state);
    }

    private static Reply token(Request request) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : request.body().split("&")) {
            String[] parts = pair.split("=", 2);
            form.put(decode(parts[0]), parts.length > 1 ? decode(parts[1]) : "");
        }
        Store store = request.store();
        Map<String, Object> code = store.find("openid_codes", "code", form.get("code"));
        synchronized (store) {
            if (code == null || code.containsKey("used") || !"authorization_code".equals(form.get("grant_type"))
                    || !Store.text(code.get("client_api")).equals(form.get("client_id"))) {
                return new Reply(400, "application/json", "{\"error\":\"invalid_grant\"}");
            }
            code.put("used", 1);
        }
        return Reply.json(issue(store, Store.text(code.get("login")), Store.text(code.get("client_api"))));
    }

    private static Reply accountToken(Request request, int loginType) {
        String clientApi = Store.text(request.field("client_id"));
        String login = Store.text(request.field("login"));
        for (Map<String, Object> client : request.store().list("clients")) {
            Map<String, Object> record = record(client);
            if (record != null && Store.number(record.get("type_login")) == loginType
                    && clientApi.equals(Store.text(record.get("client_api"))) && !login.isEmpty()) {
                return Reply.json(issue(request.store(), login, clientApi));
            }
        }
        return new Reply(400, "application/json", "{\"error\":\"invalid_client\"}");
    }

    /** A new access token (unsigned JWT with sub = login) kept in "openid_tokens"; the token answer. */
    private static Map<String, Object> issue(Store store, String login, String clientApi) {
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        String claims = Json.write(Map.of("sub", login, "aud", clientApi));
        String accessToken = base64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + base64.encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + ".";
        Map<String, Object> issued = new LinkedHashMap<>();
        issued.put("token", accessToken);
        issued.put("login", login);
        issued.put("client_api", clientApi);
        store.add("openid_tokens", issued);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("access_token", accessToken);
        answer.put("token_type", "Bearer");
        answer.put("expires_in", 3600);
        return answer;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
