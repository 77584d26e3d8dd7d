package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

/**
 * Stub server, surveys: the client's surveys ("surveys" collection: type, title,
 * text, date_utc, anonymous, multiple, finished, mandatory, message_end_survey, users: the co-workers
 * it was sent to, when not to the whole client, and the questions as the app reads them, groups of
 * levels of questions {id, type, question, required, options}), who started
 * them (started) and the answers sent ("survey_answers" collection). Every call needs an open
 * session (session_id); an unknown one answers -1. A user sees the surveys sent to the whole
 * client or to him; the what's-up (HomeEndpoints) lists, by pending(), the open surveys sent to him
 * by name that he hasn't answered.
 * <ul>
 * <li>POST /api/survey/survey_list {session_id, story_type, offset}: the surveys in the state of the
 * list's tab (story_type 0: open and not answered by the user, 1: answered by the user, 2: closed
 * unanswered), last added first, at most offset of them (20 when 0), each as a story with voted (the
 * user answered it), number_votes and the surveys' category type (4).</li>
 * <li>POST /api/survey/advanced_survey {session_id, id}: the survey with its questions, voted and
 * number_votes; an unknown survey is refused.</li>
 * <li>POST /api/survey/start_survey {session_id, id}: records that the user started the survey.</li>
 * <li>POST /api/survey/add_survey {session_id, survey_id, answers [{id: the question, value,
 * free_text}], anonymous_key, process_id, action}: stores the answers (under the anonymous_key
 * instead of the user when the survey is anonymous) and answers {"response": the survey's end
 * message}. A finished survey, a second answer to a survey that isn't multiple, or a required
 * question left unanswered is refused.</li>
 * </ul>
 */
final class SurveyEndpoints {
    private SurveyEndpoints() {
    }

    static void register(StubServer stub) {
        stub.handle("POST", "/api/survey/survey_list", SurveyEndpoints::list);
        stub.handle("POST", "/api/survey/advanced_survey", SurveyEndpoints::survey);
        stub.handle("POST", "/api/survey/start_survey", SurveyEndpoints::start);
        stub.handle("POST", "/api/survey/add_survey", SurveyEndpoints::answer);
    }

    private static Reply list(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        int limit = Store.number(request.field("offset"));
        List<Object> answer = new ArrayList<>();
        synchronized (request.store()) {
            List<Map<String, Object>> surveys = request.store().findAll("surveys", "client_id", user.get("client_id"));
            for (int i = surveys.size() - 1; i >= 0 && answer.size() < (limit > 0 ? limit : 20); i--) {
                Map<String, Object> survey = surveys.get(i);
                if (!sentTo(survey, user)) {
                    continue;
                }
                boolean voted = voted(request.store(), survey, user);
                int state = voted ? 1 : Store.number(survey.get("finished")) == 1 ? 2 : 0;
                if (state == Store.number(request.field("story_type"))) {
                    Map<String, Object> story = new LinkedHashMap<>();
                    story.put("id", Store.text(survey.get("id")));
                    story.put("category_type", 4);
                    story.put("title", Store.text(survey.get("title")));
                    story.put("text", Store.text(survey.get("text")));
                    story.put("date_utc", Store.text(survey.get("date_utc")));
                    story.put("finished", Store.number(survey.get("finished")));
                    story.put("anonymous_type", Store.number(survey.get("anonymous")));
                    votes(request.store(), survey, user, story);
                    answer.add(story);
                }
            }
        }
        return Reply.ok(answer);
    }

    private static Reply survey(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        synchronized (request.store()) {
            Map<String, Object> survey = survey(request, user, request.field("id"));
            if (survey == null) {
                return Reply.refused("This survey is no longer available");
            }
            Map<String, Object> answer = new LinkedHashMap<>(survey);
            answer.remove("client_id");
            answer.remove("type");
            answer.remove("started");
            answer.put("type_survey", Store.number(survey.get("type")));
            votes(request.store(), survey, user, answer);
            return Reply.ok(answer);
        }
    }

    private static Reply start(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        synchronized (request.store()) {
            Map<String, Object> survey = survey(request, user, request.field("id"));
            if (survey == null) {
                return Reply.refused("This survey is no longer available");
            }
            List<String> started = WallEndpoints.ids(survey, "started");
            if (!started.contains(Store.text(user.get("id")))) {
                started.add(Store.text(user.get("id")));
            }
            survey.put("started", started);
        }
        return Reply.done();
    }

    @SuppressWarnings("unchecked")
    private static Reply answer(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Object sent = request.fields().get("answers");
        List<Object> answers = sent instanceof List ? (List<Object>) sent : new ArrayList<>();
        synchronized (request.store()) {
            Map<String, Object> survey = survey(request, user, request.field("survey_id"));
            if (survey == null) {
                return Reply.refused("This survey is no longer available");
            }
            if (Store.number(survey.get("finished")) == 1) {
                return Reply.refused("This survey is closed");
            }
            if (voted(request.store(), survey, user) && Store.number(survey.get("multiple")) == 0) {
                return Reply.refused("You have already answered this survey");
            }
            for (Map<String, Object> question : questions(survey)) {
                boolean given = false;
                for (Object item : answers) {
                    given |= item instanceof Map && Store.sameText(((Map<String, Object>) item).get("id"), question.get("id"));
                }
                if (Store.number(question.get("required")) == 1 && !given) {
                    return Reply.refused("Please answer the required questions");
                }
            }
            boolean anonymous = Store.number(survey.get("anonymous")) == 1;
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("survey_id", survey.get("id"));
            record.put("user_id", anonymous ? "" : user.get("id"));
            record.put("anonymous_key", anonymous ? Store.text(request.field("anonymous_key")) : "");
            record.put("voter", user.get("id"));
            record.put("answers", answers);
            record.put("date_utc", WallEndpoints.now());
            request.store().add("survey_answers", record);
            return Reply.ok(Store.text(survey.get("message_end_survey")));
        }
    }

    private static Map<String, Object> survey(Request request, Map<String, Object> user, Object id) {
        Map<String, Object> survey = request.store().find("surveys", "id", id);
        return survey != null && Store.sameText(survey.get("client_id"), user.get("client_id")) && sentTo(survey, user) ? survey : null;
    }

    /** Whether the survey was sent to the whole client (no users) or to the user. */
    private static boolean sentTo(Map<String, Object> survey, Map<String, Object> user) {
        return survey.get("users") == null || WallEndpoints.ids(survey, "users").contains(Store.text(user.get("id")));
    }

    /** The what's-up's surveys: those sent to the user by name, open and not answered by him. */
    static List<Object> pending(Store store, Map<String, Object> user) {
        List<Object> pending = new ArrayList<>();
        for (Map<String, Object> survey : store.findAll("surveys", "client_id", user.get("client_id"))) {
            if (survey.get("users") != null && sentTo(survey, user) && Store.number(survey.get("finished")) == 0
                    && !voted(store, survey, user)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", Store.text(survey.get("id")));
                item.put("title", Store.text(survey.get("title")));
                item.put("mandatory", Store.number(survey.get("mandatory")));
                item.put("completed", 0);
                pending.add(item);
            }
        }
        return pending;
    }

    /** Puts voted (the user answered the survey) and number_votes (the answers it has). */
    private static void votes(Store store, Map<String, Object> survey, Map<String, Object> user, Map<String, Object> item) {
        item.put("voted", voted(store, survey, user) ? 1 : 0);
        item.put("number_votes", store.findAll("survey_answers", "survey_id", survey.get("id")).size());
    }

    private static boolean voted(Store store, Map<String, Object> survey, Map<String, Object> user) {
        for (Map<String, Object> answer : store.findAll("survey_answers", "survey_id", survey.get("id"))) {
            if (Store.sameText(answer.get("voter"), user.get("id"))) {
                return true;
            }
        }
        return false;
    }

    /** Every question of every level of every group of the survey. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> questions(Map<String, Object> survey) {
        List<Map<String, Object>> questions = new ArrayList<>();
        for (Object group : survey.get("groups") instanceof List ? (List<Object>) survey.get("groups") : new ArrayList<>()) {
            Object levels = group instanceof Map ? ((Map<String, Object>) group).get("levels") : null;
            for (Object level : levels instanceof List ? (List<Object>) levels : new ArrayList<>()) {
                Object items = level instanceof Map ? ((Map<String, Object>) level).get("questions") : null;
                for (Object question : items instanceof List ? (List<Object>) items : new ArrayList<>()) {
                    if (question instanceof Map) {
                        questions.add((Map<String, Object>) question);
                    }
                }
            }
        }
        return questions;
    }
}
