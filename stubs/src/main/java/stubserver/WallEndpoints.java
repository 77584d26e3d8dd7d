package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

/**
 * Stub server, reading the wall, a post's detail and comments, likes and reactions, creating posts
 * and private posts: the wall of posts ("posts" collection: area_id, category_id, user_id, text,
 * images, likes, read_by, subscribers, private, public, important, disabled, and a poll
 * {date_to, options [{id, text}], votes [{user_id, option_id}]}), their comments ("comments"
 * collection: post_id, user_id, text, parent_id, reaction_id), the client's reactions ("reactions"
 * collection: id, image, a path of the stub's own files or a URL) and the mood cards of an area
 * ("mood_cards": id_mood, area_id, text, settings, answers). Every call needs an open session
 * (session_id); an unknown one answers -1. The body keys are those the app's RequestBuilder writes.
 * <ul>
 * <li>POST /api/advanced_wall {session_id, group, category, page} or, for the private posts of a
 * profile, {session_id, author, value 1}: {"wall" (or "private_wall"): the stories, "banners"}, last added first, at
 * most page of them (20 when 0): of the area (group) and category (-7, the area's home: all its
 * categories), or the private posts of author. The home (reload 1) shows instead the posts of the
 * areas and groups the user turned on in her home content, when she has one.
 * After the posts come the events of those areas that the user is invited to, as stories of
 * category type 10 (EventEndpoints), which the wall's attend button answers.
 * A story carries its category's type (category_type, from the client's company areas), counts
 * the likes (number_likes, liked), the reactions (number_reactions, reacted: comments with a
 * reaction) and comments (number_comments, commented),
 * says whether the user read it (important_read) and subscribed to it, and shows its poll with
 * each option's votes and the user's choice (selected). The banners are the area's ("banners"
 * collection), less the dismissable ones the user has visited; the mood is the area's first mood
 * card the user hasn't answered.</li>
 * <li>POST /api/add_vote {session_id, id_post, value: the option, anonymous_id}, and POST
 * /api/add_response {session_id, text: the post, id_post: the option} as a poll's option is
 * answered (PollView): the user's vote in the post's poll; a closed poll (date_to passed), an
 * unknown option or a second vote is refused. A story says whether the user voted in its poll
 * (voted).</li>
 * <li>POST /api/add_mood {session_id, option_id: the card's id_mood, type 1 to 3}: the user's answer
 * to a mood card; an unknown card, another type or a second answer is refused.</li>
 * <li>POST /api/subscribe_post {session_id, id_comment: the post}: subscribes the user to the post.</li>
 * <li>POST /api/url_preview {session_id, url}: the link's {title, description, image, source} from
 * the "link_previews" collection (the stub fetches nothing); a link it doesn't know is refused, and
 * the app then shows the bare url.</li>
 * <li>POST /api/public_wall {code: the client, group, category, page}, no session: the public
 * posts (public 1) of the client's area and category, as advanced_wall.</li>
 * <li>POST /api/public_detail_wall {session_id, id}: {"post"}: the post a shared link names (its
 * share_id, or its id).</li>
 * <li>POST /api/banner/log_visit {session_id, banner_id}: records the user's visit of the banner.</li>
 * <li>POST /api/wall_visualizations {session_id, visualizations [{group_wall, timestamp, post_id,
 * type, event_id, id_event_date}]}: stores each view of a post by the user
 * ("wall_visualizations" collection).</li>
 * <li>POST /api/wall_item {session_id, item_id}: {"post", "comments", "total_comments", "liked",
 * "number_likes", "reactions_resume"}; an unknown or removed post is refused.</li>
 * <li>POST /api/wall_read {session_id, post_id, performance_indicator3: an event}: marks the post,
 * or else the event, read by the user.</li>
 * <li>POST /api/hashtags {session_id, area_id}: the #hashtags of the client's posts, each with how
 * many posts carry it (total): those of the area when area_id names one that has posts, else
 * those that start with area_id as a searched text.</li>
 * <li>POST /api/wall_item_comments {session_id, worker_id: the post, page}: {"comments",
 * "total_comments", "page", "per_page"}, 20 a page from page 1.</li>
 * <li>POST /api/add_comment {session_id, story_id, query2: the text, reaction_id,
 * comment_id_company_message: the parent comment, list2: images}: adds the comment (a reaction is a
 * comment with a reaction_id and no text) and answers it; a post whose comments are disabled or
 * an empty comment is refused.</li>
 * <li>POST /api/remove_comment {session_id, id_comment}: removes the user's own comment, or any
 * when the user wrote the post.</li>
 * <li>POST /api/disable_comment {session_id, id_comment}: hides a comment of the user's post.</li>
 * <li>POST /api/post_like {session_id, story_id, like}: like 1 adds the user's like, 0 takes it off.</li>
 * <li>POST /api/reaction_list {session_id}: the client's reactions {id, image, count}, count being
 * how many comments carry each.</li>
 * <li>POST /api/add_item: adds a post of the user and answers it as a story. The keys are those
 * StoryInteractor.sendStory hands to RequestBuilder.buildPostCreateRequest as AddStoryPresenter
 * calls it: owner_id the category, media_url the area, post_id the text, status the images,
 * duration_seconds 1 for public, tags the poll {date_to, options}; an empty post is refused.
 * With session_id_2 (the edited story's id) it changes the text and images of that post of the
 * user instead.</li>
 * <li>POST /api/remove_post {session_id, id}: removes the user's own post.</li>
 * <li>POST /api/disable_post {session_id, post_id, disable: whether it is an event, pos: its date}:
 * an admin of the post's area (is_admin) disables the post: no more comments or reactions.</li>
 * </ul>
 */
final class WallEndpoints {
    private static final Pattern HASHTAG = Pattern.compile("#[\\p{L}\\p{N}_]+");
    private static final int PER_PAGE = 20;

    private WallEndpoints() {
    }

    static void register(StubServer stub) {
        stub.handle("POST", "/api/advanced_wall", WallEndpoints::wall);
        stub.handle("POST", "/api/public_wall", WallEndpoints::publicWall);
        stub.handle("POST", "/api/public_detail_wall", WallEndpoints::publicDetail);
        stub.handle("POST", "/api/banner/log_visit", WallEndpoints::bannerVisit);
        stub.handle("POST", "/api/wall_visualizations", WallEndpoints::visualizations);
        stub.handle("POST", "/api/wall_item", WallEndpoints::wallItem);
        stub.handle("POST", "/api/wall_read", WallEndpoints::wallRead);
        stub.handle("POST", "/api/hashtags", WallEndpoints::hashtags);
        stub.handle("POST", "/api/wall_item_comments", WallEndpoints::comments);
        stub.handle("POST", "/api/add_comment", WallEndpoints::addComment);
        stub.handle("POST", "/api/remove_comment", WallEndpoints::removeComment);
        stub.handle("POST", "/api/disable_comment", WallEndpoints::disableComment);
        stub.handle("POST", "/api/post_like", WallEndpoints::like);
        stub.handle("POST", "/api/reaction_list", WallEndpoints::reactions);
        stub.handle("POST", "/api/add_item", WallEndpoints::addItem);
        stub.handle("POST", "/api/remove_post", WallEndpoints::removePost);
        stub.handle("POST", "/api/disable_post", WallEndpoints::disablePost);
        stub.handle("POST", "/api/add_vote", request -> vote(request, "id_post", "value"));
        stub.handle("POST", "/api/add_response", request -> vote(request, "text", "id_post"));
        stub.handle("POST", "/api/add_mood", WallEndpoints::mood);
        stub.handle("POST", "/api/subscribe_post", WallEndpoints::subscribe);
        stub.handle("POST", "/api/url_preview", WallEndpoints::preview);
    }

    private static Reply wall(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        boolean privatePosts = Store.number(request.field("value")) == 1;
        int limit = Store.number(request.field("page"));
        List<Object> wall = new ArrayList<>();
        synchronized (request.store()) {
            List<String> home = homeAreas(request, user);
            List<Map<String, Object>> posts = request.store().findAll("posts", "client_id", user.get("client_id"));
            for (int i = posts.size() - 1; i >= 0 && wall.size() < (limit > 0 ? limit : PER_PAGE); i--) {
                Map<String, Object> post = posts.get(i);
                boolean shown = privatePosts
                        ? Store.number(post.get("private")) == 1 && Store.sameText(post.get("user_id"), request.field("author"))
                        : Store.number(post.get("private")) == 0 && (home != null ? home.contains(Store.text(post.get("area_id")))
                        : Store.sameText(post.get("area_id"), request.field("group"))
                        && (Store.sameText(request.field("category"), -7)
                        || Store.sameText(post.get("category_id"), request.field("category"))));
                if (shown) {
                    wall.add(story(request.store(), post, user));
                }
            }
            for (Map<String, Object> event : EventEndpoints.invitedStories(request.store(), user)) {
                if (!privatePosts && wall.size() < (limit > 0 ? limit : PER_PAGE) && (home != null ? home.contains(Store.text(event.get("group_id")))
                        : Store.sameText(event.get("group_id"), request.field("group")) && Store.sameText(request.field("category"), -7))) {
                    wall.add(event);
                }
            }
        }
        List<Object> banners = new ArrayList<>();
        synchronized (request.store()) {
            for (Map<String, Object> banner : request.store().findAll("banners", "area_id", request.field("group"))) {
                boolean visited = ids(banner, "visited_by").contains(Store.text(user.get("id")));
                if (Store.sameText(banner.get("client_id"), user.get("client_id"))
                        && !(visited && Store.number(banner.get("dismissable")) == 1)) {
                    Map<String, Object> item = new LinkedHashMap<>(banner);
                    item.remove("client_id");
                    item.remove("area_id");
                    item.remove("visited_by");
                    banners.add(item);
                }
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put(privatePosts ? "private_wall" : "wall", wall);
        answer.put("banners", banners);
        synchronized (request.store()) {
            for (Map<String, Object> card : request.store().findAll("mood_cards", "area_id", request.field("group"))) {
                if (!answer.containsKey("mood") && Store.sameText(card.get("client_id"), user.get("client_id"))
                        && moodAnswer(card, user) == null) {
                    Map<String, Object> mood = new LinkedHashMap<>();
                    Map<String, Object> shown = new LinkedHashMap<>(card);
                    shown.keySet().removeAll(Arrays.asList("client_id", "area_id", "settings", "answers"));
                    mood.put("card", shown);
                    mood.put("settings", card.get("settings"));
                    answer.put("mood", mood);
                }
            }
        }
        return Reply.ok(answer);
    }

    /**
     * The areas and groups the home (reload 1: the network wall) shows: those the user turned on in
     * her home content ("wall_settings"); null for another wall, or a user with no home content.
     */
    private static List<String> homeAreas(Request request, Map<String, Object> user) {
        List<Map<String, Object>> settings = request.store().findAll("wall_settings", "user_id", user.get("id"));
        if (Store.number(request.field("reload")) != 1 || settings.isEmpty()) {
            return null;
        }
        List<String> areas = new ArrayList<>();
        for (Map<String, Object> setting : settings) {
            if (Boolean.TRUE.equals(setting.get("checked"))) {
                areas.add(Store.text(setting.get("id")));
            }
        }
        return areas;
    }

    private static Reply publicWall(Request request) {
        int limit = Store.number(request.field("page"));
        List<Object> wall = new ArrayList<>();
        synchronized (request.store()) {
            List<Map<String, Object>> posts = request.store().findAll("posts", "client_id", request.field("code"));
            for (int i = posts.size() - 1; i >= 0 && wall.size() < (limit > 0 ? limit : PER_PAGE); i--) {
                Map<String, Object> post = posts.get(i);
                if (Store.number(post.get("public")) == 1 && Store.sameText(post.get("area_id"), request.field("group"))
                        && Store.sameText(post.get("category_id"), request.field("category"))) {
                    wall.add(story(request.store(), post, new LinkedHashMap<>()));
                }
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("wall", wall);
        return Reply.ok(answer);
    }

    private static Reply publicDetail(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        synchronized (request.store()) {
            Map<String, Object> post = request.store().find("posts", "share_id", request.field("id"));
            post = post(request, user, post != null ? post.get("id") : request.field("id"));
            if (post == null) {
                return Reply.refused("This post is no longer available");
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("post", story(request.store(), post, user));
            return Reply.ok(answer);
        }
    }

    private static Reply bannerVisit(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        synchronized (request.store()) {
            Map<String, Object> banner = request.store().find("banners", "id", request.field("banner_id"));
            if (banner == null || !Store.sameText(banner.get("client_id"), user.get("client_id"))) {
                return Reply.refused("This banner is no longer available");
            }
            List<String> visited = ids(banner, "visited_by");
            if (!visited.contains(Store.text(user.get("id")))) {
                visited.add(Store.text(user.get("id")));
            }
            banner.put("visited_by", visited);
        }
        return Reply.done();
    }

    @SuppressWarnings("unchecked")
    private static Reply visualizations(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Object sent = request.fields().get("visualizations");
        synchronized (request.store()) {
            for (Object item : sent instanceof List ? (List<Object>) sent : new ArrayList<>()) {
                if (item instanceof Map) {
                    Map<String, Object> view = new LinkedHashMap<>((Map<String, Object>) item);
                    view.put("user_id", user.get("id"));
                    request.store().add("wall_visualizations", view);
                }
            }
        }
        return Reply.done();
    }


    private static Reply wallItem(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        if (Store.number(request.field("event_id")) > 0) {
            return EventEndpoints.eventItem(request);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        synchronized (request.store()) {
            Map<String, Object> post = post(request, user, request.field("item_id"));
            if (post == null) {
                return Reply.refused("This post is no longer available");
            }
            List<Object> comments = postComments(request, post, 1);
            Map<String, Integer> used = new LinkedHashMap<>();
            for (Map<String, Object> comment : request.store().findAll("comments", "post_id", post.get("id"))) {
                String reaction = Store.text(comment.get("reaction_id"));
                if (!reaction.isEmpty()) {
                    used.merge(reaction, 1, Integer::sum);
                }
            }
            List<Object> resume = new ArrayList<>();
            for (Map.Entry<String, Integer> entry : used.entrySet()) {
                Map<String, Object> reaction = reaction(request, entry.getKey());
                reaction.put("count", entry.getValue());
                resume.add(reaction);
            }
            answer.put("post", story(request.store(), post, user));
            answer.put("comments", comments);
            answer.put("total_comments", request.store().findAll("comments", "post_id", post.get("id")).size());
            answer.put("liked", ids(post, "likes").contains(Store.text(user.get("id"))) ? 1 : 0);
            answer.put("number_likes", ids(post, "likes").size());
            answer.put("page", 1);
            answer.put("per_page", PER_PAGE);
            answer.put("reactions_resume", resume);
        }
        return Reply.ok(answer);
    }

    private static Reply wallRead(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        synchronized (request.store()) {
            Map<String, Object> post = post(request, user, request.field("post_id"));
            if (post == null) {
                post = EventEndpoints.event(request.store(), user, request.field("performance_indicator3"));
            }
            if (post == null) {
                return Reply.refused("This post is no longer available");
            }
            List<String> readBy = ids(post, "read_by");
            if (!readBy.contains(Store.text(user.get("id")))) {
                readBy.add(Store.text(user.get("id")));
            }
            post.put("read_by", readBy);
        }
        return Reply.done();
    }

    private static Reply hashtags(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        String areaOrText = Store.text(request.field("area_id"));
        String search = areaOrText.replace("#", "").toLowerCase();
        Map<String, Integer> totals = new LinkedHashMap<>();
        synchronized (request.store()) {
            boolean area = !areaOrText.isEmpty() && request.store().find("posts", "area_id", areaOrText) != null;
            for (Map<String, Object> post : request.store().findAll("posts", "client_id", user.get("client_id"))) {
                Matcher matcher = HASHTAG.matcher(Store.text(post.get("text")));
                List<String> seen = new ArrayList<>();
                while (matcher.find()) {
                    String tag = matcher.group();
                    boolean shown = area ? Store.sameText(post.get("area_id"), areaOrText)
                            : tag.substring(1).toLowerCase().startsWith(search);
                    if (shown && !seen.contains(tag)) {
                        seen.add(tag);
                        totals.merge(tag, 1, Integer::sum);
                    }
                }
            }
        }
        List<Object> answer = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : totals.entrySet()) {
            Map<String, Object> hashtag = new LinkedHashMap<>();
            hashtag.put("hashtag", entry.getKey());
            hashtag.put("event", "");
            hashtag.put("total", entry.getValue());
            answer.add(hashtag);
        }
        return Reply.ok(answer);
    }

    private static Reply comments(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        int page = Math.max(1, Store.number(request.field("page")));
        Map<String, Object> answer = new LinkedHashMap<>();
        synchronized (request.store()) {
            Map<String, Object> post = post(request, user, request.field("worker_id"));
            if (post == null) {
                return Reply.refused("This post is no longer available");
            }
            answer.put("comments", postComments(request, post, page));
            answer.put("total_comments", request.store().findAll("comments", "post_id", post.get("id")).size());
        }
        answer.put("page", page);
        answer.put("per_page", PER_PAGE);
        return Reply.ok(answer);
    }

    private static Reply addComment(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        String text = Store.text(request.field("query2")).trim();
        String reaction = Store.text(request.field("reaction_id"));
        Object images = request.fields().get("list2");
        synchronized (request.store()) {
            Map<String, Object> post = post(request, user, request.field("story_id"));
            if (post == null) {
                return Reply.refused("This post is no longer available");
            }
            if (Store.number(post.get("disabled")) == 1) {
                return Reply.refused("Comments are disabled on this post");
            }
            if (text.isEmpty() && reaction.isEmpty() && !(images instanceof List && !((List<?>) images).isEmpty())) {
                return Reply.refused("Write a comment");
            }
            Map<String, Object> comment = new LinkedHashMap<>();
            comment.put("id", nextId(request.store(), "comments"));
            comment.put("post_id", post.get("id"));
            comment.put("user_id", user.get("id"));
            comment.put("text", text);
            comment.put("reaction_id", reaction);
            comment.put("parent_id", Store.text(request.field("comment_id_company_message")));
            comment.put("images", images instanceof List ? images : new ArrayList<>());
            comment.put("date_utc", now());
            request.store().add("comments", comment);
            return Reply.ok(comment(request, comment));
        }
    }

    private static Reply removeComment(Request request) {
        return changeComment(request, true);
    }

    private static Reply disableComment(Request request) {
        return changeComment(request, false);
    }

    /** Removes a comment (its author or the post's), or hides it (the post's author only). */
    private static Reply changeComment(Request request, boolean remove) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        synchronized (request.store()) {
            Map<String, Object> comment = request.store().find("comments", "id", request.field("id_comment"));
            Map<String, Object> post = comment == null ? null : post(request, user, comment.get("post_id"));
            if (post == null) {
                return Reply.refused("This comment is no longer available");
            }
            boolean postAuthor = Store.sameText(post.get("user_id"), user.get("id"));
            if (remove && (postAuthor || Store.sameText(comment.get("user_id"), user.get("id")))) {
                request.store().list("comments").remove(comment);
            } else if (!remove && postAuthor) {
                comment.put("blocked", 1);
            } else {
                return Reply.refused("Only the author can do this");
            }
        }
        return Reply.done();
    }

    private static Reply like(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        synchronized (request.store()) {
            Map<String, Object> post = post(request, user, request.field("story_id"));
            if (post == null) {
                return Reply.refused("This post is no longer available");
            }
            List<String> likes = ids(post, "likes");
            likes.remove(Store.text(user.get("id")));
            if (Store.number(request.field("like")) == 1) {
                likes.add(Store.text(user.get("id")));
            }
            post.put("likes", likes);
        }
        return Reply.done();
    }

    private static Reply reactions(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        List<Object> answer = new ArrayList<>();
        synchronized (request.store()) {
            for (Map<String, Object> reaction : request.store().findAll("reactions", "client_id", user.get("client_id"))) {
                Map<String, Object> item = reaction(request, reaction.get("id"));
                item.put("count", request.store().findAll("comments", "reaction_id", reaction.get("id")).size());
                answer.add(item);
            }
        }
        return Reply.ok(answer);
    }

    @SuppressWarnings("unchecked")
    private static Reply addItem(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        String text = Store.text(request.field("post_id")).trim();
        Object images = request.fields().get("status");
        boolean hasImages = images instanceof List && !((List<?>) images).isEmpty();
        if (text.isEmpty() && !hasImages) {
            return Reply.refused("Write something to post");
        }
        Map<String, Object> post = new LinkedHashMap<>();
        synchronized (request.store()) {
            if (!Store.text(request.field("session_id_2")).isEmpty()) {
                Map<String, Object> edited = ownPost(request, user, request.field("session_id_2"));
                if (edited == null) {
                    return Reply.refused("This post is no longer available");
                }
                edited.put("text", text);
                edited.put("images", hasImages ? images : new ArrayList<>());
                return Reply.ok(story(request.store(), edited, user));
            }
            post.put("id", nextId(request.store(), "posts"));
            post.put("client_id", user.get("client_id"));
            post.put("area_id", Store.text(request.field("media_url")));
            post.put("category_id", Store.text(request.field("owner_id")));
            post.put("user_id", user.get("id"));
            post.put("title", "");
            post.put("text", text);
            post.put("images", hasImages ? images : new ArrayList<>());
            post.put("date_utc", now());
            post.put("public", Store.number(request.field("duration_seconds")));
            post.put("private", 0);
            post.put("important", 0);
            post.put("likes", new ArrayList<>());
            post.put("read_by", new ArrayList<>());
            if (request.fields().get("tags") instanceof Map) {
                Map<String, Object> poll = new LinkedHashMap<>((Map<String, Object>) request.fields().get("tags"));
                poll.put("votes", new ArrayList<>());
                post.put("poll", poll);
            }
            request.store().add("posts", post);
            return Reply.ok(story(request.store(), post, user));
        }
    }

    private static Reply removePost(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        synchronized (request.store()) {
            Map<String, Object> post = ownPost(request, user, request.field("id"));
            if (post == null) {
                return Reply.refused("Only the author can remove this post");
            }
            request.store().list("posts").remove(post);
            request.store().list("comments").removeAll(request.store().findAll("comments", "post_id", post.get("id")));
        }
        return Reply.done();
    }

    private static Reply disablePost(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        synchronized (request.store()) {
            Map<String, Object> post = post(request, user, request.field("post_id"));
            if (post == null || !areaAdmin(request.store(), post)) {
                return Reply.refused("Only the area's admins can disable this post");
            }
            post.put("disabled", 1);
        }
        return Reply.done();
    }

    @SuppressWarnings("unchecked")
    private static Reply vote(Request request, String postKey, String optionKey) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        synchronized (request.store()) {
            Map<String, Object> post = post(request, user, request.field(postKey));
            Map<String, Object> poll = post != null && post.get("poll") instanceof Map ? (Map<String, Object>) post.get("poll") : null;
            if (poll == null) {
                return Reply.refused("This poll is no longer available");
            }
            String dateTo = Store.text(poll.get("date_to"));
            if (!dateTo.isEmpty() && dateTo.compareTo(now()) < 0) {
                return Reply.refused("This poll is closed");
            }
            boolean known = false;
            for (Object option : poll.get("options") instanceof List ? (List<Object>) poll.get("options") : new ArrayList<>()) {
                known |= option instanceof Map && Store.sameText(((Map<String, Object>) option).get("id"), request.field(optionKey));
            }
            if (!known) {
                return Reply.refused("Choose one of the options");
            }
            List<Object> votes = poll.get("votes") instanceof List ? (List<Object>) poll.get("votes") : new ArrayList<>();
            for (Object vote : votes) {
                if (Store.sameText(((Map<String, Object>) vote).get("user_id"), user.get("id"))) {
                    return Reply.refused("You have already voted");
                }
            }
            Map<String, Object> vote = new LinkedHashMap<>();
            vote.put("user_id", user.get("id"));
            vote.put("option_id", request.field(optionKey));
            vote.put("anonymous_id", Store.text(request.field("anonymous_id")));
            votes.add(vote);
            poll.put("votes", votes);
        }
        return Reply.done();
    }

    @SuppressWarnings("unchecked")
    private static Reply mood(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        int type = Store.number(request.field("type"));
        synchronized (request.store()) {
            Map<String, Object> card = request.store().find("mood_cards", "id_mood", request.field("option_id"));
            if (card == null || !Store.sameText(card.get("client_id"), user.get("client_id"))) {
                return Reply.refused("This mood card is no longer available");
            }
            if (type < 1 || type > 3 || moodAnswer(card, user) != null) {
                return Reply.refused(type < 1 || type > 3 ? "Choose a mood" : "You have already answered");
            }
            List<Object> answers = card.get("answers") instanceof List ? (List<Object>) card.get("answers") : new ArrayList<>();
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("user_id", user.get("id"));
            answer.put("type", type);
            answer.put("date", now());
            answers.add(answer);
            card.put("answers", answers);
        }
        return Reply.done();
    }

    private static Reply subscribe(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        synchronized (request.store()) {
            Map<String, Object> post = post(request, user, request.field("id_comment"));
            if (post == null) {
                return Reply.refused("This post is no longer available");
            }
            List<String> subscribers = ids(post, "subscribers");
            if (!subscribers.contains(Store.text(user.get("id")))) {
                subscribers.add(Store.text(user.get("id")));
            }
            post.put("subscribers", subscribers);
        }
        return Reply.done();
    }

    private static Reply preview(Request request) {
        if (request.user() == null) {
            return Reply.unauthorized();
        }
        Map<String, Object> preview = request.store().find("link_previews", "source", Store.text(request.field("url")).trim());
        return preview == null ? Reply.refused("No preview for this link") : Reply.ok(new LinkedHashMap<>(preview));
    }

    /** The user's answer to a mood card, or null. */
    @SuppressWarnings("unchecked")
    private static Object moodAnswer(Map<String, Object> card, Map<String, Object> user) {
        for (Object answer : card.get("answers") instanceof List ? (List<Object>) card.get("answers") : new ArrayList<>()) {
            if (answer instanceof Map && Store.sameText(((Map<String, Object>) answer).get("user_id"), user.get("id"))) {
                return answer;
            }
        }
        return null;
    }

    /**
     * A post's poll as the app's Poll: each option with its votes, and selected for the user's; and
     * number_votes, the votes in all.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> poll(Map<String, Object> post, Map<String, Object> user) {
        Map<String, Object> poll = (Map<String, Object>) post.get("poll");
        List<Object> votes = poll.get("votes") instanceof List ? (List<Object>) poll.get("votes") : new ArrayList<>();
        List<Object> options = new ArrayList<>();
        for (Object sent : poll.get("options") instanceof List ? (List<Object>) poll.get("options") : new ArrayList<>()) {
            Map<String, Object> option = new LinkedHashMap<>((Map<String, Object>) sent);
            int count = 0;
            int selected = 0;
            for (Object vote : votes) {
                Map<String, Object> cast = (Map<String, Object>) vote;
                if (Store.sameText(cast.get("option_id"), option.get("id"))) {
                    count++;
                    selected |= Store.sameText(cast.get("user_id"), user.get("id")) ? 1 : 0;
                }
            }
            option.put("votes", count);
            option.put("selected", selected);
            options.add(option);
        }
        Map<String, Object> shown = new LinkedHashMap<>();
        shown.put("date_to", Store.text(poll.get("date_to")));
        shown.put("options", options);
        shown.put("number_votes", votes.size());
        shown.put("voted", votes.stream().anyMatch(vote -> Store.sameText(((Map<String, Object>) vote).get("user_id"), user.get("id"))) ? 1 : 0);
        return shown;
    }

    /** A post of the user's client, or null. */
    private static Map<String, Object> post(Request request, Map<String, Object> user, Object id) {
        Map<String, Object> post = request.store().find("posts", "id", id);
        return post != null && Store.sameText(post.get("client_id"), user.get("client_id")) ? post : null;
    }

    private static Map<String, Object> ownPost(Request request, Map<String, Object> user, Object id) {
        Map<String, Object> post = post(request, user, id);
        return post != null && Store.sameText(post.get("user_id"), user.get("id")) ? post : null;
    }

    /** A post as the app's Story. */
    static Map<String, Object> story(Store store, Map<String, Object> post, Map<String, Object> user) {
        String userId = Store.text(user.get("id"));
        Map<String, Object> story = new LinkedHashMap<>();
        story.put("id", Store.text(post.get("id")));
        author(store, post.get("user_id"), story);
        story.put("group_id", Store.number(post.get("area_id")));
        story.put("category_id", Store.text(post.get("category_id")));
        // A private post is in the app's private posts category (type 26).
        story.put("category_type", Store.number(post.get("private")) == 1 ? 26 : categoryType(store, post));
        story.put("title", Store.text(post.get("title")));
        story.put("text", Store.text(post.get("text")));
        story.put("date_utc", Store.text(post.get("date_utc")));
        story.put("public", Store.number(post.get("public")));
        story.put("is_private", Store.number(post.get("private")));
        story.put("images", post.get("images") instanceof List ? post.get("images") : new ArrayList<>());
        List<String> likes = ids(post, "likes");
        story.put("number_likes", likes.size());
        story.put("liked", likes.contains(userId) ? 1 : 0);
        int comments = 0;
        int commented = 0;
        int reactions = 0;
        int reacted = 0;
        for (Map<String, Object> comment : store.findAll("comments", "post_id", post.get("id"))) {
            comments++;
            commented |= Store.sameText(comment.get("user_id"), userId) ? 1 : 0;
            if (!Store.text(comment.get("reaction_id")).isEmpty()) {
                reactions++;
                reacted |= Store.sameText(comment.get("user_id"), userId) ? 1 : 0;
            }
        }
        story.put("number_reactions", reactions);
        story.put("reacted", reacted);
        story.put("number_comments", comments);
        story.put("commented", commented);
        story.put("important", Store.number(post.get("important")));
        story.put("important_read", ids(post, "read_by").contains(userId) ? 1 : 0);
        story.put("disabled", Store.number(post.get("disabled")));
        story.put("subscribed", ids(post, "subscribers").contains(userId) ? 1 : 0);
        if (post.get("poll") instanceof Map) {
            Map<String, Object> poll = poll(post, user);
            story.put("number_votes", poll.remove("number_votes"));
            story.put("voted", poll.remove("voted"));
            story.put("poll", poll);
        }
        return story;
    }

    /** Whether the post's area, among its client's company areas, is one the users administer (is_admin 1). */
    private static boolean areaAdmin(Store store, Map<String, Object> post) {
        Map<String, Object> client = store.find("clients", "client_id", post.get("client_id"));
        Object areas = client == null ? null : LoginEndpoints.record(client, "company").get("areas");
        for (Object area : areas instanceof List ? (List<?>) areas : List.of()) {
            if (Store.sameText(((Map<?, ?>) area).get("id"), post.get("area_id"))) {
                return Store.number(((Map<?, ?>) area).get("is_admin")) == 1;
            }
        }
        return false;
    }

    /** The type of the post's category among its client's company areas, 0 when none holds it. */
    private static int categoryType(Store store, Map<String, Object> post) {
        Map<String, Object> client = store.find("clients", "client_id", post.get("client_id"));
        Object areas = client == null ? null : LoginEndpoints.record(client, "company").get("areas");
        for (Object area : areas instanceof List ? (List<?>) areas : List.of()) {
            Object categories = ((Map<?, ?>) area).get("categories");
            for (Object category : categories instanceof List ? (List<?>) categories : List.of()) {
                if (Store.sameText(((Map<?, ?>) category).get("id"), post.get("category_id"))) {
                    return Store.number(((Map<?, ?>) category).get("type"));
                }
            }
        }
        return 0;
    }

    private static List<Object> postComments(Request request, Map<String, Object> post, int page) {
        List<Map<String, Object>> all = request.store().findAll("comments", "post_id", post.get("id"));
        List<Object> comments = new ArrayList<>();
        for (int i = (page - 1) * PER_PAGE; i < all.size() && i < page * PER_PAGE; i++) {
            comments.add(comment(request, all.get(i)));
        }
        return comments;
    }

    /** A comment as the app's Comment. */
    private static Map<String, Object> comment(Request request, Map<String, Object> comment) {
        Store store = request.store();
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("comment_id", Store.text(comment.get("id")));
        author(store, comment.get("user_id"), item);
        item.put("date_utc", Store.text(comment.get("date_utc")));
        item.put("comment", Store.text(comment.get("text")));
        item.put("parent_id", Store.number(comment.get("parent_id")));
        item.put("blocked", Store.number(comment.get("blocked")));
        item.put("images", comment.get("images") instanceof List ? comment.get("images") : new ArrayList<>());
        String reaction = Store.text(comment.get("reaction_id"));
        if (!reaction.isEmpty()) {
            item.put("reaction", reaction(request, reaction));
        }
        return item;
    }

    private static Map<String, Object> reaction(Request request, Object id) {
        Map<String, Object> reaction = request.store().find("reactions", "id", id);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", Store.text(id));
        String image = reaction == null ? "" : Store.text(reaction.get("image"));
        // A seeded image is a path of the stub's own files (MediaEndpoints).
        item.put("image", image.startsWith("/") ? request.stub().baseUrl() + image : image);
        return item;
    }

    /** Puts the author's user_id, user_name, user_lastname and user_image. */
    static void author(Store store, Object userId, Map<String, Object> item) {
        Map<String, Object> author = store.find("users", "id", userId);
        item.put("user_id", Store.text(userId));
        item.put("user_name", author == null ? "" : Store.text(author.get("name")));
        item.put("user_lastname", author == null ? "" : Store.text(author.get("lastname")));
        item.put("user_image", author == null ? "" : Store.text(author.get("image")));
    }

    /** A record's list of ids, as text. */
    static List<String> ids(Map<String, Object> record, String field) {
        List<String> ids = new ArrayList<>();
        if (record.get(field) instanceof List) {
            for (Object id : (List<?>) record.get(field)) {
                ids.add(Store.text(id));
            }
        }
        return ids;
    }

    /** One more than the highest numeric id of a collection. */
    static String nextId(Store store, String collection) {
        long max = 0;
        for (Map<String, Object> item : store.list(collection)) {
            try {
                max = Math.max(max, Long.parseLong(Store.text(item.get("id"))));
            } catch (NumberFormatException e) {
                // ids that aren't numbers don't count
            }
        }
        return String.valueOf(max + 1);
    }

    /** The time now in UTC, as the app's date_utc fields (yyyy-MM-dd HH:mm:ss). */
    static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }
}
