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
 * Stub server, my evaluations, evaluating and reviewing: evaluation periods as the evaluated
 * user, the evaluator and the reviewer see and move them. Each call needs an open session
 * (session_id; an unknown one answers -1) and also carries version and idiom. Records:
 * "evaluations" (of a client_id, with their dates and help_document_url), "evaluation_periods" (of
 * an evaluation_id) and "user_periods" (one user's evaluation in a period: period_id, evaluated_id,
 * evaluator_id, reviewer_id or "", state, ask_evaluated, the three comments, evaluator_notes,
 * report_url, and its blocks with options {id, name, color} and questions {id, title, description,
 * custom, optional, block_reference, selected_option_id}). State: 0 objectives, 1 with the
 * evaluator, 2 with the evaluated, 3 returned to the evaluator, 4 finished, 5 cancelled, 7 in
 * review. A user period answers as the app's UserPeriodComplete (titles, names, dates, comments,
 * state, score and max_score from the chosen options, blocks), and only to its evaluated user,
 * evaluator or reviewer; the calls that change it answer it changed.
 * <ul>
 * <li>POST /api/evaluations/user_evaluations {session_id, evaluated_id, evaluation_id}:
 * {"evaluations"}: the evaluations of evaluated_id (the caller when empty; another user only for
 * their evaluator or reviewer), only evaluation_id when given, each with its periods (the user
 * periods, by their id).</li>
 * <li>POST /api/evaluations/evaluator_evaluations {session_id}: {"evaluations"} whose periods are
 * the periods in which the caller evaluates, with the count of those user periods unfinished.</li>
 * <li>POST /api/evaluations/reviewer_evaluations {session_id}: {"user_period_for_reviewer"}: the
 * user periods the caller reviews.</li>
 * <li>POST /api/evaluations/period {session_id, period_id}: {id, title, user_periods}: the period
 * and the user periods the caller evaluates in it.</li>
 * <li>POST /api/evaluations/user_period {session_id, user_period_id, question_id, answer_id}: the
 * user period; when user_period_id is -1, question_id (the period) and answer_id (the evaluated
 * user) find it, as the app sends them.</li>
 * <li>POST /api/evaluations/update_block_questions {session_id, up_id, block_id,
 * block_questions}: the evaluator sets a block's questions (new ones, without an id, get one;
 * each keeps the block it refers to, its own when none) while the period is in state 0, 1 or 3;
 * no more than the block's max_question.</li>
 * <li>POST /api/evaluations/update_block_responses {session_id, id_up, block_id, questions,
 * comment}: the evaluator (state 1 or 3) sets each question's selected_option_id, and the block's
 * comment.</li>
 * <li>POST /api/evaluations/send_period {session_id, user_period_id, comment}: the evaluator sends
 * it to the evaluated user (ask_evaluated 1, state 1 or 3 -> 2).</li>
 * <li>POST /api/evaluations/reject_period {session_id, user_period_id, question_id, is_reviewer}:
 * the comment comes in question_id; the evaluated user returns it to the evaluator (2 -> 3), or the
 * reviewer (is_reviewer) sends it back to the evaluator (7 -> 1).</li>
 * <li>POST /api/evaluations/finish_period {session_id, user_period_id, question_id, id}: the
 * comment in question_id; the evaluated user (state 2) or the evaluator (state 1 without
 * ask_evaluated, 2 or 3 with it) finishes it, to review (7) when it has a reviewer, else 4; the
 * reviewer finishes a period in review (7 -> 4).</li>
 * <li>POST /api/evaluations/cancel_period {session_id, user_period_id, block_id}: the comment in
 * block_id; the evaluator does not evaluate (state 0, 1 or 3 -> 5).</li>
 * <li>POST /api/evaluations/save_evaluator_notes {session_id, user_period_id, text}: the
 * evaluator's private notes.</li>
 * <li>POST /api/evaluations/preview {session_id, user_period_id}: {"report_url"}: the report of a
 * period that has one, as it stands (the app previews periods still in evaluation).</li>
 * </ul>
 * A refusal answers status 0 with the reason.
 */
final class EvaluationEndpoints {
    private EvaluationEndpoints() {
    }

    static void register(StubServer stub) {
        stub.handle("POST", "/api/evaluations/user_evaluations", EvaluationEndpoints::userEvaluations);
        stub.handle("POST", "/api/evaluations/evaluator_evaluations", EvaluationEndpoints::evaluatorEvaluations);
        stub.handle("POST", "/api/evaluations/reviewer_evaluations", EvaluationEndpoints::reviewerEvaluations);
        stub.handle("POST", "/api/evaluations/period", EvaluationEndpoints::period);
        stub.handle("POST", "/api/evaluations/user_period", EvaluationEndpoints::userPeriod);
        stub.handle("POST", "/api/evaluations/update_block_questions", EvaluationEndpoints::updateBlockQuestions);
        stub.handle("POST", "/api/evaluations/update_block_responses", EvaluationEndpoints::updateBlockResponses);
        stub.handle("POST", "/api/evaluations/send_period", EvaluationEndpoints::sendPeriod);
        stub.handle("POST", "/api/evaluations/reject_period", EvaluationEndpoints::rejectPeriod);
        stub.handle("POST", "/api/evaluations/finish_period", EvaluationEndpoints::finishPeriod);
        stub.handle("POST", "/api/evaluations/cancel_period", EvaluationEndpoints::cancelPeriod);
        stub.handle("POST", "/api/evaluations/save_evaluator_notes", EvaluationEndpoints::saveEvaluatorNotes);
        stub.handle("POST", "/api/evaluations/preview", EvaluationEndpoints::preview);
    }

    /** One change to a user period, by the caller; a text answer is the refusal's reason. */
    private interface Change {
        String apply(Store store, Map<String, Object> user, Map<String, Object> userPeriod);
    }

    private static Reply userEvaluations(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        String evaluated = Store.text(request.field("evaluated_id"));
        String evaluation = Store.text(request.field("evaluation_id"));
        Store store = request.store();
        synchronized (store) {
            List<Map<String, Object>> periods = new ArrayList<>();
            for (Map<String, Object> userPeriod : store.findAll("user_periods", "evaluated_id", evaluated.isEmpty() ? user.get("id") : evaluated)) {
                if (role(user, userPeriod) > 0 && (evaluation.isEmpty() || Store.sameText(evaluationOf(store, userPeriod).get("id"), evaluation))) {
                    periods.add(userPeriod);
                }
            }
            return Reply.ok(evaluations(store, periods, false));
        }
    }

    private static Reply evaluatorEvaluations(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Store store = request.store();
        synchronized (store) {
            return Reply.ok(evaluations(store, store.findAll("user_periods", "evaluator_id", user.get("id")), true));
        }
    }

    private static Reply reviewerEvaluations(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Store store = request.store();
        List<Object> periods = new ArrayList<>();
        synchronized (store) {
            for (Map<String, Object> userPeriod : store.findAll("user_periods", "reviewer_id", user.get("id"))) {
                Map<String, Object> period = periodOf(store, userPeriod);
                Map<String, Object> evaluation = evaluationOf(store, userPeriod);
                Map<String, Object> evaluated = store.find("users", "id", userPeriod.get("evaluated_id"));
                Map<String, Object> evaluator = store.find("users", "id", userPeriod.get("evaluator_id"));
                Map<String, Object> view = new LinkedHashMap<>();
                view.put("id", Store.number(userPeriod.get("id")));
                view.put("title", Store.text(period.get("title")));
                view.put("id_evaluation", Store.text(evaluation.get("id")));
                view.put("title_evaluation", Store.text(evaluation.get("title")));
                view.put("user_period_id", Store.text(userPeriod.get("id")));
                view.put("evaluated_id", Store.text(userPeriod.get("evaluated_id")));
                view.put("evaluated_image", evaluated == null ? "" : Store.text(evaluated.get("image")));
                view.put("evaluated_name", evaluated == null ? "" : ExpenseEndpoints.fullName(evaluated));
                view.put("evaluator_id", Store.text(userPeriod.get("evaluator_id")));
                view.put("evaluator_image", evaluator == null ? "" : Store.text(evaluator.get("image")));
                view.put("evaluator_name", evaluator == null ? "" : ExpenseEndpoints.fullName(evaluator));
                view.put("state", Store.number(userPeriod.get("state")));
                periods.add(view);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("user_period_for_reviewer", periods);
        return Reply.ok(answer);
    }

    private static Reply period(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Store store = request.store();
        synchronized (store) {
            Map<String, Object> period = store.find("evaluation_periods", "id", request.field("period_id"));
            if (period == null) {
                return Reply.refused("Unknown period");
            }
            List<Object> userPeriods = new ArrayList<>();
            for (Map<String, Object> userPeriod : store.findAll("user_periods", "period_id", period.get("id"))) {
                if (Store.sameText(userPeriod.get("evaluator_id"), user.get("id"))) {
                    userPeriods.add(periodView(store, userPeriod));
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("id", Store.number(period.get("id")));
            answer.put("title", Store.text(period.get("title")));
            answer.put("user_periods", userPeriods);
            return Reply.ok(answer);
        }
    }

    private static Reply userPeriod(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Store store = request.store();
        synchronized (store) {
            Map<String, Object> userPeriod = store.find("user_periods", "id", request.field("user_period_id"));
            if (userPeriod == null && Store.number(request.field("user_period_id")) == -1) {
                for (Map<String, Object> candidate : store.findAll("user_periods", "period_id", request.field("question_id"))) {
                    userPeriod = Store.sameText(candidate.get("evaluated_id"), request.field("answer_id")) ? candidate : userPeriod;
                }
            }
            if (userPeriod == null || role(user, userPeriod) == 0) {
                return Reply.refused("Unknown evaluation");
            }
            return Reply.ok(completeView(store, userPeriod));
        }
    }

    @SuppressWarnings("unchecked")
    private static Reply updateBlockQuestions(Request request) {
        Object sent = request.fields().get("block_questions");
        String blockId = request.field("block_id");
        return change(request, request.field("up_id"), (store, user, userPeriod) -> {
            Map<String, Object> block = ExpenseEndpoints.byId(userPeriod.get("blocks"), blockId);
            int state = Store.number(userPeriod.get("state"));
            if (role(user, userPeriod) != 207 || block == null || Store.number(block.get("can_edit")) != 1
                    || !(state == 0 || state == 1 || state == 3)) {
                return "You can't change the questions of this block";
            }
            List<Object> questions = sent instanceof List ? (List<Object>) sent : new ArrayList<>();
            int max = Store.number(block.get("max_question"));
            if (max > 0 && questions.size() > max) {
                return "This block takes at most " + max + " questions";
            }
            long next = 1;
            for (Map<String, Object> other : (List<Map<String, Object>>) userPeriod.get("blocks")) {
                for (Map<String, Object> question : questionsOf(other)) {
                    next = Math.max(next, Store.number(question.get("id")) + 1L);
                }
            }
            List<Object> kept = new ArrayList<>();
            for (Object item : questions) {
                Map<String, Object> question = new LinkedHashMap<>(item instanceof Map ? (Map<String, Object>) item : new LinkedHashMap<>());
                if (Store.number(question.get("id")) <= 0) {
                    question.put("id", next++);
                }
                question.put("title", Store.text(question.get("title")));
                question.put("description", Store.text(question.get("description")));
                question.put("custom", Store.number(question.get("custom")));
                question.put("optional", Store.number(question.get("optional")));
                int reference = Store.number(question.get("block_reference"));
                question.put("block_reference", reference > 0 ? reference : Store.number(block.get("id")));
                question.put("selected_option_id", ExpenseEndpoints.amount(question.get("selected_option_id")));
                kept.add(question);
            }
            block.put("questions", kept);
            return null;
        });
    }

    @SuppressWarnings("unchecked")
    private static Reply updateBlockResponses(Request request) {
        Object sent = request.fields().get("questions");
        String blockId = request.field("block_id");
        String comment = request.field("comment");
        return change(request, request.field("id_up"), (store, user, userPeriod) -> {
            Map<String, Object> block = ExpenseEndpoints.byId(userPeriod.get("blocks"), blockId);
            int state = Store.number(userPeriod.get("state"));
            if (role(user, userPeriod) != 207 || block == null || !(state == 1 || state == 3)) {
                return "You can't answer this block now";
            }
            for (Object item : sent instanceof List ? (List<Object>) sent : new ArrayList<>()) {
                Map<String, Object> answer = item instanceof Map ? (Map<String, Object>) item : new LinkedHashMap<>();
                Map<String, Object> question = ExpenseEndpoints.byId(block.get("questions"), answer.get("id"));
                double option = ExpenseEndpoints.amount(answer.get("selected_option_id"));
                if (question != null && (option == 0 || ExpenseEndpoints.byId(block.get("options"), (long) option) != null)) {
                    question.put("selected_option_id", option);
                }
            }
            if (comment != null && Store.number(block.get("can_comment")) == 1) {
                block.put("comment", comment);
                block.put("comment_date", now());
            }
            return null;
        });
    }

    private static Reply sendPeriod(Request request) {
        String comment = request.field("comment");
        return change(request, request.field("user_period_id"), (store, user, userPeriod) -> {
            int state = Store.number(userPeriod.get("state"));
            if (role(user, userPeriod) != 207 || Store.number(userPeriod.get("ask_evaluated")) != 1 || !(state == 1 || state == 3)) {
                return "This evaluation can't be sent now";
            }
            comment(userPeriod, "evaluator", comment);
            userPeriod.put("state", 2);
            return null;
        });
    }

    private static Reply rejectPeriod(Request request) {
        String comment = request.field("question_id");
        Object reviewer = request.fields().get("is_reviewer");
        boolean asReviewer = Boolean.TRUE.equals(reviewer) || Store.number(reviewer) == 1;
        return change(request, request.field("user_period_id"), (store, user, userPeriod) -> {
            int state = Store.number(userPeriod.get("state"));
            if (asReviewer ? role(user, userPeriod) != 210 || state != 7 : role(user, userPeriod) != 206 || state != 2) {
                return "This evaluation can't be returned now";
            }
            comment(userPeriod, asReviewer ? "reviewer" : "evaluated", comment);
            userPeriod.put("state", asReviewer ? 1 : 3);
            return null;
        });
    }

    private static Reply finishPeriod(Request request) {
        String comment = request.field("question_id");
        return change(request, request.field("user_period_id"), (store, user, userPeriod) -> {
            int state = Store.number(userPeriod.get("state"));
            boolean ask = Store.number(userPeriod.get("ask_evaluated")) == 1;
            boolean review = !Store.text(userPeriod.get("reviewer_id")).isEmpty();
            int role = role(user, userPeriod);
            if (role == 210 && state == 7) {
                comment(userPeriod, "reviewer", comment);
                userPeriod.put("date_review", now());
                userPeriod.put("state", 4);
            } else if (role == 207 && (ask ? state == 2 || state == 3 : state == 1) || role == 206 && state == 2) {
                comment(userPeriod, role == 207 ? "evaluator" : "evaluated", comment);
                userPeriod.put("state", review ? 7 : 4);
            } else {
                return "This evaluation can't be finished now";
            }
            return null;
        });
    }

    private static Reply cancelPeriod(Request request) {
        String comment = request.field("block_id");
        return change(request, request.field("user_period_id"), (store, user, userPeriod) -> {
            int state = Store.number(userPeriod.get("state"));
            if (role(user, userPeriod) != 207 || !(state == 0 || state == 1 || state == 3)) {
                return "This evaluation can't be cancelled now";
            }
            comment(userPeriod, "evaluator", comment);
            userPeriod.put("state", 5);
            return null;
        });
    }

    private static Reply saveEvaluatorNotes(Request request) {
        String text = request.field("text");
        return change(request, request.field("user_period_id"), (store, user, userPeriod) -> {
            if (role(user, userPeriod) != 207) {
                return "Only the evaluator keeps notes";
            }
            userPeriod.put("evaluator_notes", text == null ? "" : text);
            return null;
        });
    }

    private static Reply preview(Request request) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Store store = request.store();
        synchronized (store) {
            Map<String, Object> userPeriod = store.find("user_periods", "id", request.field("user_period_id"));
            if (userPeriod == null || role(user, userPeriod) == 0) {
                return Reply.refused("Unknown evaluation");
            }
            if (Store.text(userPeriod.get("report_url")).isEmpty()) {
                return Reply.refused("This evaluation has no report");
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("report_url", Store.text(userPeriod.get("report_url")));
            return Reply.ok(answer);
        }
    }

    /** Applies a change to the caller's user period and answers it, or the refusal. */
    private static Reply change(Request request, String userPeriodId, Change change) {
        Map<String, Object> user = request.user();
        if (user == null) {
            return Reply.unauthorized();
        }
        Store store = request.store();
        synchronized (store) {
            Map<String, Object> userPeriod = store.find("user_periods", "id", userPeriodId);
            if (userPeriod == null || role(user, userPeriod) == 0) {
                return Reply.refused("Unknown evaluation");
            }
            String refusal = change.apply(store, user, userPeriod);
            return refusal == null ? Reply.ok(completeView(store, userPeriod)) : Reply.refused(refusal);
        }
    }

    /** The caller's part in a user period as the app's origin types: 206 evaluated, 207 evaluator, 210 reviewer, else 0. */
    private static int role(Map<String, Object> user, Map<String, Object> userPeriod) {
        Object id = user.get("id");
        return Store.sameText(userPeriod.get("reviewer_id"), id) ? 210 : Store.sameText(userPeriod.get("evaluator_id"), id) ? 207
                : Store.sameText(userPeriod.get("evaluated_id"), id) ? 206 : 0;
    }

    private static void comment(Map<String, Object> userPeriod, String who, String comment) {
        if (comment != null && !comment.isEmpty()) {
            userPeriod.put(who + "_comment", comment);
            userPeriod.put("date_" + who + "_comment", now());
        }
    }

    /**
     * Evaluations with the given user periods as their periods, in the order first met; by period,
     * each evaluation period once (its id, the count of its unfinished user periods, state 6 active
     * while any, else 4), as the evaluator's list opens a period's user periods.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> evaluations(Store store, List<Map<String, Object>> userPeriods, boolean byPeriod) {
        Map<String, Map<String, Object>> evaluations = new LinkedHashMap<>();
        for (Map<String, Object> userPeriod : userPeriods) {
            Map<String, Object> evaluation = evaluationOf(store, userPeriod);
            Map<String, Object> view = evaluations.computeIfAbsent(Store.text(evaluation.get("id")), key -> {
                Map<String, Object> item = new LinkedHashMap<>(evaluation);
                item.remove("client_id");
                item.put("periods", new ArrayList<>());
                return item;
            });
            Map<String, Object> period = periodView(store, userPeriod);
            period.put("report_url", Store.number(userPeriod.get("state")) == 4 ? Store.text(userPeriod.get("report_url")) : "");
            List<Map<String, Object>> periods = (List<Map<String, Object>>) view.get("periods");
            if (byPeriod) {
                long id = Store.number(userPeriod.get("period_id"));
                Map<String, Object> same = periods.stream().filter(p -> Store.number(p.get("id")) == id).findFirst().orElse(null);
                int unfinished = (same == null ? 0 : Store.number(same.get("unfinished_evaluations"))) + Store.number(period.get("unfinished_evaluations"));
                period = same == null ? period : same;
                period.put("id", id);
                period.put("unfinished_evaluations", unfinished);
                period.put("state", unfinished > 0 ? 6 : 4);
                if (same != null) {
                    continue;
                }
            }
            periods.add(period);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("evaluations", new ArrayList<>(evaluations.values()));
        return answer;
    }

    /** A user period as the app's UserPeriod / Period. */
    private static Map<String, Object> periodView(Store store, Map<String, Object> userPeriod) {
        Map<String, Object> evaluation = evaluationOf(store, userPeriod);
        Map<String, Object> evaluated = store.find("users", "id", userPeriod.get("evaluated_id"));
        Map<String, Object> evaluator = store.find("users", "id", userPeriod.get("evaluator_id"));
        int state = Store.number(userPeriod.get("state"));
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("id", Store.number(userPeriod.get("id")));
        view.put("title", Store.text(periodOf(store, userPeriod).get("title")));
        view.put("evaluator_name", evaluator == null ? "" : ExpenseEndpoints.fullName(evaluator));
        view.put("evaluated_id", Store.text(userPeriod.get("evaluated_id")));
        view.put("evaluated_name", evaluated == null ? "" : ExpenseEndpoints.fullName(evaluated));
        view.put("evaluated_image", evaluated == null ? "" : Store.text(evaluated.get("image")));
        for (String date : new String[] {"date_start_objectives", "date_finish_objectives", "date_start_result", "date_finish_result"}) {
            view.put(date, Store.text(evaluation.get(date)));
        }
        view.put("unfinished_evaluations", state == 4 || state == 5 ? 0 : 1);
        view.put("state", state);
        return view;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> completeView(Store store, Map<String, Object> userPeriod) {
        Map<String, Object> evaluation = evaluationOf(store, userPeriod);
        Map<String, Object> reviewer = store.find("users", "id", userPeriod.get("reviewer_id"));
        Map<String, Object> view = periodView(store, userPeriod);
        view.remove("unfinished_evaluations");
        view.put("evaluation_id", Store.number(evaluation.get("id")));
        view.put("evaluation_title", Store.text(evaluation.get("title")));
        view.put("evaluated_id", Store.number(userPeriod.get("evaluated_id")));
        for (String who : new String[] {"evaluator", "evaluated", "reviewer"}) {
            view.put(who + "_comment", Store.text(userPeriod.get(who + "_comment")));
            view.put("date_" + who + "_comment", Store.text(userPeriod.get("date_" + who + "_comment")));
        }
        double score = 0;
        double maxScore = 0;
        List<Object> blocks = new ArrayList<>();
        for (Map<String, Object> block : (List<Map<String, Object>>) userPeriod.getOrDefault("blocks", new ArrayList<>())) {
            double best = 0;
            for (Map<String, Object> option : optionsOf(block)) {
                best = Math.max(best, ExpenseEndpoints.amount(option.get("id")));
            }
            double blockScore = 0;
            for (Map<String, Object> question : questionsOf(block)) {
                blockScore += ExpenseEndpoints.amount(question.get("selected_option_id"));
            }
            Map<String, Object> item = new LinkedHashMap<>(block);
            item.put("score", format(blockScore));
            item.put("max_score_block", format(best * questionsOf(block).size()));
            blocks.add(item);
            score += blockScore;
            maxScore += best * questionsOf(block).size();
        }
        view.put("score", format(score));
        view.put("max_score", format(maxScore));
        view.put("ask_evaluated", Store.number(userPeriod.get("ask_evaluated")));
        view.put("help_document_url", Store.text(evaluation.get("help_document_url")));
        view.put("report_url", Store.number(userPeriod.get("state")) == 4 ? Store.text(userPeriod.get("report_url")) : "");
        view.put("date_review", Store.text(userPeriod.get("date_review")));
        view.put("reviewer_id", Store.text(userPeriod.get("reviewer_id")));
        view.put("reviewer_name", reviewer == null ? "" : ExpenseEndpoints.fullName(reviewer));
        view.put("document_dpt", "");
        view.put("evaluator_notes", Store.text(userPeriod.get("evaluator_notes")));
        view.put("blocks", blocks);
        return view;
    }

    private static Map<String, Object> periodOf(Store store, Map<String, Object> userPeriod) {
        Map<String, Object> period = store.find("evaluation_periods", "id", userPeriod.get("period_id"));
        return period == null ? new LinkedHashMap<>() : period;
    }

    private static Map<String, Object> evaluationOf(Store store, Map<String, Object> userPeriod) {
        Map<String, Object> evaluation = store.find("evaluations", "id", periodOf(store, userPeriod).get("evaluation_id"));
        return evaluation == null ? new LinkedHashMap<>() : evaluation;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> questionsOf(Map<String, Object> block) {
        Object questions = block.get("questions");
        return questions instanceof List ? (List<Map<String, Object>>) questions : new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> optionsOf(Map<String, Object> block) {
        Object options = block.get("options");
        return options instanceof List ? (List<Map<String, Object>>) options : new ArrayList<>();
    }

    private static String format(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
