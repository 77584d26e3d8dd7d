/*
 * Registers handlers on the stub server that answer the app's document, wiki, process and
 * external-content calls by reading and changing records in the request's in-memory store. Every
 * handler except the file download first looks up the session user and answers unauthorized
 * without one. Documents and wikis are reached through a category or wiki whose client_id matches
 * the user's, and processes through the user's own id. Replies are built from copies of the stored
 * maps with internal keys such as client_id, parent or content removed. The process records
 * themselves are changed in place: set_process_user marks the process started and stamps its
 * actions, and finish_action refuses processes that are not started, so it only works after that
 * call.
 */
package stubserver;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

/**
 * Stub server, the documentary area, the wiki records, the processes and the external
 * content. Each needs an open session (session_id); an unknown one answers -1. The
 * document calls take the document as id (the Kotlin screens) or document_id (the Java ones).
 * <ul>
 * <li>POST /api/document/advanced_documents {category_id, external_id}: {"category", "documents"}:
 * the client's "document_categories" record and its "documents" in the folder external_id (its
 * root when empty), each with the user's favourite mark (a "favourites" record of type 5).</li>
 * <li>POST /api/document/document_item {id}: {"document"}: one document of the client.</li>
 * <li>GET /storage/document.pdf?id=: the file of a document whose "content" the store holds (a
 * document's url that starts with / is answered under the stub's address); for a "wav" document
 * without content, a silent WAV of its "duration" in seconds.</li>
 * <li>POST /api/document/document_read {id}: marks the document read for the user
 * ("document_reads").</li>
 * <li>POST /api/document/share_document {id, email, subject or message}: records the mail of a
 * document that can be mailed (can_email) in "shared_documents"; other documents and addresses
 * without @ are refused.</li>
 * <li>POST /api/document/remove_document {id}: removes a document the user added, and the marks
 * that name it (document_id); others are refused.</li>
 * <li>POST /api/document/add_document {category_id, title, document_name, category_ext_id}: adds the
 * user's document to a category that allows it (create_enabled), in its folder category_ext_id; its
 * url is that of the user's upload of that name ("uploads": file_name, file_url), if any.</li>
 * <li>POST /api/wiki {}: {"wikis"}: the client's "wikis" [{id, name, image}].</li>
 * <li>POST /api/index_wiki {category, page, grid_page_size}: the wiki and one page (from 0, 20 a
 * page unless grid_page_size says) of its "records" [{id, title, image}].</li>
 * <li>POST /api/record {identifier}: one record of the client's wikis {id, title, image, content}.</li>
 * <li>POST /api/process/processes {id_category}: {"completed", "pending", "other"}: the user's
 * "processes" of that category (all of them when it is empty): finished, started, not started.</li>
 * <li>POST /api/process/process_detail {identifier}: one of the user's processes with its actions
 * (config: action_id, type_id, status, start_date, detail).</li>
 * <li>POST /api/process/set_process_user {process_id}: starts the process for the user; a blocked
 * one is refused with its blocked_msg.</li>
 * <li>POST /api/process/finish_action {id_process, id_action_type, options}: finishes that action of
 * a started process (status 1, the chosen options kept), updates its percent (the share done, 0 to
 * 1) and, with every action done, its completed_date.</li>
 * <li>POST /api/external-content/log_visit {identifier}: records the user's visit of an external
 * content of his profile or his client's company ("external_content_visits").</li>
 * </ul>
 */
final class DocumentEndpoints {
    private DocumentEndpoints() {
    }

    static void register(StubServer stub) {
        stub.handle("POST", "/api/document/advanced_documents", DocumentEndpoints::documents);
        stub.handle("POST", "/api/document/document_item", DocumentEndpoints::documentItem);
        stub.handle("POST", "/api/document/document_read", DocumentEndpoints::readDocument);
        stub.handle("GET", "/storage/document.pdf", DocumentEndpoints::documentFile);
        stub.handle("POST", "/api/document/share_document", DocumentEndpoints::shareDocument);
        stub.handle("POST", "/api/document/remove_document", DocumentEndpoints::removeDocument);
        stub.handle("POST", "/api/document/add_document", DocumentEndpoints::addDocument);
        stub.handle("POST", "/api/wiki", DocumentEndpoints::wikis);
        stub.handle("POST", "/api/index_wiki", DocumentEndpoints::wikiIndex);
        stub.handle("POST", "/api/record", DocumentEndpoints::record);
        stub.handle("POST", "/api/process/processes", DocumentEndpoints::processes);
        stub.handle("POST", "/api/process/process_detail", DocumentEndpoints::processDetail);
        stub.handle("POST", "/api/process/set_process_user", DocumentEndpoints::startProcess);
        stub.handle("POST", "/api/process/finish_action", DocumentEndpoints::finishAction);
        stub.handle("POST", "/api/external-content/log_visit", DocumentEndpoints::logVisit);
    }

    private static Reply documents(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Map<String, Object> category = category(request, user, request.field("category_id"));
        if (category == null) {
            return Reply.refused("Unknown category");
        }
        String folder = Store.text(request.field("external_id"));
        List<Object> documents = new ArrayList<>();
        for (Map<String, Object> document : request.store().findAll("documents", "category_id", category.get("id"))) {
            if (Store.text(document.get("parent")).equals(folder)) {
                documents.add(document(request, user, document));
            }
        }
        Map<String, Object> item = new LinkedHashMap<>(category);
        item.remove("client_id");
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("category", item);
        answer.put("documents", documents);
        return Reply.ok(answer);
    }

    private static Reply documentItem(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Map<String, Object> document = document(request, user);
        if (document == null) {
            return Reply.refused("Unknown document");
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("document", document(request, user, document));
        return Reply.ok(answer);
    }

    private static Reply documentFile(Request request) {
        Map<String, Object> document = request.store().find("documents", "id", request.query("id"));
        if (document != null && Store.text(document.get("content")).isEmpty() && "wav".equals(document.get("type"))) {
            return new Reply(200, "audio/wav", silence(Store.number(document.get("duration"))));
        }
        if (document == null || Store.text(document.get("content")).isEmpty()) {
            return new Reply(404, "text/plain", "No such file");
        }
        return new Reply(200, "application/pdf", Store.text(document.get("content")).getBytes(StandardCharsets.ISO_8859_1));
    }

    /** A WAV file of that many seconds of silence: PCM, 16 bits, mono, 8000 samples a second. */
    private static byte[] silence(long seconds) {
        int data = (int) (Math.max(seconds, 0) * 8000 * 2);
        ByteBuffer wav = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + data).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        wav.putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000 * 2).putShort((short) 2).putShort((short) 16);
        wav.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(data);
        return wav.array();
    }

    private static Reply readDocument(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Map<String, Object> document = document(request, user);
        if (document == null) {
            return Reply.refused("Unknown document");
        }
        synchronized (request.store()) {
            if (mark(request, "document_reads", user, document) == null) {
                Map<String, Object> read = new LinkedHashMap<>();
                read.put("user_id", user.get("id"));
                read.put("document_id", document.get("id"));
                read.put("date", SettingsEndpoints.now());
                request.store().add("document_reads", read);
            }
        }
        return Reply.done();
    }

    private static Reply shareDocument(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Map<String, Object> document = document(request, user);
        if (document == null || Store.number(document.get("can_email")) != 1) {
            return Reply.refused("This document can't be sent");
        }
        String email = Store.text(request.field("email")).trim();
        if (!email.contains("@")) {
            return Reply.refused("Enter a valid email");
        }
        Map<String, Object> shared = new LinkedHashMap<>();
        shared.put("user_id", user.get("id"));
        shared.put("document_id", document.get("id"));
        shared.put("email", email);
        shared.put("subject", Store.text(request.field("subject") != null ? request.field("subject") : request.field("message")));
        shared.put("date", SettingsEndpoints.now());
        request.store().add("shared_documents", shared);
        return Reply.done();
    }

    private static Reply removeDocument(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Map<String, Object> document = document(request, user);
        if (document == null || !Store.sameText(document.get("user_id"), user.get("id"))) {
            return Reply.refused("You can't remove this document");
        }
        synchronized (request.store()) {
            request.store().list("documents").remove(document);
            request.store().removeAll("document_id", document.get("id"));
        }
        return Reply.done();
    }

    private static Reply addDocument(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Map<String, Object> category = category(request, user, request.field("category_id"));
        if (category == null || Store.number(category.get("create_enabled")) != 1) {
            return Reply.refused("Documents can't be added here");
        }
        String title = Store.text(request.field("title")).trim();
        String file = Store.text(request.field("document_name")).trim();
        if (title.isEmpty() || file.isEmpty()) {
            return Reply.refused("Enter a title and choose a file");
        }
        Store store = request.store();
        synchronized (store) {
            Map<String, Object> document = new LinkedHashMap<>();
            document.put("id", store.newId("documents", "id"));
            document.put("category_id", category.get("id"));
            document.put("parent", Store.text(request.field("category_ext_id")));
            document.put("user_id", user.get("id"));
            document.put("user_name", Store.text(user.get("name")) + " " + Store.text(user.get("lastname")));
            document.put("name", title);
            Map<String, Object> upload = null;
            for (Map<String, Object> candidate : store.findAll("uploads", "file_name", file)) {
                upload = Store.sameText(candidate.get("user_id"), user.get("id")) ? candidate : upload;
            }
            document.put("url", upload == null ? file : Store.text(upload.get("file_url")));
            document.put("type", file.contains(".") ? file.substring(file.lastIndexOf('.') + 1) : "");
            document.put("date_utc", SettingsEndpoints.now());
            document.put("can_download", 1);
            document.put("can_share", 1);
            document.put("can_email", 1);
            store.add("documents", document);
        }
        return Reply.done();
    }

    /** The document the request names (id or document_id) when it is one of the user's client. */
    private static Map<String, Object> document(Request request, Map<String, Object> user) {
        String id = request.field("id") != null ? request.field("id") : request.field("document_id");
        Map<String, Object> document = request.store().find("documents", "id", id);
        return document != null && sameClient(request, user, document) ? document : null;
    }

    /** Whether the document is in a category of the user's client. */
    static boolean sameClient(Request request, Map<String, Object> user, Map<String, Object> document) {
        return category(request, user, Store.text(document.get("category_id"))) != null;
    }

    /** A document as the app shows it, with the user's favourite mark. */
    static Map<String, Object> document(Request request, Map<String, Object> user, Map<String, Object> document) {
        Map<String, Object> item = new LinkedHashMap<>(document);
        item.remove("parent");
        item.remove("content");
        if (Store.text(document.get("url")).startsWith("/")) {
            item.put("url", request.stub().baseUrl() + document.get("url"));
        }
        item.put("category_id", Store.number(document.get("category_id")));
        boolean favourite = false;
        for (Map<String, Object> saved : request.store().findAll("favourites", "destination_id", document.get("id"))) {
            favourite |= Store.sameText(saved.get("user_id"), user.get("id")) && Store.number(saved.get("type")) == 5;
        }
        item.put("favourite", favourite ? 1 : 0);
        return item;
    }

    private static Map<String, Object> mark(Request request, String collection, Map<String, Object> user, Map<String, Object> document) {
        for (Map<String, Object> mark : request.store().findAll(collection, "document_id", document.get("id"))) {
            if (Store.sameText(mark.get("user_id"), user.get("id"))) {
                return mark;
            }
        }
        return null;
    }

    private static Map<String, Object> category(Request request, Map<String, Object> user, String id) {
        Map<String, Object> category = request.store().find("document_categories", "id", id);
        return category != null && Store.sameText(category.get("client_id"), user.get("client_id")) ? category : null;
    }

    private static Reply wikis(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("wikis", withoutClient(request.store().findAll("wikis", "client_id", user.get("client_id"))));
        return Reply.ok(answer);
    }

    private static Reply wikiIndex(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Map<String, Object> wiki = wiki(request, user, request.field("category"));
        if (wiki == null) {
            return Reply.refused("Unknown wiki");
        }
        int size = Store.number(request.fields().get("grid_page_size"));
        size = size > 0 ? size : 20;
        int first = Math.max(0, Store.number(request.fields().get("page"))) * size;
        List<Map<String, Object>> all = request.store().findAll("records", "wiki_id", wiki.get("id"));
        List<Object> records = new ArrayList<>();
        for (Map<String, Object> record : all.subList(Math.min(first, all.size()), Math.min(first + size, all.size()))) {
            records.add(recordItem(record));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("id", Store.text(wiki.get("id")));
        answer.put("name", Store.text(wiki.get("name")));
        answer.put("image", Store.text(wiki.get("image")));
        answer.put("records", records);
        return Reply.ok(answer);
    }

    private static Reply record(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Map<String, Object> record = request.store().find("records", "id", request.field("identifier"));
        if (record == null || wiki(request, user, Store.text(record.get("wiki_id"))) == null) {
            return Reply.refused("Unknown record");
        }
        Map<String, Object> answer = recordItem(record);
        answer.put("content", Store.text(record.get("content")));
        return Reply.ok(answer);
    }

    /** A wiki record as the lists show it. */
    static Map<String, Object> recordItem(Map<String, Object> record) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", Store.text(record.get("id")));
        item.put("title", Store.text(record.get("title")));
        item.put("image", Store.text(record.get("image")));
        return item;
    }

    private static Map<String, Object> wiki(Request request, Map<String, Object> user, String id) {
        Map<String, Object> wiki = request.store().find("wikis", "id", id);
        return wiki != null && Store.sameText(wiki.get("client_id"), user.get("client_id")) ? wiki : null;
    }

    private static Reply processes(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        List<Object> completed = new ArrayList<>();
        List<Object> pending = new ArrayList<>();
        List<Object> other = new ArrayList<>();
        for (Map<String, Object> process : request.store().findAll("processes", "user_id", user.get("id"))) {
            if (Store.text(request.field("id_category")).isEmpty() || Store.sameText(process.get("category_id"), request.field("id_category"))) {
                boolean done = !Store.text(process.get("completed_date")).isEmpty();
                (done ? completed : Store.number(process.get("started")) == 1 ? pending : other).add(process(process));
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("completed", completed);
        answer.put("pending", pending);
        answer.put("other", other);
        return Reply.ok(answer);
    }

    private static Reply processDetail(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Map<String, Object> process = process(request, user, request.field("identifier"));
        return process == null ? Reply.refused("Unknown process") : Reply.ok(process(process));
    }

    @SuppressWarnings("unchecked")
    private static Reply startProcess(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Map<String, Object> process = process(request, user, request.field("process_id"));
        if (process == null) {
            return Reply.refused("Unknown process");
        }
        if (Store.number(process.get("blocked")) == 1) {
            return Reply.refused(Store.text(process.get("blocked_msg")));
        }
        synchronized (request.store()) {
            if (Store.number(process.get("started")) != 1) {
                process.put("started", 1);
                for (Object action : actions(process)) {
                    ((Map<String, Object>) action).put("start_date", SettingsEndpoints.now());
                }
            }
        }
        return Reply.done();
    }

    @SuppressWarnings("unchecked")
    private static Reply finishAction(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Map<String, Object> process = process(request, user, request.field("id_process"));
        if (process == null || Store.number(process.get("started")) != 1) {
            return Reply.refused("The process has not been started");
        }
        synchronized (request.store()) {
            Map<String, Object> action = null;
            int done = 0;
            for (Object candidate : actions(process)) {
                Map<String, Object> item = (Map<String, Object>) candidate;
                if (Store.sameText(item.get("action_id"), request.field("id_action_type"))) {
                    action = item;
                }
            }
            if (action == null) {
                return Reply.refused("Unknown action");
            }
            action.put("status", 1);
            if (request.fields().get("options") instanceof List) {
                action.put("options", request.fields().get("options"));
            }
            for (Object item : actions(process)) {
                done += Store.number(((Map<String, Object>) item).get("status")) == 1 ? 1 : 0;
            }
            int total = actions(process).size();
            process.put("percent", total == 0 ? 1.0 : (double) done / total);
            if (done == total) {
                process.put("completed_date", SettingsEndpoints.now());
            }
        }
        return Reply.done();
    }

    private static Map<String, Object> process(Request request, Map<String, Object> user, String id) {
        for (Map<String, Object> process : request.store().findAll("processes", "user_id", user.get("id"))) {
            if (Store.sameText(process.get("id"), id)) {
                return process;
            }
        }
        return null;
    }

    private static List<Object> actions(Map<String, Object> process) {
        if (!(process.get("config") instanceof List)) {
            process.put("config", new ArrayList<>());
        }
        return SettingsEndpoints.list(process.get("config"));
    }

    private static Map<String, Object> process(Map<String, Object> process) {
        Map<String, Object> item = new LinkedHashMap<>(process);
        item.remove("user_id");
        item.remove("category_id");
        item.remove("started");
        return item;
    }

    @SuppressWarnings("unchecked")
    private static Reply logVisit(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        String identifier = request.field("identifier");
        List<Object> contents = new ArrayList<>();
        Object own = ProfileEndpoints.extra(request, user).get("external_content");
        if (own instanceof List) {
            contents.addAll((List<Object>) own);
        }
        Map<String, Object> client = request.store().find("clients", "client_id", user.get("client_id"));
        Object company = client == null ? null : LoginEndpoints.record(client, "company").get("external_content");
        if (company instanceof List) {
            contents.addAll((List<Object>) company);
        }
        if (contents.stream().noneMatch(content -> content instanceof Map && Store.sameText(((Map<?, ?>) content).get("id"), identifier))) {
            return Reply.refused("Unknown content");
        }
        Map<String, Object> visit = new LinkedHashMap<>();
        visit.put("user_id", user.get("id"));
        visit.put("identifier", identifier);
        visit.put("date", SettingsEndpoints.now());
        request.store().add("external_content_visits", visit);
        return Reply.done();
    }

    private static List<Object> withoutClient(List<Map<String, Object>> records) {
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> record : records) {
            Map<String, Object> item = new LinkedHashMap<>(record);
            item.remove("client_id");
            items.add(item);
        }
        return items;
    }
}
