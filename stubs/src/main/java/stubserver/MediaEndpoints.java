package stubserver;

import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;
import stubserver.StubServer.Upload;

/**
 * Stub server, the media sent and the attachments captured: the files the app uploads
 * ("uploads" collection: user_id, container, kind, file_name, file_url, size) and the media the
 * user has sent in posts and chats. Every call needs an open session (session_id); an unknown one
 * answers -1.
 * <ul>
 * <li>POST /api/document/file_upload, multipart {session_id, version, idiom, container, guid, and
 * the file under its kind: image, video, audio ...}: stores the upload and answers its {file_name,
 * file_url}; a request without a file or with an empty one is refused. The stub keeps the size,
 * not the bytes.</li>
 * <li>GET the file_url of an upload whose bytes the seed holds (base64 "content"), such as the
 * reactions' images: the file.</li>
 * <li>POST /api/document/remove_file_upload {session_id, container, attachments {images, video,
 * documents, audio}: file names or urls}: removes those uploads of the user.</li>
 * <li>POST /api/multimedia_sent {session_id, aread_id, page, page_size}: {"multimedia_content",
 * "page", "per_page", "total_pages"}: the images of the user's posts (destination_type 1) and the
 * images, videos and files of the user's chat messages (destination_type 2), of that area when
 * aread_id is set, last sent first, pages from 0.</li>
 * </ul>
 */
final class MediaEndpoints {
    private MediaEndpoints() {
    }

    static void register(StubServer stub) {
        stub.handle("POST", "/api/document/file_upload", MediaEndpoints::upload);
        stub.handle("POST", "/api/document/remove_file_upload", MediaEndpoints::removeUpload);
        stub.handle("POST", "/api/multimedia_sent", MediaEndpoints::sent);
        for (Map<String, Object> upload : stub.store().list("uploads")) {
            if (!Store.text(upload.get("content")).isEmpty()) {
                byte[] bytes = Base64.getDecoder().decode(Store.text(upload.get("content")));
                String type = URLConnection.guessContentTypeFromName(Store.text(upload.get("file_name")));
                stub.handle("GET", Store.text(upload.get("file_url")), request -> new Reply(200, type, bytes));
            }
        }
    }

    private static Reply upload(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        String kind = null;
        Upload file = null;
        for (String name : new String[] {"image", "video", "audio", "file", "document"}) {
            if (file == null && request.file(name) != null) {
                kind = name;
                file = request.file(name);
            }
        }
        if (file == null || file.bytes.length == 0) {
            return Reply.refused("No file was sent");
        }
        Map<String, Object> upload = new LinkedHashMap<>();
        synchronized (request.store()) {
            String id = WallEndpoints.nextId(request.store(), "uploads");
            String name = id + "-" + file.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
            upload.put("id", id);
            upload.put("user_id", user.get("id"));
            upload.put("container", Store.text(request.field("container")));
            upload.put("guid", Store.text(request.field("guid")));
            upload.put("kind", kind);
            upload.put("file_name", name);
            upload.put("file_url", request.stub().baseUrl() + "/storage/uploads/" + name);
            upload.put("size", file.bytes.length);
            upload.put("date", WallEndpoints.now());
            request.store().add("uploads", upload);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("file_name", upload.get("file_name"));
        answer.put("file_url", upload.get("file_url"));
        return Reply.ok(answer);
    }

    @SuppressWarnings("unchecked")
    private static Reply removeUpload(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        List<String> names = new ArrayList<>();
        Object attachments = request.fields().get("attachments");
        if (attachments instanceof Map) {
            for (Object list : ((Map<String, Object>) attachments).values()) {
                for (Object name : list instanceof List ? (List<Object>) list : new ArrayList<>()) {
                    names.add(Store.text(name));
                }
            }
        }
        synchronized (request.store()) {
            for (Map<String, Object> upload : request.store().findAll("uploads", "user_id", user.get("id"))) {
                if (names.contains(Store.text(upload.get("file_name"))) || names.contains(Store.text(upload.get("file_url")))) {
                    request.store().list("uploads").remove(upload);
                }
            }
        }
        return Reply.done();
    }

    @SuppressWarnings("unchecked")
    private static Reply sent(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        String area = Store.text(request.field("aread_id"));
        List<Map<String, Object>> media = new ArrayList<>();
        synchronized (request.store()) {
            for (Map<String, Object> post : request.store().findAll("posts", "user_id", user.get("id"))) {
                if (area.isEmpty() || Store.sameText(post.get("area_id"), area)) {
                    for (String url : WallEndpoints.ids(post, "images")) {
                        media.add(0, item(post.get("id"), 1, post.get("area_id"), url, "", post.get("date_utc")));
                    }
                }
            }
            for (Map<String, Object> message : request.store().findAll("chat_messages", "user_id", user.get("id"))) {
                if (Store.number(message.get("deleted")) == 0 && (area.isEmpty() || Store.sameText(message.get("area_id"), area))) {
                    List<String> urls = WallEndpoints.ids(message, "images");
                    for (String field : new String[] {"video_url", "file_url"}) {
                        if (!Store.text(message.get(field)).isEmpty()) {
                            urls.add(Store.text(message.get(field)));
                        }
                    }
                    for (String url : urls) {
                        media.add(0, item(message.get("id"), 2, message.get("area_id"), url,
                                Store.text(message.get("file_name")), message.get("date")));
                    }
                }
            }
        }
        media.sort((a, b) -> Store.text(b.get("date")).compareTo(Store.text(a.get("date"))));
        int perPage = Store.number(request.field("page_size")) > 0 ? Store.number(request.field("page_size")) : 20;
        int page = Math.max(0, Store.number(request.field("page")));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("multimedia_content", media.subList(Math.min(media.size(), page * perPage),
                Math.min(media.size(), (page + 1) * perPage)));
        answer.put("page", page);
        answer.put("per_page", perPage);
        answer.put("total_pages", (media.size() + perPage - 1) / perPage);
        return Reply.ok(answer);
    }

    private static Map<String, Object> item(Object id, int type, Object area, String url, String title, Object date) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", Store.text(id));
        item.put("date", Store.text(date));
        item.put("destination_id", Store.number(id));
        item.put("destination_type", type);
        item.put("url", url);
        item.put("area_id", Store.number(area));
        item.put("document_title", title);
        item.put("file_icon_url", "");
        return item;
    }
}
