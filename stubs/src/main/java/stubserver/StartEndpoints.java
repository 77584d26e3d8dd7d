package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

/**
 * Stub server, the app's start and the maintenance notice: the calls the splash makes.
 * <ul>
 * <li>GET /maintenance.json: the "maintenance" record of the data, {"mode", "mode_msg"}, bare
 * (no envelope). mode 1 stops the start on the maintenance screen.</li>
 * <li>GET /storage/resources/default_server_experiments.json: the "experiments" record of the
 * data, bare, as the app stores it in server_experiments.json.</li>
 * <li>POST /api/app_texts {session_id, last_update, client_id, idiom}: the texts of the language
 * ("texts" record, by idiom) changed since last_update: default_text and the client's custom_text
 * as [{key, value}], and the texts' last_update. Nothing is sent again when the app already has
 * the latest texts.</li>
 * </ul>
 */
final class StartEndpoints {
    private StartEndpoints() {
    }

    static void register(StubServer stub) {
        stub.handle("GET", "/maintenance.json", StartEndpoints::maintenance);
        stub.handle("GET", "/storage/resources/default_server_experiments.json", StartEndpoints::experiments);
        stub.handle("POST", "/api/app_texts", StartEndpoints::appTexts);
    }

    private static Reply maintenance(Request request) {
        Map<String, Object> maintenance = request.store().record("maintenance");
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("mode", Store.number(maintenance.get("mode")));
        answer.put("mode_msg", Store.text(maintenance.get("mode_msg")));
        return Reply.json(answer);
    }

    private static Reply experiments(Request request) {
        return Reply.json(request.store().record("experiments"));
    }

    @SuppressWarnings("unchecked")
    private static Reply appTexts(Request request) {
        String idiom = request.field("idiom");
        Object language = request.store().record("texts").get(idiom == null ? "" : idiom);
        if (!(language instanceof Map)) {
            return Reply.refused("No texts for language " + idiom);
        }
        Map<String, Object> texts = (Map<String, Object>) language;
        String lastUpdate = Store.text(texts.get("last_update"));
        String known = request.field("last_update");
        // The update times share one format (yyyy-MM-dd HH:mm:ss), so text order is time order.
        boolean current = known != null && !known.isEmpty() && known.compareTo(lastUpdate) >= 0;

        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("default_text", current ? new ArrayList<>() : pairs(texts.get("default_text")));
        String clientId = request.field("client_id") != null ? request.field("client_id") : request.header("Clientid");
        Map<String, Object> client = request.store().find("clients", "client_id", clientId);
        Object custom = null;
        if (client != null && client.get("custom_texts") instanceof Map) {
            custom = ((Map<String, Object>) client.get("custom_texts")).get(idiom);
        }
        answer.put("custom_text", current ? new ArrayList<>() : pairs(custom));
        answer.put("last_update", lastUpdate);
        return Reply.ok(answer);
    }

    /** A {key: value} record as the app's list of {key, value}. */
    private static List<Object> pairs(Object record) {
        List<Object> list = new ArrayList<>();
        if (record instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) record).entrySet()) {
                Map<String, Object> pair = new LinkedHashMap<>();
                pair.put("key", String.valueOf(entry.getKey()));
                pair.put("value", Store.text(entry.getValue()));
                list.add(pair);
            }
        }
        return list;
    }
}
