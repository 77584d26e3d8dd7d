package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

/**
 * Stub server, the awards: awards received, voted and assigned, and the coin catalog.
 * Each call needs an open session (session_id; an unknown one answers -1) and also carries version
 * and idiom. Records: "award_settings" (the client's coin, catalog_enabled, empty_awards),
 * "award_types" (of a client_id: name, type, image, value in coins, total_votes needed or -1 for
 * none, assigners: who may give it without votes), "awards" (of a user_id, of a type_id, with their
 * voters; assigned once its votes reach the type's total_votes), "award_products" (the catalog, of
 * a client_id) and "award_conversions" (a user's exchanges of coins for a product; status 0
 * pending, 1 delivered, 2 annulled). A user's balance is the value of the awards assigned to them
 * less what their exchanges that are not annulled cost.
 * <ul>
 * <li>POST /api/awards/get_award_types {session_id, user_id}: the user's award summary: coin,
 * catalog_enabled, empty_awards, total_awards (the user's balance), can_assign_award (whether the caller may
 * give the user an award), types (the types of the user's awards, assigned or gathering votes,
 * as get_awards lists them).</li>
 * <li>POST /api/awards/get_awards {session_id, profile_id, user_type}: the same summary with
 * user_id_awards, user_name_awards and the awards of profile_id (assigned, and those still
 * gathering votes), each with voted (the caller voted), votes and total_votes (both -1 for a type
 * needing no votes) and assigned 1 (given to the user; the app reads an award as completed once
 * its votes reach total_votes). user_type is not applied.</li>
 * <li>POST /api/awards/send_vote {session_id, award_id}: the caller votes for an award still
 * gathering votes (not their own, once); it is assigned when its votes reach total_votes.</li>
 * <li>POST /api/awards/list_awards_available_user {session_id, user_id}: {"awards"}: the award
 * types the caller may give the user (those needing votes, and those the caller is an assigner
 * of), each as an award with its type's id.</li>
 * <li>POST /api/awards/assign_award {session_id, user_id, award_id}: gives the user an award of
 * the type award_id: assigned at once when the caller is an assigner or the type needs no votes,
 * else started with the caller's vote.</li>
 * <li>POST /api/awards/get_catalog {session_id}: the catalog: coin, total_balance,
 * total_conversions (what the exchanges not annulled cost), products (status -1).</li>
 * <li>POST /api/awards/get_conversions {session_id}: the same, with conversions: the user's
 * exchanges, newest first.</li>
 * <li>POST /api/awards/perform_conversion {session_id, product_id}: exchanges coins for the
 * product; refused when the balance is short.</li>
 * </ul>
 * The app sends user_id with auth_token (not session_id) for list_awards_available_user and
 * assign_award (RequestBuilder.buildUserRequest, buildAwardUserRequest); the session is read here
 * as session_id alike.
 */
final class AwardsEndpoints {
    private AwardsEndpoints() {
    }

    static void register(StubServer stub) {
        stub.handle("POST", "/api/awards/get_award_types", AwardsEndpoints::awardTypes);
        stub.handle("POST", "/api/awards/get_awards", AwardsEndpoints::awards);
        stub.handle("POST", "/api/awards/send_vote", AwardsEndpoints::sendVote);
        stub.handle("POST", "/api/awards/list_awards_available_user", AwardsEndpoints::available);
        stub.handle("POST", "/api/awards/assign_award", AwardsEndpoints::assign);
        stub.handle("POST", "/api/awards/get_catalog", AwardsEndpoints::catalog);
        stub.handle("POST", "/api/awards/get_conversions", AwardsEndpoints::catalog);
        stub.handle("POST", "/api/awards/perform_conversion", AwardsEndpoints::performConversion);
    }

    private static Reply awardTypes(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Store store = request.store();
        synchronized (store) {
            Map<String, Object> answer = summary(store, user, request.field("user_id"));
            List<Object> types = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            for (Map<String, Object> award : store.findAll("awards", "user_id", request.field("user_id"))) {
                if (!seen.contains(Store.text(award.get("type_id")))) {
                    seen.add(Store.text(award.get("type_id")));
                    types.add(typeView(store.find("award_types", "id", award.get("type_id"))));
                }
            }
            answer.put("types", types);
            return Reply.ok(answer);
        }
    }

    private static Reply awards(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Store store = request.store();
        synchronized (store) {
            String profileId = request.field("profile_id");
            Map<String, Object> profile = store.find("users", "id", profileId);
            Map<String, Object> answer = summary(store, user, profileId);
            answer.put("user_id_awards", Store.text(profileId));
            answer.put("user_name_awards", profile == null ? "" : ExpenseEndpoints.fullName(profile));
            List<Object> awards = new ArrayList<>();
            for (Map<String, Object> award : store.findAll("awards", "user_id", profileId)) {
                awards.add(awardView(store, user, award));
            }
            answer.put("awards", awards);
            return Reply.ok(answer);
        }
    }

    @SuppressWarnings("unchecked")
    private static Reply sendVote(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Store store = request.store();
        synchronized (store) {
            Map<String, Object> award = store.find("awards", "id", request.field("award_id"));
            if (award == null || Store.number(award.get("assigned")) == 1 || Store.sameText(award.get("user_id"), user.get("id"))
                    || ExpenseEndpoints.contains(award.get("voters"), user.get("id"))) {
                return Reply.refused("You can't vote for this award");
            }
            ((List<Object>) award.get("voters")).add(user.get("id"));
            settle(store, award);
            return Reply.done();
        }
    }

    private static Reply available(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Store store = request.store();
        List<Object> awards = new ArrayList<>();
        synchronized (store) {
            if (!Store.sameText(user.get("id"), request.field("user_id"))) {
                for (Map<String, Object> type : store.findAll("award_types", "client_id", user.get("client_id"))) {
                    if (mayGive(type, user)) {
                        Map<String, Object> award = new LinkedHashMap<>();
                        award.put("id", Store.text(type.get("id")));
                        award.put("image", Store.text(type.get("image")));
                        award.put("date", "");
                        award.put("title", Store.text(type.get("name")));
                        award.put("value", Store.number(type.get("value")));
                        award.put("expiration_date", "");
                        award.put("voted", 0);
                        award.put("votes", 0);
                        award.put("total_votes", ExpenseEndpoints.contains(type.get("assigners"), user.get("id"))
                                ? -1 : Store.number(type.get("total_votes")));
                        award.put("award_type", typeView(type));
                        award.put("assigned", 0);
                        awards.add(award);
                    }
                }
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("awards", awards);
        return Reply.ok(answer);
    }

    private static Reply assign(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Store store = request.store();
        synchronized (store) {
            Map<String, Object> type = store.find("award_types", "id", request.field("award_id"));
            Map<String, Object> receiver = store.find("users", "id", request.field("user_id"));
            if (type == null || receiver == null || !mayGive(type, user) || Store.sameText(user.get("id"), receiver.get("id"))
                    || !Store.sameText(type.get("client_id"), receiver.get("client_id"))) {
                return Reply.refused("You can't give this award");
            }
            Map<String, Object> award = new LinkedHashMap<>();
            award.put("id", ExpenseEndpoints.nextId(store, "awards"));
            award.put("user_id", receiver.get("id"));
            award.put("type_id", type.get("id"));
            award.put("date", "");
            award.put("voters", new ArrayList<>(List.of(user.get("id"))));
            award.put("assigned", ExpenseEndpoints.contains(type.get("assigners"), user.get("id")) ? 1 : 0);
            if (Store.number(award.get("assigned")) == 1) {
                award.put("date", now());
            }
            store.add("awards", award);
            settle(store, award);
            return Reply.done();
        }
    }

    private static Reply catalog(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Store store = request.store();
        synchronized (store) {
            return Reply.ok(catalogView(store, user));
        }
    }

    private static Reply performConversion(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Store store = request.store();
        synchronized (store) {
            Map<String, Object> product = store.find("award_products", "id", request.field("product_id"));
            if (product == null || !Store.sameText(product.get("client_id"), user.get("client_id"))) {
                return Reply.refused("Unknown product");
            }
            if (balance(store, user) < Store.number(product.get("value"))) {
                return Reply.refused("You don't have enough coins");
            }
            Map<String, Object> conversion = new LinkedHashMap<>();
            conversion.put("id", ExpenseEndpoints.nextId(store, "award_conversions"));
            conversion.put("user_id", user.get("id"));
            conversion.put("product_id", product.get("id"));
            conversion.put("value", Store.number(product.get("value")));
            conversion.put("date", now());
            conversion.put("status", 0);
            store.add("award_conversions", conversion);
            return Reply.done();
        }
    }

    private static Map<String, Object> summary(Store store, Map<String, Object> user, String profileId) {
        Map<String, Object> settings = store.record("award_settings");
        Map<String, Object> profile = store.find("users", "id", profileId);
        boolean canAssign = false;
        if (profile != null && !Store.sameText(profile.get("id"), user.get("id"))) {
            for (Map<String, Object> type : store.findAll("award_types", "client_id", user.get("client_id"))) {
                canAssign |= mayGive(type, user);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("coin", settings.get("coin"));
        answer.put("catalog_enabled", Store.number(settings.get("catalog_enabled")));
        answer.put("empty_awards", Store.text(settings.get("empty_awards")));
        answer.put("total_awards", profile == null ? 0 : balance(store, profile));
        answer.put("can_assign_award", canAssign ? 1 : 0);
        return answer;
    }

    private static Map<String, Object> awardView(Store store, Map<String, Object> user, Map<String, Object> award) {
        Map<String, Object> type = store.find("award_types", "id", award.get("type_id"));
        Object voters = award.get("voters");
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("id", Store.text(award.get("id")));
        view.put("image", type == null ? "" : Store.text(type.get("image")));
        view.put("date", Store.text(award.get("date")));
        view.put("title", type == null ? "" : Store.text(type.get("name")));
        view.put("value", type == null ? 0 : Store.number(type.get("value")));
        view.put("expiration_date", Store.text(award.get("expiration_date")));
        view.put("voted", ExpenseEndpoints.contains(voters, user.get("id")) ? 1 : 0);
        int total = type == null ? -1 : Store.number(type.get("total_votes"));
        view.put("votes", total == -1 ? -1 : voters instanceof List ? ((List<?>) voters).size() : 0);
        view.put("total_votes", total);
        view.put("award_type", typeView(type));
        view.put("assigned", 1);
        return view;
    }

    private static Map<String, Object> typeView(Map<String, Object> type) {
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("name", type == null ? "" : Store.text(type.get("name")));
        view.put("type", type == null ? 0 : Store.number(type.get("type")));
        view.put("image", type == null ? "" : Store.text(type.get("image")));
        return view;
    }

    private static Map<String, Object> catalogView(Store store, Map<String, Object> user) {
        List<Object> products = new ArrayList<>();
        for (Map<String, Object> product : store.findAll("award_products", "client_id", user.get("client_id"))) {
            products.add(productView(product, -1, ""));
        }
        List<Object> conversions = new ArrayList<>();
        for (Map<String, Object> conversion : store.findAll("award_conversions", "user_id", user.get("id"))) {
            Map<String, Object> product = store.find("award_products", "id", conversion.get("product_id"));
            if (product != null) {
                Map<String, Object> view = productView(product, Store.number(conversion.get("status")), Store.text(conversion.get("date")));
                view.put("value", Store.number(conversion.get("value")));
                conversions.add(0, view);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("coin", store.record("award_settings").get("coin"));
        answer.put("total_balance", balance(store, user));
        answer.put("total_conversions", spent(store, user));
        answer.put("products", products);
        answer.put("conversions", conversions);
        return answer;
    }

    private static Map<String, Object> productView(Map<String, Object> product, int status, String date) {
        Map<String, Object> view = new LinkedHashMap<>(product);
        view.remove("client_id");
        view.put("id", Store.number(product.get("id")));
        view.put("date", date);
        view.put("status", status);
        return view;
    }

    /** The value of the user's assigned awards less the cost of their exchanges not annulled. */
    private static int balance(Store store, Map<String, Object> user) {
        int balance = 0;
        for (Map<String, Object> award : store.findAll("awards", "user_id", user.get("id"))) {
            Map<String, Object> type = store.find("award_types", "id", award.get("type_id"));
            balance += Store.number(award.get("assigned")) == 1 && type != null ? Store.number(type.get("value")) : 0;
        }
        return balance - spent(store, user);
    }

    /** What the user's exchanges that are not annulled cost. */
    private static int spent(Store store, Map<String, Object> user) {
        int spent = 0;
        for (Map<String, Object> conversion : store.findAll("award_conversions", "user_id", user.get("id"))) {
            spent += Store.number(conversion.get("status")) == 2 ? 0 : Store.number(conversion.get("value"));
        }
        return spent;
    }

    /** Whether the user may give an award of the type: an assigner, or any colleague when it goes by votes. */
    private static boolean mayGive(Map<String, Object> type, Map<String, Object> user) {
        return Store.sameText(type.get("client_id"), user.get("client_id"))
                && (ExpenseEndpoints.contains(type.get("assigners"), user.get("id")) || Store.number(type.get("total_votes")) > 0);
    }

    /** Assigns an award once its votes reach the total its type needs. */
    private static void settle(Store store, Map<String, Object> award) {
        Map<String, Object> type = store.find("award_types", "id", award.get("type_id"));
        Object voters = award.get("voters");
        int votes = voters instanceof List ? ((List<?>) voters).size() : 0;
        if (Store.number(award.get("assigned")) == 0 && type != null && Store.number(type.get("total_votes")) > 0
                && votes >= Store.number(type.get("total_votes"))) {
            award.put("assigned", 1);
            award.put("date", now());
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
