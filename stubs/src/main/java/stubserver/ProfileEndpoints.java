package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

/**
 * Stub server, the profile, its personal information, cards, app usage, personal documents and
 * the PIN of the security settings. Each needs an open session (session_id); an
 * unknown one answers -1. A user's profile is his "users" record (id, name, lastname, image,
 * header) and his "profiles" record (user_id): skills and competences [{id, name, validations:
 * [user ids]}], areas, cards, user_info_log, external_content, pin (MD5 hex), original_image
 * and the flags the profile shows. His score_detail (app usage) is computed: each of his
 * client's "score_activities" (id_score, name, collection, sum) counts his records (user_id) in that
 * collection; those with sum 1 add to the total, the others are listed apart (no_sum).
 * <ul>
 * <li>POST /api/profile {user_id}: the profile of that user of the same client (the user's own when
 * user_id is empty), as its viewer sees it: his skills' validated is 1 when the viewer validated
 * them, follow and blocks from "follows" and "blocks", and, on the own profile only, the root of
 * the personal documents. Other clients' users are refused.</li>
 * <li>POST /api/update_profile {option, messages, title, name}: the fields the profile screen sends:
 * option the new name, messages the new image, title the original image, name the header image;
 * answers the own profile.</li>
 * <li>POST /api/status_list {}: {"response": [{id}]}: the statuses a story of the user's client may
 * be published with ("story_statuses": id, client_id).</li>
 * <li>POST /api/user_availability {group_id: [user ids]}: {"users": [{id, type}]}: each co-worker's
 * availability code (user_availability on his profile: 0 none, 1 to 6 the AVAILABILITY_TYPE_n
 * texts).</li>
 * <li>POST /api/profile_settings {disable_private_chat}: stores the switch on the profile.</li>
 * <li>POST /api/profile_frames {}: {"frames"}: the client's "profile_frames" [{name, url}].</li>
 * <li>POST /api/skills {}: the client's skill catalogue ("skills": id, name).</li>
 * <li>POST /api/add_skill {id_category, category_name, skill, level}: on the own profile
 * (id_category = the user) adds the catalogue's skill (level 1) or competence (level 2); on a
 * co-worker's profile validates it. Answers that profile.</li>
 * <li>POST /api/remove_skill {id_category, skill, level}: removes the own skill, or takes back the
 * validation of a co-worker's one. Answers that profile.</li>
 * <li>POST /api/user_info {}: {"user_info"}: the kinds of field the user may add: one of each kind
 * (id_type_user_info, title, max_count, editable_by_user, verifiable ...) among his "user_info"
 * fields, with no user_info_id (0) or value.</li>
 * <li>POST /api/item_user_info {user_info_id or id, id_type_user_info, value, hidden}: refuses an
 * empty value; changes an editable field, or adds one more of a kind the user has (up to its
 * max_count); the change goes to the user's user_info_log. Answers the fields both as the response
 * list and as "user_info".</li>
 * <li>POST /api/remove_user_info {user_info_id or id}: removes an editable field; answers as above.</li>
 * <li>POST /api/verify_item_user_info {user_info_id, security_code} (or {value, code}): with no
 * code, asks for one (which the real backend sends); marks a verifiable field verified when the
 * code is its verification_code.</li>
 * <li>POST /api/personal/documents {option, parent_id}: the files and folders in the user's folder
 * whose container is option ("personal_documents": container, file_name, type 1 file 0 folder,
 * private, datetime, external, parent). A private folder answers status 3 when the user has no
 * PIN, 2 when no PIN is sent, 4 when parent_id is not the PIN (plain or MD5).</li>
 * <li>POST /api/personal/document_download {file_name, file_type}: the bytes of the file named
 * file_type in the folder file_name, or, with an empty file_type, the folder's files as a zip.</li>
 * <li>POST /api/personal/document_send {container, file_name, titulo, mail}: records the mail of one
 * of the user's files in "sent_documents".</li>
 * <li>POST /api/personal/set_code {pin, new_pin, password}: password is the MD5 of the new or
 * entered PIN. With no PIN yet it becomes the PIN; with pin (the MD5 of the current one) it
 * replaces it; with new_pin the reset code from change_pin lets it replace it; with neither it is
 * checked against the PIN. A wrong PIN or code is refused.</li>
 * <li>POST /api/personal/change_pin {}: starts a PIN reset: a new reset code on the profile
 * (pin_reset_code), which the real backend mails.</li>
 * </ul>
 */
final class ProfileEndpoints {
    private static final SecureRandom RANDOM = new SecureRandom();

    private ProfileEndpoints() {
    }

    static void register(StubServer stub) {
        stub.handle("POST", "/api/profile", ProfileEndpoints::profile);
        stub.handle("POST", "/api/update_profile", ProfileEndpoints::updateProfile);
        stub.handle("POST", "/api/user_availability", ProfileEndpoints::userAvailability);
        stub.handle("POST", "/api/status_list", ProfileEndpoints::statusList);
        stub.handle("POST", "/api/profile_settings", ProfileEndpoints::profileSettings);
        stub.handle("POST", "/api/profile_frames", ProfileEndpoints::profileFrames);
        stub.handle("POST", "/api/skills", ProfileEndpoints::skills);
        stub.handle("POST", "/api/add_skill", ProfileEndpoints::addSkill);
        stub.handle("POST", "/api/remove_skill", ProfileEndpoints::removeSkill);
        stub.handle("POST", "/api/user_info", ProfileEndpoints::userInfo);
        stub.handle("POST", "/api/item_user_info", ProfileEndpoints::saveUserInfo);
        stub.handle("POST", "/api/remove_user_info", ProfileEndpoints::removeUserInfo);
        stub.handle("POST", "/api/verify_item_user_info", ProfileEndpoints::verifyUserInfo);
        stub.handle("POST", "/api/personal/documents", ProfileEndpoints::personalDocuments);
        stub.handle("POST", "/api/personal/document_download", ProfileEndpoints::downloadDocument);
        stub.handle("POST", "/api/personal/document_send", ProfileEndpoints::sendDocument);
        stub.handle("POST", "/api/personal/set_code", ProfileEndpoints::setCode);
        stub.handle("POST", "/api/personal/change_pin", ProfileEndpoints::changePin);
    }

    private static Reply profile(Request request) {
        Map<String, Object> viewer = request.user();
        if (viewer == null) {
            return Reply.unauthorized();
        }
        String id = request.field("user_id");
        Map<String, Object> user = id == null || id.isEmpty() ? viewer : coworkerOf(request, viewer, id);
        return user == null ? Reply.refused("Unknown user") : Reply.ok(profile(request, viewer, user));
    }

    private static Reply updateProfile(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        synchronized (request.store()) {
            putSent(request, user, "option", "name");
            putSent(request, user, "messages", "image");
            putSent(request, extra(request, user), "title", "original_image");
            putSent(request, user, "name", "header");
        }
        return Reply.ok(profile(request, user, user));
    }

    private static void putSent(Request request, Map<String, Object> user, String field, String key) {
        String value = request.field(field);
        if (value != null && !value.isEmpty()) {
            user.put(key, value);
        }
    }

    private static Reply userAvailability(Request request) {
        Map<String, Object> viewer = request.user();
        if (viewer == null) {
            return Reply.unauthorized();
        }
        List<Object> users = new ArrayList<>();
        Object ids = request.fields().get("group_id");
        for (Object id : ids instanceof List ? (List<?>) ids : List.of()) {
            Map<String, Object> user = coworkerOf(request, viewer, Store.text(id));
            if (user != null) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", Store.text(user.get("id")));
                item.put("type", Store.number(extra(request, user).get("user_availability")));
                users.add(item);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("users", users);
        return Reply.ok(answer);
    }

    private static Reply statusList(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        return Reply.ok(request.store().findAll("story_statuses", "client_id", user.get("client_id")));
    }

    private static Reply profileSettings(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        synchronized (request.store()) {
            extra(request, user).put("disable_private_chat", Store.number(request.fields().get("disable_private_chat")));
        }
        return Reply.done();
    }

    private static Reply profileFrames(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        List<Object> frames = new ArrayList<>();
        for (Map<String, Object> frame : request.store().findAll("profile_frames", "client_id", user.get("client_id"))) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("name", Store.text(frame.get("name")));
            item.put("url", Store.text(frame.get("url")));
            frames.add(item);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("frames", frames);
        return Reply.ok(answer);
    }

    private static Reply skills(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        List<Object> skills = new ArrayList<>();
        for (Map<String, Object> skill : request.store().findAll("skills", "client_id", user.get("client_id"))) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", Store.text(skill.get("id")));
            item.put("name", Store.text(skill.get("name")));
            skills.add(item);
        }
        return Reply.ok(skills);
    }

    private static Reply addSkill(Request request) {
        Map<String, Object> viewer = request.user();
        if (viewer == null) {
            return Reply.unauthorized();
        }
        Map<String, Object> user = coworkerOf(request, viewer, request.field("id_category"));
        if (user == null) {
            return Reply.refused("Unknown user");
        }
        String key = Store.number(request.fields().get("level")) == 2 ? "competences" : "skills";
        Map<String, Object> skill = skillOf(extra(request, user), key, request.field("skill"));
        synchronized (request.store()) {
            if (user == viewer) {
                Map<String, Object> known = request.store().find("skills", "id", request.field("skill"));
                if (known == null || !Store.sameText(known.get("client_id"), user.get("client_id"))) {
                    return Reply.refused("Unknown skill");
                }
                if (skill != null) {
                    return Reply.refused("The skill is already on the profile");
                }
                skill = new LinkedHashMap<>();
                skill.put("id", Store.text(known.get("id")));
                skill.put("name", Store.text(known.get("name")));
                skill.put("validations", new ArrayList<>());
                records(extra(request, user), key).add(skill);
            } else {
                if (skill == null) {
                    return Reply.refused("Unknown skill");
                }
                List<Object> validations = SettingsEndpoints.list(skill.computeIfAbsent("validations", k -> new ArrayList<>()));
                if (validations.stream().noneMatch(id -> Store.sameText(id, viewer.get("id")))) {
                    validations.add(viewer.get("id"));
                }
            }
        }
        return Reply.ok(profile(request, viewer, user));
    }

    private static Reply removeSkill(Request request) {
        Map<String, Object> viewer = request.user();
        if (viewer == null) {
            return Reply.unauthorized();
        }
        Map<String, Object> user = coworkerOf(request, viewer, request.field("id_category"));
        if (user == null) {
            return Reply.refused("Unknown user");
        }
        // A skill not found among the skills is looked for among the competences.
        String key = Store.number(request.fields().get("level")) == 2 ? "competences" : "skills";
        Map<String, Object> skill = skillOf(extra(request, user), key, request.field("skill"));
        if (skill == null && key.equals("skills")) {
            key = "competences";
            skill = skillOf(extra(request, user), key, request.field("skill"));
        }
        if (skill == null) {
            return Reply.refused("Unknown skill");
        }
        synchronized (request.store()) {
            if (user == viewer) {
                records(extra(request, user), key).remove(skill);
            } else if (skill.get("validations") instanceof List) {
                SettingsEndpoints.list(skill.get("validations")).removeIf(id -> Store.sameText(id, viewer.get("id")));
            }
        }
        return Reply.ok(profile(request, viewer, user));
    }

    @SuppressWarnings("unchecked")
    private static Reply userInfo(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Map<String, Object> kinds = new LinkedHashMap<>();
        for (Object item : userInfoItems(request, user)) {
            Map<String, Object> kind = (Map<String, Object>) item;
            kind.put("user_info_id", 0);
            kind.put("value", "");
            kind.put("verified", 0);
            kinds.putIfAbsent(Store.text(kind.get("id_type_user_info")), kind);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("user_info", new ArrayList<>(kinds.values()));
        return Reply.ok(answer);
    }

    private static Reply saveUserInfo(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        if (request.field("value") == null || request.field("value").trim().isEmpty()) {
            return Reply.refused("A value is required");
        }
        Store store = request.store();
        synchronized (store) {
            Map<String, Object> item = userInfoItem(request, user);
            if (item == null) {
                Map<String, Object> kind = null;
                int count = 0;
                for (Map<String, Object> field : store.findAll("user_info", "user_id", user.get("id"))) {
                    if (Store.sameText(field.get("id_type_user_info"), request.field("id_type_user_info"))) {
                        kind = field;
                        count++;
                    }
                }
                if (kind == null) {
                    return Reply.refused("Unknown field");
                }
                if (count >= Math.max(1, Store.number(kind.get("max_count")))) {
                    return Reply.refused("No more values of " + Store.text(kind.get("title")) + " can be added");
                }
                item = new LinkedHashMap<>(kind);
                item.put("user_info_id", Long.parseLong(store.newId("user_info", "user_info_id")));
                store.add("user_info", item);
            } else if (Store.number(item.get("editable_by_user")) != 1) {
                return Reply.refused("This field can't be changed");
            }
            item.put("value", Store.text(request.field("value")));
            item.put("hidden", Store.number(request.fields().get("hidden")));
            item.put("verified", 0);
            log(extra(request, user), Store.text(item.get("title")) + ": " + Store.text(item.get("value")));
        }
        return userInfoChanged(request, user);
    }

    private static Reply removeUserInfo(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        synchronized (request.store()) {
            Map<String, Object> item = userInfoItem(request, user);
            if (item == null || Store.number(item.get("editable_by_user")) != 1) {
                return Reply.refused("This field can't be removed");
            }
            request.store().list("user_info").remove(item);
            log(extra(request, user), Store.text(item.get("title")) + " removed");
        }
        return userInfoChanged(request, user);
    }

    private static Reply verifyUserInfo(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        String id = request.field("user_info_id") != null ? request.field("user_info_id") : request.field("value");
        String code = request.field("security_code") != null ? request.field("security_code") : request.field("code");
        synchronized (request.store()) {
            Map<String, Object> item = null;
            for (Map<String, Object> field : request.store().findAll("user_info", "user_id", user.get("id"))) {
                if (Store.sameText(field.get("user_info_id"), id)) {
                    item = field;
                }
            }
            if (item == null || Store.number(item.get("verifiable")) != 1) {
                return Reply.refused("This field can't be verified");
            }
            if (Store.text(code).isEmpty()) {
                return Reply.done();
            }
            if (!Store.sameText(item.get("verification_code"), code)) {
                return Reply.refused("The code is wrong");
            }
            item.put("verified", 1);
            log(extra(request, user), Store.text(item.get("title")) + " verified");
        }
        return Reply.done();
    }

    /** The field the request names (user_info_id, or id as the older screens send it), or null. */
    private static Map<String, Object> userInfoItem(Request request, Map<String, Object> user) {
        String id = request.field("user_info_id");
        if (id == null || Store.number(id) == 0) {
            id = request.field("id");
        }
        for (Map<String, Object> field : request.store().findAll("user_info", "user_id", user.get("id"))) {
            if (id != null && Store.number(id) != 0 && Store.sameText(field.get("user_info_id"), id)) {
                return field;
            }
        }
        return null;
    }

    /** The fields after a change: as the response list (older screens) and as "user_info". */
    private static Reply userInfoChanged(Request request, Map<String, Object> user) {
        List<Object> items = userInfoItems(request, user);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", 1);
        answer.put("msg", "");
        answer.put("response", items);
        answer.put("user_info", items);
        return Reply.json(answer);
    }

    private static List<Object> userInfoItems(Request request, Map<String, Object> user) {
        List<Object> items = SettingsEndpoints.withoutOwner(request.store().findAll("user_info", "user_id", user.get("id")));
        for (Object item : items) {
            ((Map<?, ?>) item).remove("verification_code");
        }
        return items;
    }

    private static void log(Map<String, Object> extra, String text) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("text", text);
        entry.put("date", SettingsEndpoints.now());
        records(extra, "user_info_log").add(0, entry);
    }

    private static Reply personalDocuments(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Map<String, Object> folder = personalDocument(request, user, request.field("option"), null);
        if (folder == null || Store.number(folder.get("type")) != 0) {
            return Reply.refused("Unknown folder");
        }
        if (Store.number(folder.get("private")) == 1) {
            String pin = Store.text(extra(request, user).get("pin"));
            String sent = Store.text(request.field("parent_id"));
            if (pin.isEmpty()) {
                return pinOutcome(3, "Create a PIN first");
            }
            if (sent.isEmpty()) {
                return pinOutcome(2, "Enter your PIN");
            }
            if (!pin.equalsIgnoreCase(sent) && !pin.equalsIgnoreCase(LoginEndpoints.md5(sent))) {
                return pinOutcome(4, "The PIN is wrong");
            }
        }
        List<Object> entries = new ArrayList<>();
        for (Map<String, Object> entry : request.store().findAll("personal_documents", "user_id", user.get("id"))) {
            if (Store.sameText(entry.get("parent"), folder.get("container"))) {
                entries.add(documentProfile(entry));
            }
        }
        return Reply.ok(entries);
    }

    private static Reply pinOutcome(int status, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        answer.put("msg", message);
        return Reply.json(answer);
    }

    private static Reply downloadDocument(Request request) throws IOException {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        String container = request.field("file_name");
        String name = Store.text(request.field("file_type"));
        if (!name.isEmpty()) {
            Map<String, Object> file = personalDocument(request, user, container, name);
            if (file == null || Store.number(file.get("type")) != 1) {
                return Reply.refused("Unknown document");
            }
            return new Reply(200, "application/octet-stream", Store.text(file.get("content")).getBytes(StandardCharsets.UTF_8));
        }
        if (personalDocument(request, user, container, null) == null) {
            return Reply.refused("Unknown folder");
        }
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            for (Map<String, Object> file : request.store().findAll("personal_documents", "user_id", user.get("id"))) {
                if (Store.sameText(file.get("parent"), container) && Store.number(file.get("type")) == 1) {
                    out.putNextEntry(new ZipEntry(Store.text(file.get("file_name"))));
                    out.write(Store.text(file.get("content")).getBytes(StandardCharsets.UTF_8));
                    out.closeEntry();
                }
            }
        }
        return new Reply(200, "application/zip", zip.toByteArray());
    }

    private static Reply sendDocument(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Map<String, Object> file = personalDocument(request, user, request.field("container"), request.field("file_name"));
        if (file == null) {
            return Reply.refused("Unknown document");
        }
        String mail = Store.text(request.field("mail")).trim();
        if (!mail.contains("@")) {
            return Reply.refused("Enter a valid email");
        }
        Map<String, Object> sent = new LinkedHashMap<>();
        sent.put("user_id", user.get("id"));
        sent.put("container", file.get("container"));
        sent.put("file_name", file.get("file_name"));
        sent.put("title", Store.text(request.field("titulo")));
        sent.put("mail", mail);
        sent.put("date", SettingsEndpoints.now());
        request.store().add("sent_documents", sent);
        return Reply.done();
    }

    private static Reply setCode(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        String pin = Store.text(request.field("pin"));
        String code = Store.text(request.field("new_pin"));
        String password = Store.text(request.field("password"));
        if (password.isEmpty()) {
            return Reply.refused("Enter the PIN");
        }
        synchronized (request.store()) {
            Map<String, Object> extra = extra(request, user);
            String current = Store.text(extra.get("pin"));
            if (!current.isEmpty()) {
                if (!pin.isEmpty() && !pin.equalsIgnoreCase(current)) {
                    return Reply.refused("The current PIN is wrong");
                }
                if (pin.isEmpty() && !code.isEmpty() && !code.equals(Store.text(extra.get("pin_reset_code")))) {
                    return Reply.refused("The code is wrong");
                }
                if (pin.isEmpty() && code.isEmpty()) {
                    return password.equalsIgnoreCase(current) ? Reply.done() : Reply.refused("The PIN is wrong");
                }
            }
            extra.put("pin", password.toLowerCase());
            extra.remove("pin_reset_code");
        }
        return Reply.done();
    }

    private static Reply changePin(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        synchronized (request.store()) {
            extra(request, user).put("pin_reset_code", String.format("%04d", RANDOM.nextInt(10000)));
        }
        return Reply.done();
    }

    /** The user's personal document with that container (and file name, when given), or null. */
    private static Map<String, Object> personalDocument(Request request, Map<String, Object> user, String container, String name) {
        for (Map<String, Object> entry : request.store().findAll("personal_documents", "user_id", user.get("id"))) {
            if (Store.sameText(entry.get("container"), container)
                    && (name == null ? Store.number(entry.get("type")) == 0 : Store.sameText(entry.get("file_name"), name))) {
                return entry;
            }
        }
        return null;
    }

    private static Map<String, Object> documentProfile(Map<String, Object> entry) {
        Map<String, Object> item = new LinkedHashMap<>();
        for (String key : new String[] {"container", "file_name", "datetime"}) {
            item.put(key, Store.text(entry.get(key)));
        }
        for (String key : new String[] {"type", "private", "external"}) {
            item.put(key, Store.number(entry.get(key)));
        }
        return item;
    }

    /** The profile of a user as the viewer sees it. */
    private static Map<String, Object> profile(Request request, Map<String, Object> viewer, Map<String, Object> user) {
        Store store = request.store();
        boolean own = user == viewer;
        Map<String, Object> profile = coworker(user);
        synchronized (store) {
            Map<String, Object> extra = extra(request, user);
            profile.put("original_image", Store.text(extra.get("original_image")));
            profile.put("header", Store.text(user.get("header")));
            profile.put("skills", skills(store, viewer, extra, "skills"));
            profile.put("competences", skills(store, viewer, extra, "competences"));
            profile.put("areas", records(extra, "areas"));
            List<Object> info = userInfoItems(request, user);
            if (!own) {
                info.removeIf(item -> Store.number(((Map<?, ?>) item).get("hidden")) == 1);
            }
            profile.put("user_info", info);
            profile.put("user_info_log", own ? records(extra, "user_info_log") : new ArrayList<>());
            profile.put("follow", link(store, "follows", viewer, user) == null ? 0 : 1);
            profile.put("follows_me", link(store, "follows", user, viewer) == null ? 0 : 1);
            profile.put("num_follow", store.findAll("follows", "user_id", user.get("id")).size());
            profile.put("num_follows_me", store.findAll("follows", "coworker_id", user.get("id")).size());
            Map<String, Object> block = link(store, "blocks", viewer, user);
            profile.put("block_type", block == null ? 0 : Store.number(block.get("block_type")));
            profile.put("blocked_me", link(store, "blocks", user, viewer) == null ? 0 : 1);
            List<Object> documents = new ArrayList<>();
            for (Map<String, Object> entry : store.findAll("personal_documents", "user_id", user.get("id"))) {
                if (own && Store.text(entry.get("parent")).isEmpty()) {
                    documents.add(documentProfile(entry));
                }
            }
            profile.put("documents", documents);
            profile.put("security_pin", Store.text(extra.get("pin")).isEmpty() ? 0 : 1);
            profile.put("cards", own ? records(extra, "cards") : new ArrayList<>());
            profile.put("score_detail", score(store, user));
            profile.put("external_content", records(extra, "external_content"));
            for (String flag : new String[] {"disable_private_chat", "labor_enable", "convertibles_enabled",
                    "has_assigned_awards", "evaluated_enable", "evaluator_enable", "reviewer_enable", "num_sign",
                    "expenses", "private_post_enable", "preregistered", "can_change_name", "can_change_photo", "user_availability"}) {
                profile.put(flag, Store.number(extra.get(flag)));
            }
            profile.put("user_has_mail", Store.text(user.get("mail")).isEmpty() ? 0 : 1);
        }
        return profile;
    }

    /** The user's app usage: his records in each activity's collection, and the total of those that sum. */
    private static Map<String, Object> score(Store store, Map<String, Object> user) {
        Map<String, Object> score = new LinkedHashMap<>();
        score.put("sum", new ArrayList<>());
        score.put("no_sum", new ArrayList<>());
        int total = 0;
        for (Map<String, Object> activity : store.findAll("score_activities", "client_id", user.get("client_id"))) {
            int count = store.findAll(Store.text(activity.get("collection")), "user_id", user.get("id")).size();
            boolean sums = Store.number(activity.get("sum")) == 1;
            total += sums ? count : 0;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id_score", Store.number(activity.get("id_score")));
            item.put("total", String.valueOf(count));
            item.put("name", Store.text(activity.get("name")));
            records(score, sums ? "sum" : "no_sum").add(item);
        }
        score.put("total", total);
        return score;
    }

    private static List<Object> skills(Store store, Map<String, Object> viewer, Map<String, Object> extra, String key) {
        List<Object> skills = new ArrayList<>();
        for (Object value : records(extra, key)) {
            Map<?, ?> skill = (Map<?, ?>) value;
            List<Object> validations = new ArrayList<>();
            int validated = 0;
            if (skill.get("validations") instanceof List) {
                for (Object id : (List<?>) skill.get("validations")) {
                    Map<String, Object> validator = store.find("users", "id", id);
                    if (validator != null) {
                        validations.add(coworker(validator));
                    }
                    validated |= Store.sameText(id, viewer.get("id")) ? 1 : 0;
                }
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", Store.text(skill.get("id")));
            item.put("name", Store.text(skill.get("name")));
            item.put("validated", validated);
            item.put("validations", validations);
            skills.add(item);
        }
        return skills;
    }

    private static Map<String, Object> skillOf(Map<String, Object> extra, String key, String id) {
        for (Object skill : records(extra, key)) {
            if (skill instanceof Map && Store.sameText(((Map<?, ?>) skill).get("id"), id)) {
                @SuppressWarnings("unchecked")
                Map<String, Object> found = (Map<String, Object>) skill;
                return found;
            }
        }
        return null;
    }

    /** The "user_id -> coworker_id" record of a collection such as "follows" or "blocks", or null. */
    private static Map<String, Object> link(Store store, String collection, Map<String, Object> from, Map<String, Object> to) {
        for (Map<String, Object> item : store.findAll(collection, "user_id", from.get("id"))) {
            if (Store.sameText(item.get("coworker_id"), to.get("id"))) {
                return item;
            }
        }
        return null;
    }

    /** A user of the viewer's client by id, or null. */
    private static Map<String, Object> coworkerOf(Request request, Map<String, Object> viewer, String id) {
        Map<String, Object> user = request.store().find("users", "id", id);
        return user != null && Store.sameText(user.get("client_id"), viewer.get("client_id")) ? user : null;
    }

    /** A list of a record, created empty when the data has none. */
    private static List<Object> records(Map<String, Object> record, String key) {
        if (!(record.get(key) instanceof List)) {
            record.put(key, new ArrayList<>());
        }
        return SettingsEndpoints.list(record.get(key));
    }

    /** The user's "profiles" record (user_id): what his profile holds beyond his "users" record. */
    static Map<String, Object> extra(Request request, Map<String, Object> user) {
        synchronized (request.store()) {
            Map<String, Object> extra = request.store().find("profiles", "user_id", user.get("id"));
            if (extra == null) {
                extra = new LinkedHashMap<>();
                extra.put("user_id", user.get("id"));
                request.store().add("profiles", extra);
            }
            return extra;
        }
    }

    /** A user as the app's co-worker lists show one. */
    static Map<String, Object> coworker(Map<String, Object> user) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", Store.text(user.get("id")));
        item.put("guest", Store.number(user.get("guest")));
        item.put("name", Store.text(user.get("name")));
        item.put("lastname", Store.text(user.get("lastname")));
        item.put("image", Store.text(user.get("image")));
        return item;
    }
}
