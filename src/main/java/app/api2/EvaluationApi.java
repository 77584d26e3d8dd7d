package app.api2;

import br.C_2;
import hs.d_2;
import ks.a_2;
import ks.o_2;

/**
 * Endpoint contract for evaluation periods; every call posts one params body and returns the raw
 * response text.
 */
public interface EvaluationApi {
    @o_2("/api/evaluations/evaluator_evaluations")
    d_2<String> getEvaluatorEvaluations(@a_2 C_2 params);

    @o_2("/api/evaluations/period")
    d_2<String> getPeriod(@a_2 C_2 params);

    @o_2("/api/evaluations/send_period")
    d_2<String> sendPeriod(@a_2 C_2 params);

    @o_2("/api/evaluations/user_period")
    d_2<String> getUserPeriod(@a_2 C_2 params);

    @o_2("/api/evaluations/user_evaluations")
    d_2<String> getUserEvaluations(@a_2 C_2 params);

    /**
     * Finish, reject and cancel are separate endpoints, so the action is chosen by the method, not
     * by a params field.
     */
    @o_2("/api/evaluations/finish_period")
    d_2<String> finishPeriod(@a_2 C_2 params);

    @o_2("/api/evaluations/update_block_questions")
    d_2<String> updateBlockQuestions(@a_2 C_2 params);

    /**
     * Questions and responses are updated through separate endpoints, and both work on a block.
     */
    @o_2("/api/evaluations/update_block_responses")
    d_2<String> updateBlockResponses(@a_2 C_2 params);

    @o_2("/api/evaluations/reviewer_evaluations")
    d_2<String> getReviewerEvaluations(@a_2 C_2 params);

    @o_2("/api/evaluations/preview")
    d_2<String> getPreview(@a_2 C_2 params);

    @o_2("/api/evaluations/reject_period")
    d_2<String> rejectPeriod(@a_2 C_2 params);

    @o_2("/api/evaluations/save_evaluator_notes")
    d_2<String> saveEvaluatorNotes(@a_2 C_2 params);

    @o_2("/api/evaluations/cancel_period")
    d_2<String> cancelPeriod(@a_2 C_2 params);
}
