package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

/**
 * Stub server, favourites: what each user saved ("favourites" collection: user_id, type,
 * destination_id, destination_parent_id, title, text, image_url, date; type 0 and 1 are posts, 5
 * documents, their name and size copied, 6 chat messages, under their chat, their text copied). Every call
 * needs an open session (session_id); an unknown one answers -1. The app's callers send the item
 * and its type under several keys, read here in this order: id, text or event_id; ui_type,
 * post_destination_id or favourite.
 * <ul>
 * <li>POST /api/favourites/favourites {session_id}: {"favourites"}: the user's, last saved first.</li>
 * <li>POST /api/favourites/add_favourite {session_id, id, ui_type}: saves the item (a post's
 * title and text, a document's name and size are copied; an unknown post or document is refused); saving it again changes nothing.</li>
 * <li>POST /api/favourites/remove_favourite {session_id, id, ui_type}: takes it out; one that isn't
 * saved is refused.</li>
 * </ul>
 */
final class FavouriteEndpoints {
    private FavouriteEndpoints() {
    }

    static void register(StubServer stub) {
        stub.handle("POST", "/api/favourites/favourites", FavouriteEndpoints::list);
        stub.handle("POST", "/api/favourites/add_favourite", FavouriteEndpoints::add);
        stub.handle("POST", "/api/favourites/remove_favourite", FavouriteEndpoints::remove);
    }

    private static Reply list(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        List<Object> favourites = new ArrayList<>();
        synchronized (request.store()) {
            for (Map<String, Object> favourite : request.store().findAll("favourites", "user_id", user.get("id"))) {
                Map<String, Object> item = new LinkedHashMap<>(favourite);
                item.remove("user_id");
                favourites.add(0, item);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("favourites", favourites);
        return Reply.ok(answer);
    }

    private static Reply add(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        String id = first(request, "id", "text", "event_id");
        int type = Store.number(first(request, "ui_type", "post_destination_id", "favourite"));
        synchronized (request.store()) {
            if (find(request, user, id, type) != null) {
                return Reply.done();
            }
            Map<String, Object> favourite = new LinkedHashMap<>();
            favourite.put("user_id", user.get("id"));
            favourite.put("id", WallEndpoints.nextId(request.store(), "favourites"));
            favourite.put("type", type);
            favourite.put("destination_id", id);
            favourite.put("destination_parent_id", Store.text(request.field("parent_id")));
            favourite.put("category_id", "");
            favourite.put("title", "");
            favourite.put("text", "");
            favourite.put("image_url", "");
            if (type == 0 || type == 1) {
                Map<String, Object> post = request.store().find("posts", "id", id);
                if (post == null || !Store.sameText(post.get("client_id"), user.get("client_id"))) {
                    return Reply.refused("This post is no longer available");
                }
                favourite.put("category_id", Store.text(post.get("category_id")));
                favourite.put("title", Store.text(post.get("title")));
                favourite.put("text", Store.text(post.get("text")));
            } else if (type == 6) {
                Map<String, Object> message = request.store().find("chat_messages", "guid", id);
                if (message == null || !Store.sameText(message.get("area_id"), favourite.get("destination_parent_id"))) {
                    return Reply.refused("This message is no longer available");
                }
                favourite.put("text", Store.text(message.get("message")));
            } else if (type == 5) {
                Map<String, Object> document = request.store().find("documents", "id", id);
                if (document == null) {
                    return Reply.refused("This document is no longer available");
                }
                favourite.put("category_id", Store.text(document.get("category_id")));
                favourite.put("title", Store.text(document.get("name")));
                favourite.put("text", Store.text(document.get("size")));
            } else if (id.isEmpty()) {
                return Reply.refused("Nothing to save");
            }
            favourite.put("date", WallEndpoints.now());
            request.store().add("favourites", favourite);
        }
        return Reply.done();
    }

    private static Reply remove(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        synchronized (request.store()) {
            Map<String, Object> favourite = find(request, user, first(request, "id", "text", "event_id"),
                    Store.number(first(request, "ui_type", "post_destination_id", "favourite")));
            if (favourite == null) {
                return Reply.refused("This is not in your favourites");
            }
            request.store().list("favourites").remove(favourite);
        }
        return Reply.done();
    }

    private static Map<String, Object> find(Request request, Map<String, Object> user, String id, int type) {
        for (Map<String, Object> favourite : request.store().findAll("favourites", "user_id", user.get("id"))) {
            if (Store.sameText(favourite.get("destination_id"), id) && Store.number(favourite.get("type")) == type) {
                return favourite;
            }
        }
        return null;
    }

    /** The first of the body fields that is there, as text; "" when none is. */
    private static String first(Request request, String... names) {
        for (String name : names) {
            if (request.field(name) != null) {
                return request.field(name);
            }
        }
        return "";
    }
}
